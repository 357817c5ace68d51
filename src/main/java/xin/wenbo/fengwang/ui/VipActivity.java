/*
 * Screen for buying VIP membership for 1, 3, 6 or 12 months through one of three payment routes,
 * chosen by tapping a row. clickEvent either switches the route, updating paytype and the
 * selection icons, or buys the plan at an index into types, which initData fills. buyVip stores
 * the chosen plan in monthCoin and asks the presenter for an Alipay order, a WeChat order or a
 * direct coin purchase. The results come back through showAliyData, showWxData, showData or
 * showError.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.pay.alipay.Alipay;
import xin.wenbo.fengwang.pay.wxpay.WX_Pay;
import xin.wenbo.fengwang.present.PVip;
import xin.wenbo.fengwang.util.StringsUtil;

public class VipActivity extends BaseXActivity<PVip> {


    @BindView(R.id.wxpay_icon)
    ImageView wxpay_icon;
    @BindView(R.id.wxpay_relt)
    RelativeLayout wxpay_relt;
    @BindView(R.id.alipay_icon)
    ImageView alipay_icon;
    @BindView(R.id.alipay_relt)
    RelativeLayout alipay_relt;
    @BindView(R.id.mifeng_icon)
    ImageView mifeng_icon;
    @BindView(R.id.mifeng_relt)
    RelativeLayout mifeng_relt;
    /**
     * Plans in buy-button order: index 0 is 1 month at 16.8, up to index 3, which is 12 months at
     * 148. initData fills it.
     */
    List<MonthCoin> types = new ArrayList<>();
    /**
     * 1 selects Alipay, 2 WeChat Pay and 3 payment from the in-app coin balance; it starts at 1.
     */
    int paytype = 1;

    @OnClick({R.id.alipay_relt, R.id.wxpay_relt,R.id.mifeng_relt, R.id.buy1_btn, R.id.buy3_btn, R.id.buy6_btn, R.id.buy12_btn})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.alipay_relt:
                changePayType(1);
                break;
            case R.id.wxpay_relt:
                changePayType(2);
                break;
            case R.id.mifeng_relt:
                changePayType(3);
                break;
            case R.id.buy1_btn:
                // Buy buttons map to types indices 0 to 3, so they rely on initData having added
                // all four plans.
                buyVip(0);
                break;
            case R.id.buy3_btn:
                buyVip(1);
                break;
            case R.id.buy6_btn:
                buyVip(2);
                break;
            case R.id.buy12_btn:
                buyVip(3);
                break;
            default:
                break;
        }
    }

    /**
     * Sets paytype, then marks the chosen row's icon as selected and the other two as unselected.
     * A value outside 1 to 3 changes paytype but leaves the icons as they were.
     */
    private void changePayType(int type){
        paytype =  type;
        if(paytype==1){
            wxpay_icon.setImageResource(R.mipmap.unselect_icon);
            alipay_icon.setImageResource(R.mipmap.select_icon);
            mifeng_icon.setImageResource(R.mipmap.unselect_icon);

        }else if(paytype==2){
            wxpay_icon.setImageResource(R.mipmap.select_icon);
            alipay_icon.setImageResource(R.mipmap.unselect_icon);
            mifeng_icon.setImageResource(R.mipmap.unselect_icon);
        }
        else  if(paytype==3){
            wxpay_icon.setImageResource(R.mipmap.unselect_icon);
            alipay_icon.setImageResource(R.mipmap.unselect_icon);
            mifeng_icon.setImageResource(R.mipmap.select_icon);
        }

    }
    /**
     * Plan from the latest buyVip call. showAliyData reads it again when the order comes back, so
     * it is set before the presenter request is made.
     */
    MonthCoin monthCoin;


    class MonthCoin {
        public Integer month;
        public Double coin;

        public MonthCoin(Integer month, Double coin) {
            this.month = month;
            this.coin = coin;
        }
    }

    private void buyVip(int p) {
        monthCoin = types.get(p);
        if(paytype==1){
            getP().loadAliyData(monthCoin.coin, monthCoin.month, 2);
        }else if(paytype==2){
            getP().loadWxData(monthCoin.coin, monthCoin.month,2);
        }else if(paytype==3){
            // The coin route costs ten coins per unit of the plan's price. A 3-month plan at 45
            // needs 450 coins, and a balance below that only shows a toast and sends no request.
            if(monthCoin.coin*10>StringsUtil.getIntegerStr(App.apiMeTUserEntity.getCoin())){
                getvDelegate().toastShort("您的蜜蜂币不够，请选择其他支付方式！");
            }else {
                getP().loadData(monthCoin.coin*10, monthCoin.month);
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        types.add(new MonthCoin(1, 16.8));
        types.add(new MonthCoin(3, 45d));
        types.add(new MonthCoin(6, 82d));
        types.add(new MonthCoin(12, 148d));
        initHeader();
        setTitle("VIP会员");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public PVip newP() {
        return new PVip();
    }


    public void showError(String error) {
        getvDelegate().toastShort(error);
    }

    public void showData(BaseModel gankResults) {

        // Code "0" means the coin purchase succeeded. Posting UserEvent notifies any subscriber
        // before this screen finishes; any other code only shows a failure toast.
        if ("0".equals(gankResults.getCode())) {
            getvDelegate().toastShort("购买VIP成功！");
            EventBus.getDefault().post(new UserEvent());
            finish();

        } else {
            getvDelegate().toastShort("购买VIP失败！");

        }


    }

    public void showAliyData(BaseModel gankResults) {
        // The server message is passed as the order data, and the amount is taken from the stored
        // plan's price as text.
        new Alipay(this).payAlipay(gankResults.getMsg(),monthCoin.coin+"");

    }

    public void showWxData(BaseModel gankResults) {
        // Expects a message of at least two parts joined by '-'. The first two parts go to the
        // WeChat pay call.
        String[] str  = gankResults.getMsg().split("-");
        new WX_Pay(this).pay("YOUR_WX_APP_ID","YOUR_WX_PARTNER_ID",str[0],str[1]);
    }


}
