/*
 * Loads one user's details from appTuserInfo and shows them in UserInfoActivity. Two ids are sent:
 * App.userid of the logged-in user first, then the userid being viewed. The call is made only when
 * App.isLoginAndGoto() is true. The reply is a DataModel of ApiMeTUserEntity and goes to
 * showInfoData, and a NetError goes to showInfoError rather than to a generic showError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.model.DataModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.UserInfoActivity;

public class PUserInfo extends XPresent<UserInfoActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(String userid) {
        if (App.isLoginAndGoto()) {
            // The order matters: the caller's own id goes first and the target id second, and both
            // are plain Strings, so swapping them would still compile.
            Api.getDataService().appTuserInfo(App.userid, userid)
                    .compose(XApi.<DataModel<ApiMeTUserEntity>>getApiTransformer())
                    .compose(XApi.<DataModel<ApiMeTUserEntity>>getScheduler())
                    .compose(getV().<DataModel<ApiMeTUserEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataModel<ApiMeTUserEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showInfoError(error);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            super.onError(e);
                        }

                        @Override
                        public void onNext(DataModel<ApiMeTUserEntity> gankResults) {
                            getV().showInfoData(gankResults);
                        }
                    });
        }
    }
}
