package xin.wenbo.fengwang;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static org.robolectric.Shadows.shadowOf;
import xin.wenbo.fengwang.ui.*;
import xin.wenbo.fengwang.pay.alipay.Alipay;
import xin.wenbo.fengwang.pay.wxpay.WX_Pay;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void probe() {
        TestServer.get();
        Activity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        new WX_Pay(a).pay("YOUR_WX_APP_ID", "p", "x", "y");
        System.out.println("WX toast " + ShadowToast.getTextOfLatestToast());
        new Alipay(a).payAlipay("FW123", "10.0");
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().startsWith("未安装"));
        System.out.println("ALI toast " + ShadowToast.getTextOfLatestToast() + " next " + shadowOf(a).getNextStartedActivity());
        Activity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        android.widget.Switch sw = s.findViewById(R.id.drawableSwitch);
        sw.performClick();
        System.out.println("switch " + sw.isChecked());
    }
}
