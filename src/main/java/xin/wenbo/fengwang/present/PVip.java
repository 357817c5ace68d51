/*
 * Presenter for VipActivity that makes three server requests, each only after App.isLoginAndGoto
 * confirms a login. The two payment calls fetch order data and pass the whole reply to the view,
 * which reads code and msg. The third spends coins directly and also hands its reply to the view
 * unchecked. A failure in any of them shows only the NetError message through showError. When no
 * one is logged in, the login screen opens and the view gets no callback.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.VipActivity;

/**
 * Buys VIP months for the logged-in user: an Alipay order number, a WeChat prepay id (the month
 * count goes in the "coin" field of both orders) or a direct exchange of coins.
 */
public class PVip extends XPresent<VipActivity> {

    /**
     * money, month and type go to the server as given, with no range check, so a null or zero
     * amount is sent unchanged.
     */
    public void loadAliyData(Double money, Integer month, Integer type) {
        if (App.isLoginAndGoto()) {
            // App.userid comes first, so the order is made for the logged-in user.
            Api.getDataService().appPayGetouttradeno(App.userid, money, month, type)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // The reply's code is not checked here. showAliyData gets it whatever
                            // the code is.
                            getV().showAliyData(gankResults);
                        }
                    });
        }
    }

    public void loadWxData(Double money, Integer month, Integer type) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appWxpayGetprepayid(App.userid, money, month, type)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // Likewise unchecked: showWxData receives the reply as is.
                            getV().showWxData(gankResults);
                        }
                    });
        }
    }

    public void loadData(Double coins, Integer month) {
        if (App.isLoginAndGoto()) {
            // The order differs from the method's parameters: month is sent before coins.
            Api.getDataService().appCoinoperationAddvip(App.userid, month, coins)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // A coin exchange reports through showData, apart from the two payment
                            // callbacks.
                            getV().showData(gankResults);
                        }
                    });
        }
    }
}
