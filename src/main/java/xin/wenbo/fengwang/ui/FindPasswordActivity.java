/*
 * Resets a password by sending the username, new password and verification code through
 * PFindPassword. The code button asks the presenter to send a code. When startCountDownTimer is
 * called, a 60-second countdown disables that button, shows the remaining seconds and re-enables
 * it at the end. A hold-to-reveal icon toggles password masking. A clear icon, shown only while
 * the username has text, empties that field. onDestroy cancels the timer.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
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

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.present.PFindPassword;

public class FindPasswordActivity extends BaseXActivity<PFindPassword>{

    @OnClick({R.id.submit_btn,R.id.code_btn,R.id.imgv_clear_input})
    public void clickEvent(View view){
        switch (view.getId()){
            case R.id.submit_btn:
                // Field texts are passed as they are, with no local checks, so empty fields reach
                // the presenter as empty strings.
                getP().updatePassword(username_edit.getText().toString(),password_edit.getText().toString(),code_edit.getText().toString());
                break;
            case R.id.imgv_clear_input:
                username_edit.setText("");
                break;
            case R.id.code_btn:
                // A click only asks for a code and does not start the countdown, so the button
                // stays enabled until startCountDownTimer is called.
                getP().sendCode(username_edit.getText().toString());
                break;
        }
    }

    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.code_btn)
    Button code_btn;
    @BindView(R.id.username_edit)
    EditText username_edit;
    @BindView(R.id.password_edit)
    EditText password_edit;
    @BindView(R.id.code_edit)
    EditText code_edit;
    @BindView(R.id.imgv_clear_input)
    ImageView imgv_clear_input;
    @BindView(R.id.imgv_show_password)
    ImageView imgv_show_password;

    /**
     * One timer belongs to the activity and is shared by startCountDownTimer and onDestroy. 60000
     * ms in 1000 ms steps gives about sixty onTick calls, and each one labels the button with the
     * whole seconds left.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000,1000);


    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("重置密码");
        // ACTION_UP or a cancelled gesture restores the masked input type, and every other action
        // shows the password in plain text. Returning true consumes the touch, so no click event
        // follows.
        imgv_show_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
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
                // The icon is visible when the username is non-empty and GONE otherwise, so it
                // takes no layout space while hidden.
                if(FindPasswordActivity.this.username_edit.getText().toString().length()>0){
                    FindPasswordActivity.this.imgv_clear_input.setVisibility(View.VISIBLE);
                }
                else {
                    FindPasswordActivity.this.imgv_clear_input.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_findpassword;
    }

    @Override
    public PFindPassword newP() {
        return new PFindPassword();
    }

    public void showError(String msg) {
        getvDelegate().toastShort(msg);
    }

    public void startCountDownTimer(){
        myCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if(myCountDownTimer !=null)
            myCountDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * An inner class, so its callbacks can reach the enclosing activity's code_btn.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            FindPasswordActivity.this.code_btn.setClickable(false);
            FindPasswordActivity.this.code_btn.setEnabled(false);
            // Integer division truncates: with 59500 ms left the label shows 59, not 60.
            FindPasswordActivity.this.code_btn.setText(millisUntilFinished/1000+"秒");
        }

        @Override
        public void onFinish() {
            // onFinish is the only place that re-enables code_btn and gives it the retry label.
            FindPasswordActivity.this.code_btn.setText("重新获取");
            FindPasswordActivity.this.code_btn.setClickable(true);
            FindPasswordActivity.this.code_btn.setEnabled(true);
        }
    }
}
