/*
 * Collects a username and password and passes them to the PLogin presenter, which calls back
 * either showError with a message or showSuccess. The register and find-password links open their
 * screens on top of this one. A successful login replaces this screen with HomeActivity.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.present.PLogin;

/**
 * Login screen. PLogin checks the form and logs in; on success the user id is kept in SharedPref
 * "userid" (read by LoadingActivity) and HomeActivity opens.
 */
public class LoginActivity extends BaseXActivity<PLogin> {

    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.username_edit)
    EditText username_edit;
    @BindView(R.id.password_edit)
    EditText password_edit;

    @OnClick({R.id.login_btn, R.id.regist_texv, R.id.findpassword_texv})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The raw field text, possibly empty, goes to the presenter unchanged; any
                // checking of it happens there.
                getP().login(username_edit.getText().toString(), password_edit.getText().toString());
                break;
            case R.id.regist_texv:
                // This screen is not finished here, so going back from registration returns to the
                // login form.
                Router.newIntent(context).to(RegistActivity.class).launch();
                break;
            case R.id.findpassword_texv:
                Router.newIntent(context).to(FindPasswordActivity.class).launch();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("登录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public PLogin newP() {
        return new PLogin();
    }

    public void showError(String msg) {
        getvDelegate().toastShort(msg);
    }

    /**
     * PLogin has set App.userid and App.username before this runs.
     */
    public void showSuccess() {
        SharedPref.getInstance(this).putString("userid", App.userid);
        Router.newIntent(context).to(HomeActivity.class).launch();
        // Finishing removes the login screen, so going back from HomeActivity does not return to
        // it.
        finish();
    }
}
