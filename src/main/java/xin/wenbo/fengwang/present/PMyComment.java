/*
 * Loads the logged-in user's own comments one page at a time and hands each page, or the error, to
 * MyCommentActivity. The request carries App.userid and the page through the API, scheduler and
 * lifecycle transformers. It is sent only when App.isLoginAndGoto() returns true. Failures reach
 * showError as the raw NetError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.MyCommentActivity;

public class PMyComment extends XPresent<MyCommentActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {
        // When the login check fails, the method returns without any callback to the view.
        if (App.isLoginAndGoto()) {
            Api.getDataService().appMeCommentlist(App.userid, page)
                    .compose(XApi.<PageModel<ApiVedioCommentEntity>>getApiTransformer())
                    .compose(XApi.<PageModel<ApiVedioCommentEntity>>getScheduler())
                    .compose(getV().<PageModel<ApiVedioCommentEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PageModel<ApiVedioCommentEntity>>() {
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
                        public void onNext(PageModel<ApiVedioCommentEntity> gankResults) {
                            // The captured page is handed back with the result so the view knows
                            // which page this is.
                            getV().showData(page, gankResults);
                        }
                    });
        }
    }


}
