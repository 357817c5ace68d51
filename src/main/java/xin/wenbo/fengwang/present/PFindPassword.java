/*
 * Handles resetting a password with a verification code and requesting that code, reporting every
 * outcome through FindPasswordActivity. Each method checks its inputs first and returns at the
 * first empty one, so only one error shows. Neither method checks login. A reply counts as success
 * only when its code is the string "0"; any other code shows the server's msg.
 */
package xin.wenbo.fengwang.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.FindPasswordActivity;

public class PFindPassword extends XPresent<FindPasswordActivity> {


    public void updatePassword(String user_name, String pass_word, String code) {
        // Checks run in the order name, password, code; for example, an empty name and an empty
        // code show only the name error.
        if (TextUtils.isEmpty(user_name)) {
            getV().showError("用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(pass_word)) {
            getV().showError("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getV().showError("验证码不能为空");
            return;
        }
        Api.getBaseService().updatePassword(user_name, pass_word, code)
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
                        // Putting the "0" literal first means a null code from the server gives
                        // false instead of throwing.
                        if ("0".equals(baseModel.getCode())) {
                            getV().showError("修改密码成功！");
                            // The screen closes only after the success message has been shown.
                            getV().finish();
                        } else {

                            getV().showError(baseModel.getMsg());
                        }
                    }
                });

    }

    public void sendCode(String user_name) {
        if (TextUtils.isEmpty(user_name)) {
            getV().showError("手机号不能为空");
            return;
        }
        // The first argument "2" is sent as a fixed value with every code request.
        Api.getBaseService().sendCode("2", user_name)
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
                        if ("0".equals(baseModel.getCode())) {
                            getV().showError("验证码发送成功！");
                            // The countdown starts only on a "0" reply; any other reply or a
                            // network failure leaves it unstarted.
                            getV().startCountDownTimer();
                        } else {

                            getV().showError(baseModel.getMsg());
                        }
                    }
                });

    }


}
