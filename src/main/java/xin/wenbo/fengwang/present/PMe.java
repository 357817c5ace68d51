/*
 * Fetches the logged-in user's profile and passes the full reply to MeActivity. Like PHome, it
 * sends App.userid as both arguments of appTuserInfo, but it shows the result instead of caching
 * it in App. Failures show their message on the view.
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
import xin.wenbo.fengwang.ui.MeActivity;

public class PMe extends XPresent<MeActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData() {
        // Nothing is sent, and the view hears nothing, unless App.isLoginAndGoto() returns true.
        if (App.isLoginAndGoto()) {
            Api.getDataService().appTuserInfo(App.userid, App.userid)
                    .compose(XApi.<DataModel<ApiMeTUserEntity>>getApiTransformer())
                    .compose(XApi.<DataModel<ApiMeTUserEntity>>getScheduler())
                    .compose(getV().<DataModel<ApiMeTUserEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataModel<ApiMeTUserEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Prints the trace, then keeps the base subscriber's handling by
                            // calling super.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(DataModel<ApiMeTUserEntity> gankResults) {
                            // The DataModel is passed unchecked, so even a null data field reaches
                            // the view.
                            getV().showData(gankResults);
                        }
                    });
        }
    }


}
