/*
 * Sends a video's fields to appVedioEdit and fetches the appVedioPublishmaxcoin value, reporting
 * both to UploadActivity. loadData forwards eleven string fields as given, with no login check,
 * and hands the reply to showData. loadVedioPublishmaxcoinData sends App.userid only when
 * App.isLoginAndGoto() is true, and it hands the reply to showVedioPublishmaxcoinData. Both
 * methods share the API transformer, the scheduler and the lifecycle binding, and both send a
 * NetError to showError.
 */
package xin.wenbo.fengwang.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.UploadActivity;

public class PUpload extends XPresent<UploadActivity> {
    protected static final int PAGE_SIZE = 10;

    /**
     * create_userid comes from the caller, not from App.userid. Every value, including coin, lng
     * and lat, stays a String with no parsing or checks here.
     */
    public void loadData(String create_userid, String id, String url, String pic_url, String title, String introduce, String time, String coin, String lng,
                         String lat, String city) {
        // The fields are forwarded in parameter order, so swapping two arguments of the same type,
        // such as lng and lat, would compile but send the values swapped.
        Api.getDataService().appVedioEdit(create_userid, id, url, pic_url, title, introduce, time, coin, lng,
                lat, city)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .compose(getV().<BaseModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel>() {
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
                    public void onNext(BaseModel gankResults) {
                        getV().showData(gankResults);
                    }
                });
    }

    /**
     * When the login check fails, the method returns without a request, so
     * showVedioPublishmaxcoinData is not called.
     */
    public void loadVedioPublishmaxcoinData() {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appVedioPublishmaxcoin(App.userid)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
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
                        public void onNext(BaseModel gankResults) {
                            getV().showVedioPublishmaxcoinData(gankResults);
                        }
                    });
        }
    }
}
