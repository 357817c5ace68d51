/*
 * Checks sign-up input on the device, then calls the base service to send a code or to register.
 * sendCode needs a non-empty user_name of 11 characters before it calls sendCode with the fixed
 * first argument "1". On a reply code of "0" it tells the view and starts the view's countdown
 * timer. regist needs the user name, password and code all to be non-empty, then calls tuserRegist
 * and closes RegistActivity when the reply code is "0". Every message, including a success,
 * reaches the view through showError.
 */
package xin.wenbo.fengwang.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.RegistActivity;

public class PRegister extends XPresent<RegistActivity> {
    /**
     * The checks run in order and stop at the first empty field, so only one message is shown. The
     * request is sent only when all three checks pass.
     */
    public void regist(String user_name, String pass_word, String code) {
        if (TextUtils.isEmpty(user_name)) {
            getV().showError("用户名不能为空");
        } else if (TextUtils.isEmpty(pass_word)) {
            getV().showError("密码不能为空");
        } else if (TextUtils.isEmpty(code)) {
            getV().showError("验证码不能为空");
        } else {
            Api.getBaseService().tuserRegist(user_name, pass_word, code)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            // The reply code is checked here, not in onFail. Any code other than
                            // "0" shows the server's msg and leaves the activity open for another
                            // attempt.
                            if ("0".equals(baseModel.getCode())) {
                                getV().showError("注冊成功！");
                                getV().finish();
                            } else {
                                getV().showError(baseModel.getMsg());
                            }
                        }
                    });
        }
    }

    public void sendCode(String user_name) {
        if (TextUtils.isEmpty(user_name)) {
            getV().showError("手机号不能为空");
        } else if (user_name.length() != 11) {
            getV().showError("手机号不合法");
        } else {
            // "1" is sent unchanged on every call; only user_name varies.
            Api.getBaseService().sendCode("1", user_name)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .compose(getV().<BaseModel>bindToLifecycle())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                            System.out.println(error.getMessage());
                            getV().showError(error.getMessage());
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            // startCountDownTimer runs only after a "0" reply, so a failed send
                            // never starts the countdown.
                            if ("0".equals(baseModel.getCode())) {
                                getV().showError("验证码发送成功！");
                                getV().startCountDownTimer();
                            } else {
                                getV().showError(baseModel.getMsg());
                            }
                        }
                    });
        }
    }
}
