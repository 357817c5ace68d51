/*
 * Loads one page of the appMeCollectionvediolist video list for a given user and hands it to
 * UserCollectionFragment. The user id is a parameter, not App.userid, and no login check is made.
 * The reply goes through the API transformer, the scheduler and the fragment's lifecycle binding.
 * A page goes to showData with its page number, and a NetError goes to showError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.fragment.UserCollectionFragment;

public class PUserCollection extends XPresent<UserCollectionFragment> {
    protected static final int PAGE_SIZE = 10;

    /**
     * The parameters come as page then userid, but the service call takes them as userid then
     * page.
     */
    public void loadData(final Integer page, String userid) {
        Api.getDataService().appMeCollectionvediolist(userid, page)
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
                        getV().showData(page, gankResults);
                    }
                });
    }


}
