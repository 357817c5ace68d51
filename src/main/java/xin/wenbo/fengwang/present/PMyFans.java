/*
 * Loads the logged-in user's fans list one page at a time into MyFansActivity, as user entities
 * rather than videos. The request uses App.userid and the page and goes through the API, scheduler
 * and lifecycle transformers. It is sent only when App.isLoginAndGoto() returns true. Failures
 * reach showError as the raw NetError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.MyFansActivity;

public class PMyFans extends XPresent<MyFansActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {
        // When the login check fails, nothing is requested and the view gets no callback.
        if (App.isLoginAndGoto()) {
            Api.getDataService().appMeFanslist(App.userid, page)
                    .compose(XApi.<PageModel<ApiMeTUserEntity>>getApiTransformer())
                    .compose(XApi.<PageModel<ApiMeTUserEntity>>getScheduler())
                    .compose(getV().<PageModel<ApiMeTUserEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PageModel<ApiMeTUserEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Prints the trace, then keeps the base handling via super.
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PageModel<ApiMeTUserEntity> gankResults) {
                            // The requested page is echoed back so the view can place this result.
                            getV().showData(page, gankResults);
                        }
                    });
        }
    }


}
