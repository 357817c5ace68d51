/*
 * Shows six fixed recharge packages and two payment channels, and turns the chosen pair into a
 * payment order. Taps on a package row or a channel go through changeRecharge and changePayType,
 * which store the choice in recharge, monthCoin and paytype and repaint the selection. The pay
 * button disables itself and calls the presenter's loadData for Alipay or loadWxData for WeChat
 * with monthCoin's values. The result handlers showData, showWxData and showError re-enable the
 * button, and the first two hand the order string to Alipay or WX_Pay. initData builds the package
 * list, requests permissions and registers for UserEvent, which refreshes the shown coin balance.
 */
package xin.wenbo.fengwang.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.pay.alipay.Alipay;
import xin.wenbo.fengwang.pay.wxpay.WX_Pay;
import xin.wenbo.fengwang.permission.PermissionHelper;
import xin.wenbo.fengwang.permission.PermissionInterface;
import xin.wenbo.fengwang.present.PRecharge;
import xin.wenbo.fengwang.util.StringsUtil;

/**
 * Implements PermissionInterface so that the PermissionHelper built in initData can read the
 * request code and permission list from this activity and report the outcome through
 * requestPermissionsSuccess or requestPermissionsFail.
 */
public class RechargeActivity extends BaseXActivity<PRecharge> implements PermissionInterface{

    @BindView(R.id.history_texv)
    TextView history_texv;

    @BindView(R.id.explain_texv)
    TextView explain_texv;

    @BindView(R.id.recharge_lint1)
    LinearLayout recharge_lint1;
    @BindView(R.id.recharge_lint2)
    LinearLayout recharge_lint2;
    @BindView(R.id.recharge_lint3)
    LinearLayout recharge_lint3;
    @BindView(R.id.recharge_lint4)
    LinearLayout recharge_lint4;
    @BindView(R.id.recharge_lint5)
    LinearLayout recharge_lint5;
    @BindView(R.id.recharge_lint6)
    LinearLayout recharge_lint6;

    /**
     * Filled in initData in the same order as types, so one index picks both a package and its row
     * in changeRecharge.
     */
    ArrayList<LinearLayout> recharge_lints;

    @BindView(R.id.coin_texv)
    TextView coin_texv;

    @BindView(R.id.alipay_relt)
    RelativeLayout alipay_relt;
    @BindView(R.id.alipay_icon)
    ImageView alipay_icon;
    @BindView(R.id.wxpay_relt)
    RelativeLayout wxpay_relt;
    @BindView(R.id.wxpay_icon)
    ImageView wxpay_icon;

    /**
     * 1 takes the Alipay path and 2 the WeChat path when the pay button is tapped; starts at 1.
     */
    int paytype = 1;
    /**
     * Index of the chosen package, or -1 until a row is tapped; the pay button checks it before
     * reading monthCoin.
     */
    int recharge = -1;
    List<MonthCoin> types = new ArrayList<>();

    @BindView(R.id.pay_btn)
    Button pay_btn;

    AlertDialog explainDialog;
    //套餐类型
    class MonthCoin{
        public Integer month;
        public Double coin;
        public MonthCoin(Integer month,Double coin){
            this.month=month;
            this.coin=coin;
        }
    }


    @OnClick({R.id.history_texv,
            R.id.pay_btn,
            R.id.explain_texv,
            R.id.recharge_lint1,
            R.id.recharge_lint2,
            R.id.recharge_lint3,
            R.id.recharge_lint4,
            R.id.recharge_lint5,
            R.id.recharge_lint6,
            R.id.alipay_relt,
            R.id.wxpay_relt
    })
    public void clickEvent(View view){
        // Package rows map to indices 0 to 5 in the same order as recharge_lints and types, so
        // recharge_lint3 selects index 2, which is MonthCoin(500,50.0).
        switch (view.getId()) {
            case R.id.history_texv:
                Router.newIntent(context)
                        .to(RechargeHistoryActivity.class)
                        .launch();
                break;
            case R.id.explain_texv:
                explainDialog.show();
                break;
            case R.id.recharge_lint1:
                changeRecharge(0);
                break;
            case R.id.recharge_lint2:
                changeRecharge(1);
                break;
            case R.id.recharge_lint3:
                changeRecharge(2);
                break;
            case R.id.recharge_lint4:
                changeRecharge(3);
                break;
            case R.id.recharge_lint5:
                changeRecharge(4);
                break;
            case R.id.recharge_lint6:
                changeRecharge(5);
                break;
            case R.id.alipay_relt:
                changePayType(1);
                break;
            case R.id.wxpay_relt:
                changePayType(2);
                break;
            case R.id.pay_btn:
                // Disabled before the request so a second tap can't start another order;
                // showError, showData and showWxData enable it again, and the no-package branch
                // does so at once.
                pay_btn.setEnabled(false);
                if(recharge>-1){
                    // A recharge above -1 means changeRecharge has already set monthCoin, so its
                    // fields can be read here.
                    if (paytype==1){
                        getP().loadData(
                                monthCoin.coin,
                                monthCoin.month,
                                paytype
                        );
                    }else if(paytype==2){
                        getP().loadWxData(
                                monthCoin.coin,
                                monthCoin.month,
                                paytype
                        );
                    }

                }else{
                    getvDelegate().toastShort("请选择套餐！");
                    pay_btn.setEnabled(true);
                }

                break;
        }
    }

