/*
 * Fetches one page of recommended videos for a title and hands it to RecommendFragment. loadData
 * sends title and page to appVedioRecommendlist with no login check and no App.userid, so the call
 * runs whether or not anyone is logged in. The reply goes through the API transformer, the
 * scheduler and the fragment's lifecycle binding. A page goes to showData with the page number
 * that was asked for, and a NetError goes to showError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.fragment.RecommendFragment;

public class PRecommend extends XPresent<RecommendFragment> {
    protected static final int PAGE_SIZE = 10;


    /**
     * title is passed on exactly as given. page is final so the callback below can send it back
     * alongside the list.
     */
    public void loadData(String title, final Integer page) {
        Api.getDataService().appVedioRecommendlist(title, page)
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
                        e.printStackTrace();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PageModel<ApiVedioListEntity> gankResults) {
                        System.out.println("onNext--------------->:");
                        getV().showData(page, gankResults);
                    }
                });
    }
}
