/*
 * Fetches payment data for a recharge from the data service and hands the reply to
 * RechargeActivity. loadData asks appPayGetouttradeno and loadWxData asks appWxpayGetprepayid,
 * both with App.userid plus the money, coin and type given, and both only when
 * App.isLoginAndGoto() is true. Each reply goes through the same three steps: the API transformer,
 * the scheduler, and the activity's lifecycle binding, which ends the request with the activity's
 * lifecycle. A success goes to showData or showWxData, and a failure goes to showError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.RechargeActivity;

public class PRecharge extends XPresent<RechargeActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * Sends money, coin and type unchanged along with App.userid. When the login check fails the
     * method returns without a request, so the view gets neither showData nor showError.
     */
    public void loadData(Double money, Integer coin, Integer type) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appPayGetouttradeno(App.userid, money, coin, type)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Failures reach the view as message text.
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Prints the trace first, then hands the error to the base
                            // subscriber's own handling.
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            getV().showData(gankResults);
                        }
                    });
        }
    }

    /**
     * Follows the same flow as loadData but calls appWxpayGetprepayid. Only the endpoint and the
     * success callback, showWxData, differ, so the activity can tell the two replies apart.
     */
    public void loadWxData(Double money, Integer coin, Integer type) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appWxpayGetprepayid(App.userid, money, coin, type)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            getV().showWxData(gankResults);
                        }
                    });
        }
    }
}
