/*
 * Loads one page of the nearby video list into NearFragment, filtered by a title string and by the
 * city held in App.city. Unlike the other list presenters, it has no login check, so the request
 * goes out even when no user is logged in. The result passes through the API, scheduler and
 * lifecycle transformers before reaching showData or showError.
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
import xin.wenbo.fengwang.ui.fragment.NearFragment;

public class PNear extends XPresent<NearFragment> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(String title,final Integer page) {
        // App.city is read when the call is made, so a later change to it applies only to the next
        // load.
        Api.getDataService().appVedioNearlist(title,App.city, page)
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
                        // Prints the trace, then keeps the base handling by calling super.
                        e.printStackTrace();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PageModel<ApiVedioListEntity> gankResults) {
                        // The requested page is handed back so the fragment can tell which page
                        // this is.
                        getV().showData(page, gankResults);
                    }
                });
    }


}
