/*
 * Submits edits to the logged-in user's profile and hands the server reply to MeInfoActivity
 * through showSubmintData. loadData accepts a page but does nothing. The edit request is sent only
 * when App.isLoginAndGoto() returns true, and it passes through the API, scheduler and lifecycle
 * transformers.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.MeInfoActivity;

/**
 * Description: 个人信息的Present
 */

public class PMeInfo extends XPresent<MeInfoActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(final Integer page) {

    }

    /**
     * All six values are sent as given in one request; nothing here validates them or drops empty
     * ones, and App.userid selects the user.
     */
    public void loadTuserEditData(String nickname, String avatar, String sex, String city, String birthday, String signature) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appTuserEdit(App.userid, nickname, avatar, sex, city, birthday, signature)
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
                            // Prints the trace, then keeps the base handling by calling super.
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            // The reply goes to the view unchecked, because no code test happens
                            // here.
                            getV().showSubmintData(gankResults);
                        }
                    });
        }
    }
}
