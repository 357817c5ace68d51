/*
 * Loads the follow video list for the logged-in user, filtered by a title string, one page at a
 * time into FollowFragment. The request carries title, App.userid and page and passes through the
 * API, scheduler and lifecycle transformers. Nothing is sent unless App.isLoginAndGoto() returns
 * true. Failures reach the fragment's showError as the raw NetError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.fragment.FollowFragment;

public class PFollow extends XPresent<FollowFragment> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(String title,final Integer page) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appVedioFollowlist(title,App.userid, page)
                    .compose(XApi.<PageModel<ApiVedioListEntity>>getApiTransformer())
                    .compose(XApi.<PageModel<ApiVedioListEntity>>getScheduler())
                    .compose(getV().<PageModel<ApiVedioListEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PageModel<ApiVedioListEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Prints the trace, then defers to the base subscriber by calling
                            // super.
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PageModel<ApiVedioListEntity> gankResults) {
                            // Echoes the requested page so the fragment can tell which page
                            // arrived.
                            getV().showData(page, gankResults);
                        }
                    });
        }
    }


}
