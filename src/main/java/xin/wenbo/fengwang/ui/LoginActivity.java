package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
    @BindView(R.id.imgv_clear_input)
    ImageView imgv_clear_input;
    @BindView(R.id.imgv_show_password)
    ImageView imgv_show_password;

    @OnClick({R.id.login_btn, R.id.imgv_clear_input, R.id.regist_texv, R.id.findpassword_texv})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                getP().login(username_edit.getText().toString(), password_edit.getText().toString());
                break;
            case R.id.imgv_clear_input:
                username_edit.setText("");
                break;
            case R.id.regist_texv:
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
        // The password shows only while the icon is pressed, as on the register screen.
        imgv_show_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                return true;
            }
        });
        username_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                imgv_clear_input.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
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
        finish();
    }
}
