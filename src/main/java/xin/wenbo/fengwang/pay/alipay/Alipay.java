/*
 * Starts an Alipay payment for an order string the caller supplies and shows the outcome to the
 * user. The blocking PayTask runs on a new thread, and the result is handed back to the UI thread.
 * On success a UserEvent is also posted on the default EventBus.
 */
package xin.wenbo.fengwang.pay.alipay;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xin.wenbo.fengwang.event.UserEvent;

/**
 * 支付宝支付：订单信息由服务器生成，支付结果告诉用户，成功后通知刷新用户信息
 */
public class Alipay {

    private Activity activity;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    /**
     * PayTask 会阻塞，所以在子线程中调用，结果回到主线程显示。resultStatus 为 "9000" 才是支付成功
     */
    public void payAlipay(final String orderInfo, final String money) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With true, the SDK shows its own loading view. The call returns only when the
                // payment flow ends.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any other status, or a missing key, counts as not completed. No event is
                        // posted then.
                        if ("9000".equals(result.get("resultStatus"))) {
                            Toast.makeText(activity, "支付成功：" + money + "元", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new UserEvent());
                        } else {
                            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }
}