    /**
     * Builds the explanation dialog once from the dialog_msg layout; initData calls this so
     * explainDialog exists before explain_texv can be tapped.
     */
    private void initExplain() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_msg,null);
        final TextView dialog_title_texv = view.findViewById(R.id.dialog_title_texv);
        final TextView dialog_content_texv = view.findViewById(R.id.dialog_content_texv);
        final TextView dialog_ok_texv = view.findViewById(R.id.dialog_ok_texv);
        // The listener reads explainDialog when clicked, and by then the field has been assigned
        // from builder.create().
        dialog_ok_texv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                explainDialog.dismiss();
            }
        });
        dialog_content_texv.setText(getString(R.string.recharge_explain));
        dialog_title_texv.setText("充值说明");
        dialog_ok_texv.setText("我知道了");
        builder.setView(view);
        explainDialog=builder.create();
    }

    /**
     * Stores the channel and swaps the selected and unselected icons; only 1 and 2 are passed in,
     * and each has its own icon state.
     */
    private void changePayType(int ptype) {
        paytype=ptype;
        if (paytype==1){
            wxpay_icon.setImageResource(R.mipmap.unselect_icon);
            alipay_icon.setImageResource(R.mipmap.select_icon);
        }else if(paytype==2){
            wxpay_icon.setImageResource(R.mipmap.select_icon);
            alipay_icon.setImageResource(R.mipmap.unselect_icon);
        }
    }

    /**
     * Resets every row to the unselected background with both text children in the coin colour,
     * then paints the chosen row white. Each row must hold a TextView at child 0 and at child 1,
     * or the casts fail.
     */
    private void changeRecharge(int rechargetype){
        recharge=rechargetype;
        monthCoin=types.get(rechargetype);
        for (LinearLayout lint:recharge_lints) {
            lint.setBackground(getResources().getDrawable(R.drawable.recharge_btn_unselect));
            TextView texv = (TextView) lint.getChildAt(0);
            texv.setTextColor(getResources().getColor(R.color.coloCoinFont));
            TextView texv2 = (TextView) lint.getChildAt(1);
            texv2.setTextColor(getResources().getColor(R.color.coloCoinFont));
        }
        recharge_lints.get(rechargetype).setBackground(getResources().getDrawable(R.drawable.recharge_btn_select));
        TextView texv = (TextView) recharge_lints.get(rechargetype).getChildAt(0);
        texv.setTextColor(getResources().getColor(R.color.white));
        TextView texv2 = (TextView) recharge_lints.get(rechargetype).getChildAt(1);
        texv2.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The chosen package; it is null until the first changeRecharge call.
     */
    MonthCoin monthCoin;
    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("充值");
        types.add(new MonthCoin(100,10.0));
        types.add(new MonthCoin(200,20.0));
        types.add(new MonthCoin(500,50.0));
        types.add(new MonthCoin(1000,100.0));
        types.add(new MonthCoin(2000,200.0));
        types.add(new MonthCoin(3000,300.0));

        // Shows the balance held in App.apiMeTUserEntity when the screen opens; UpdateMeInfo
        // rewrites the same text later.
        coin_texv.setText("当前："+StringsUtil.getIntegerStr(App.apiMeTUserEntity.getCoin())+"个");

        recharge_lints = new ArrayList<>();
        recharge_lints.add(recharge_lint1);
        recharge_lints.add(recharge_lint2);
        recharge_lints.add(recharge_lint3);
        recharge_lints.add(recharge_lint4);
        recharge_lints.add(recharge_lint5);
        recharge_lints.add(recharge_lint6);

        initExplain();

        // A denial ends the activity through requestPermissionsFail.
        mPermissionHelper = new PermissionHelper(this, this);
        mPermissionHelper.requestPermissions();

        // Paired with unregister in onDestroy so that a destroyed activity stops receiving
        // UserEvent.
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Delivered on the main thread, so the one-second sleep runs on a new thread and the text
     * update is posted back with runOnUiThread. If the sleep is interrupted, the trace is printed
     * and the update still runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMeInfo(UserEvent userEvent) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                RechargeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        coin_texv.setText("当前："+StringsUtil.getIntegerStr(App.apiMeTUserEntity.getCoin())+"个");
                    }
                });

            }
        }.start();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public PRecharge newP() {
        return new PRecharge();
    }

    /**
     * Re-enables the pay button so the user can try again after a failed request.
     */
    public void showError(String errorMsg) {
        getvDelegate().toastShort(errorMsg);
        pay_btn.setEnabled(true);
    }

    /**
     * Hands the returned message to Alipay as the order string, with the coin value as text, for
     * example "50.0" for the 500 package.
     */
    public void showData(BaseModel gankResults) {
        pay_btn.setEnabled(true);
        Alipay alipay = new Alipay(this);
        alipay.payAlipay(gankResults.getMsg(),""+monthCoin.coin);
    }
    /**
     * The message must contain at least one '-'. Its first two parts are passed to WX_Pay.pay
     * after the two fixed id strings.
     */
    public void showWxData(BaseModel gankResults) {
        pay_btn.setEnabled(true);
        String[] orderInfs = gankResults.getMsg().split("-");

        WX_Pay wx_pay = new WX_Pay(this);
        wx_pay.pay("YOUR_WX_APP_ID","YOUR_WX_PARTNER_ID",orderInfs[0],orderInfs[1]);

    }

    /** 首次调用权限能控制器 */
    private PermissionHelper mPermissionHelper;
    /**
     * PermissionHelper handles the result first; the result goes to the superclass only when the
     * helper returns false.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if(!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)){
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public int getPermissionsRequestCode() {
        // Fixed code that marks this screen's permission request, so its result can be told apart
        // in onRequestPermissionsResult.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                //当前页面需要两个权限，一个是读手机状态权限，一个是写SD卡权限
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        //允许权限
        initViews();
    }

    @Override
    public void requestPermissionsFail() {
        //不允许权限，退出页面
        finish();
    }

    private void initViews() {

    }
    /**
     * 上面为首次调用权限能控制器
     */
}
