/*
 * Loads one page of the logged-in user's coin history and passes it to RechargeHistoryActivity.
 * loadData sends App.userid and the page number to appCoinoperationCoinhistory, and it does so
 * only when App.isLoginAndGoto() is true. The reply goes through the API transformer, the
 * scheduler and the activity's lifecycle binding. A page of CoinHistoryEntity goes to showData
 * together with the page number that was asked for, and a NetError goes to showError as the whole
 * object.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.CoinHistoryEntity;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.RechargeHistoryActivity;

public class PRechargeHistory extends XPresent<RechargeHistoryActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appCoinoperationCoinhistory(App.userid, page)
                    .compose(XApi.<PageModel<CoinHistoryEntity>>getApiTransformer())
                    .compose(XApi.<PageModel<CoinHistoryEntity>>getScheduler())
                    .compose(getV().<PageModel<CoinHistoryEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<PageModel<CoinHistoryEntity>>() {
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
                        public void onNext(PageModel<CoinHistoryEntity> gankResults) {
                            // page is final so this callback can pair the result with the page
                            // number the caller asked for.
                            getV().showData(page, gankResults);
                        }
                    });
        }
    }
}
