/*
 * Sends the alipay, wechatpay and money strings for the logged-in user to appPickMoneyEdit and
 * shows the server reply on PickMoneyActivity. The request is made only when App.isLoginAndGoto()
 * returns true. It passes through the API, scheduler and lifecycle transformers.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.PickMoneyActivity;

public class PPickMoney extends XPresent<PickMoneyActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * Money is taken as a String and sent exactly as given, with no parsing or range check, so
     * even an empty string goes out.
     */
    public void loadData(String alipay,String wechatpay,String money) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appPickMoneyEdit(App.userid,alipay,wechatpay,money)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Shows NetError.toString rather than getMessage, unlike the login and
                            // profile presenters.
                            getV().showError(error.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // The BaseModel reaches the view unchecked, because its code is not
                            // tested here.
                            getV().showData(gankResults);
                        }
                    });
        }
    }
}
