/*
 * Validates login input, calls the login service and, on success, records the user in static App
 * fields. Other presenters read App.userid when they build their requests. Input checks stop at
 * the first failure and show its message on LoginActivity. A reply counts as success only when its
 * code is "0"; otherwise the server's msg is shown.
 */
package xin.wenbo.fengwang.present;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.model.LoginModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.LoginActivity;

public class PLogin extends XPresent<LoginActivity> {

    public void login(String user_name, String pass_word) {
        if (TextUtils.isEmpty(user_name)) {
            getV().showError("用户名不能为空");
            return;
        }
        // Only the length is checked, not the characters: a 10-character name fails here, while
        // any 11 characters pass.
        if (user_name.length() != 11) {
            getV().showError("手机号不合法");
            return;
        }
        if (TextUtils.isEmpty(pass_word)) {
            getV().showError("密码不能为空");
            return;
        }
        Api.getBaseService().appLogin(user_name, pass_word)
                .compose(XApi.<LoginModel>getApiTransformer())
                .compose(XApi.<LoginModel>getScheduler())
                .compose(getV().<LoginModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error.getMessage());
                    }

                    @Override
                    public void onNext(LoginModel baseModel) {
                        if ("0".equals(baseModel.getCode())) {
                            // userid is set before showSuccess, so anything showSuccess triggers
                            // already sees the new id.
                            App.userid = baseModel.getUserid();
                            // Stores the name as typed, not a value returned by the server.
                            App.username = user_name;
                            System.out.println("baseModel.getUserid():"+ baseModel.getUserid());
                            getV().showSuccess();
                        } else {

                            getV().showError(baseModel.getMsg());
                        }
                    }
                });

    }


}
