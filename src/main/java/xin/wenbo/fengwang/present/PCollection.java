/*
 * Loads the logged-in user's collected videos one page at a time and hands each page, or the
 * error, to CollectionActivity. loadData builds a single request from App.userid and the page. It
 * passes the request through the library's API, scheduler and lifecycle transformers and reports
 * through the view's showData or showError. Nothing is requested unless App.isLoginAndGoto()
 * returns true.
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
import xin.wenbo.fengwang.ui.CollectionActivity;

public class PCollection extends XPresent<CollectionActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {
        // When this returns false the method ends silently, so the view gets neither data nor an
        // error.
        if (App.isLoginAndGoto()) {
            Api.getDataService().appMeCollectionvediolist(App.userid, page)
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
                            // Prints the trace first, then keeps the base subscriber's handling by
                            // calling super.
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(PageModel<ApiVedioListEntity> gankResults) {
                            // The page that was asked for is passed back, so the view knows which
                            // page this result belongs to.
                            getV().showData(page, gankResults);
                        }
                    });
        }
    }


}
