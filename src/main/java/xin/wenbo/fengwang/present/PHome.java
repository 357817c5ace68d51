/*
 * Fetches the logged-in user's profile and stores it in the shared static App.apiMeTUserEntity
 * instead of showing it, so HomeActivity is never called back. App.userid is sent as both
 * arguments of appTuserInfo. Errors are swallowed: onFail is empty and onError only prints the
 * stack trace.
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
import xin.wenbo.fengwang.ui.HomeActivity;

public class PHome extends XPresent<HomeActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData() {
        // When the login check fails, no request is made and App.apiMeTUserEntity keeps whatever
        // it held before.
        if (App.isLoginAndGoto()) {
            Api.getDataService().appTuserInfo(App.userid, App.userid)
                    .compose(XApi.<DataModel<ApiMeTUserEntity>>getApiTransformer())
                    .compose(XApi.<DataModel<ApiMeTUserEntity>>getScheduler())
                    .compose(getV().<DataModel<ApiMeTUserEntity>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataModel<ApiMeTUserEntity>>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        // Does not call super.onError, so the base subscriber's handling is
                        // skipped.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(DataModel<ApiMeTUserEntity> gankResults) {
                            // A null reply or null data leaves the previously stored entity in
                            // place rather than clearing it.
                            if (gankResults != null && gankResults.getData() != null) {
                                App.apiMeTUserEntity = gankResults.getData();
                            }

                        }
                    });
        }
    }


}
