/*
 * Sends a report about a target for the logged-in user and shows the reply in ReportActivity.
 * loadData passes content, target_id and type together with App.userid to appReportEdit, and it
 * does so only when App.isLoginAndGoto() is true. The reply goes through the API transformer, the
 * scheduler and the activity's lifecycle binding.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.ReportActivity;

public class PReport extends XPresent<ReportActivity> {
    protected static final int PAGE_SIZE = 10;

    public void loadData(String content, String target_id, String type) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appReportEdit(App.userid, content, target_id, type)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            // The view gets error.toString() as its text. A successful reply goes
                            // to showData unchanged, with no reply code checked here.
                            getV().showError(error.toString());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only passes the error to the base class; unlike the other
                            // presenters, no stack trace is printed here.
                            super.onError(e);
                        }

                        @Override
                        public void onNext(BaseModel gankResults) {
                            getV().showData(gankResults);
                        }
                    });
        }
    }
}
