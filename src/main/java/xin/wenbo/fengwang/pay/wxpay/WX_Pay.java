/*
 * Builds a WeChat Pay request from an app id, a merchant id, a prepay id and a signature that the
 * caller supplies, then hands it to the WeChat app through the open SDK.
 */
package xin.wenbo.fengwang.pay.wxpay;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付：预支付ID和签名由服务器生成，拉起微信完成支付
 */
public class WX_Pay {

    private Activity activity;

    public WX_Pay(Activity activity) {
        this.activity = activity;
    }

    /**
     * 没有安装微信时提示用户，本次支付不进行
     */
    public void pay(String appId, String partnerId, String prepayId, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "未安装微信，支付未完成", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // The fixed package value that the WeChat pay request expects.
        req.packageValue = "Sign=WXPay";
        // A fresh UUID with its dashes removed, giving 32 hex characters.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Whole seconds since the epoch: for example, 5999 ms becomes 5.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = sign;
        api.sendReq(req);
    }
}
