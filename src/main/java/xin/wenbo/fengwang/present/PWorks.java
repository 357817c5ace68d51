/*
 * Presenter that fetches one page of the logged-in user's own videos and hands it to WorksActivity
 * together with its page number. When no one is logged in, isLoginAndGoto opens the login screen
 * and the method returns without a request, so the view gets neither data nor an error.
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
import xin.wenbo.fengwang.ui.WorksActivity;

/**
 * Loads the logged-in user's own videos, page by page, into WorksActivity.
 */
public class PWorks extends XPresent<WorksActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {
        if (App.isLoginAndGoto()) {
            // The list is keyed by App.userid, so it always shows the current user's works, never
            // those of the profile being viewed.
            Api.getDataService().appMeVediolist(App.userid, page)
                    .compose(XApi.<PageModel<ApiVedioListEntity>>getApiTransformer())
                    .compose(XApi.<PageModel<ApiVedioListEntity>>getScheduler())
                    .compose(getV().<PageModel<ApiVedioListEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PageModel<ApiVedioListEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                            // The whole NetError goes to the view, not just its message.
                            getV().showError(error);
                        }

                        @Override
                        public void onNext(PageModel<ApiVedioListEntity> gankResults) {
                            // page is echoed back so the view knows which page the items belong
                            // to. The reply's code is not checked here.
                            getV().showData(page, gankResults);
                        }
                    });
        }
    }
}
