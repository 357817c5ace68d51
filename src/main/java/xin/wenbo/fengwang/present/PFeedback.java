/*
 * Sends one feedback text for the logged-in user and reports the server's reply or failure to
 * FeedbackActivity. The request is skipped entirely unless App.isLoginAndGoto() returns true.
 * Otherwise it goes through the API, scheduler and lifecycle transformers before reaching the
 * subscriber below.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.FeedbackActivity;

public class PFeedback extends XPresent<FeedbackActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(String content) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appFeecbackEdit(App.userid, content)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // Shows the NetError's toString text rather than only its message.
                            getV().showError(error.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // The whole BaseModel goes to the view unchecked, because this
                            // presenter never tests its code field.
                            getV().showData(gankResults);
                        }
                    });
        }
    }
}
