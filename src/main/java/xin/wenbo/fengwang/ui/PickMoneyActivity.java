/*
 * Collects a cash withdrawal request: one of two payout account fields plus an amount, sent
 * through the PPickMoney presenter. initData turns the user's coin balance into a maximum amount
 * at ten coins per unit and, below 100 coins, disables both the input and the submit button.
 * Submitting validates the fields in order and stops at the first failure with a toast. showData
 * treats a response code of "0" as success, then posts a UserEvent and closes the screen.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.present.PPickMoney;
import xin.wenbo.fengwang.util.StringsUtil;
import xin.wenbo.fengwang.widget.InputFilterMinMax;

public class PickMoneyActivity extends BaseXActivity<PPickMoney> {
    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.alipay_edit)
    EditText alipay_edit;
    @BindView(R.id.wechatpay_edit)
    EditText wechatpay_edit;
    @BindView(R.id.money_edit)
    EditText money_edit;
    @OnClick({R.id.submit_btn})
    public void clickEvent(View v) {
        switch (v.getId()) {

            case R.id.submit_btn:
                pickMoney();
                break;
            default:
                break;
        }
    }

    private void pickMoney(){
        // Either account field may be left blank, but not both.
        if(TextUtils.isEmpty(alipay_edit.getText()) && TextUtils.isEmpty(wechatpay_edit.getText())){
            getvDelegate().toastShort("支付宝账号和微信账号必须有一个填写！");
            return;
        }
        if(TextUtils.isEmpty(money_edit.getText())){
            getvDelegate().toastShort("提现金额必须大于零");
            return;
        }
        // Amounts of 9 or less are rejected, so "9" stops here while "10" passes; the input filter
        // already caps the upper end.
        if(StringsUtil.getIntegerStr(money_edit.getText().toString())<=9){
            getvDelegate().toastShort("提现金额必须大于10元");
            return;
        }
        // All three fields are sent as raw strings, so a blank account field is passed as an empty
        // string.
        getP().loadData(
                alipay_edit.getText().toString(),
                wechatpay_edit.getText().toString(),
                money_edit.getText().toString()
        );
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("提现申请");
        // Balance comes from the shared user entity on App, converted to an int.
        int coin = StringsUtil.getIntegerStr(App.apiMeTUserEntity.getCoin());
        // Integer division at ten coins per unit: 250 coins gives 25, 109 gives 10.
        int money = coin/10;
        // Under 100 coins the whole form is disabled; at exactly 100 the maximum is 10, the
        // smallest amount pickMoney accepts.
        if(coin<100){
            money_edit.setHint("蜜蜂糖必须至少100颗才可以提现");
            money_edit.setEnabled(false);
            submit_btn.setEnabled(false);
        }else{
            setMoneyInput(money);
        }
    }

    private void setMoneyInput(int money){
        money_edit.setHint("您当前可以最大提现"+money+"元");
        // Limits typed amounts to the range 1 to money; also re-enables the field and button,
        // which the low-balance branch disables.
        money_edit.setFilters(new InputFilter[]{new InputFilterMinMax(1,money)});
        money_edit.setFocusableInTouchMode(true);
        money_edit.setFocusable(true);
        money_edit.requestFocus();
        money_edit.setEnabled(true);
        submit_btn.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pickmoney;
    }

    @Override
    public PPickMoney newP() {
        return new PPickMoney();
    }


    public void showError(String error) {
        getvDelegate().toastShort(error);
    }
    public void showData(BaseModel gankResults) {
        // A null response and any code other than "0" both count as failure.
        if(gankResults == null || !"0".equals(gankResults.getCode())){
            getvDelegate().toastShort("提交失败");
        }else{
            getvDelegate().toastShort("提交成功！，我们将在三个工作之内处理您的提现申请");
            // Notifies EventBus subscribers that user data changed before the screen finishes.
            EventBus.getDefault().post(new UserEvent());
            finish();
        }
    }
}
