/*
 * Registration screen that collects a username, password and verification code and hands them to
 * the PRegister presenter. The code button asks the presenter to send a code for the username, and
 * the register button sends all three fields. startCountDownTimer runs a 60-second countdown that
 * locks the code button and shows the remaining seconds. The password icon and the clear icon are
 * wired up in initData, and the timer is cancelled in onDestroy.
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
import xin.wenbo.fengwang.present.PRegister;

public class RegistActivity extends BaseXActivity<PRegister> {

    @BindView(R.id.register_btn)
    Button register_btn;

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
    @OnClick({
            R.id.imgv_clear_input,
            R.id.code_btn,
            R.id.register_btn})
    public void clickEvent(View view){
        switch (view.getId()) {
            case R.id.imgv_clear_input:
                //刪除輸入
                username_edit.setText("");
                break;
            case R.id.code_btn:
                // Passes the raw username text to the presenter, even when it is empty.
                getP().sendCode(username_edit.getText().toString());
                break;
            case R.id.register_btn:
                // Sends all three fields as typed, with no local checks.
                getP().regist(username_edit.getText().toString(),password_edit.getText().toString(),code_edit.getText().toString());
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("注册");

        //显示密码
        imgv_show_password.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The password is visible only while the icon is pressed. ACTION_UP or a
                // cancelled gesture masks it again, and every other action shows it. Returning true
                // consumes the gesture so the icon receives all its events.
                if(event.getAction()  == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    password_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else{
                    password_edit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                return true;
            }
        });

        username_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear icon only while the username has text; clearing it, including
                // through the clear icon, hides the icon again.
                if (username_edit.getText().toString().length() > 0) {
                    imgv_clear_input.setVisibility(View.VISIBLE);
                } else {
                    imgv_clear_input.setVisibility(View.GONE);
                }
            }
        });

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public PRegister newP() {
        return new PRegister();
    }

    public void showError(String msg) {
        System.out.println("msg:======="+msg);
        getvDelegate().toastShort(msg);
    }

    /**
     * A single timer of 60000 ms total that ticks every 1000 ms and is created along with the
     * activity.
     */
    final MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000,1000);
    public void startCountDownTimer() {
        myCountDownTimer.start();
    }

    private class MyCountDownTimer extends CountDownTimer{
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Locks the button on every tick and shows whole seconds left, since the division
            // truncates: 45800 ms shows 45.
            code_btn.setClickable(false);
            code_btn.setEnabled(false);
            code_btn.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the button's label and makes it clickable again once the full 60 seconds
            // have passed.
            code_btn.setText("重新获取");
            code_btn.setClickable(true);
            code_btn.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from touching code_btn after the activity is gone.
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }


}
