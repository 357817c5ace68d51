package xin.wenbo.fengwang;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.ui.PickMoneyActivity;
import xin.wenbo.fengwang.ui.RechargeActivity;
import xin.wenbo.fengwang.ui.RechargeHistoryActivity;
import xin.wenbo.fengwang.ui.VipActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        TestServer.get();
    }

    /** Setup: a fresh user with the given coins from a data file, logged in as the app keeps it. */
    static String user(int coin) throws Exception {
        Store s = TestServer.get().store;
        String phone = "13" + (100000000 + new Random().nextInt(900000000));
        File f = File.createTempFile("user", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), ("{\"users\":[{\"phone\":\"" + phone + "\",\"password\":\"pw\",\"coin\":" + coin + "}]}").getBytes());
        s.load(f.getPath());
        App.userid = (String) s.call("app/login", Map.of("phone", phone, "password", "pw")).get("userid");
        Gson g = new Gson();
        App.apiMeTUserEntity = g.fromJson(g.toJsonTree(info(App.userid)), ApiMeTUserEntity.class);
        return App.userid;
    }

    static Map<?, ?> info(String id) {
        return (Map<?, ?>) TestServer.get().store.call("app/tuser/info", Map.of("userid", id, "id", id)).get("data");
    }

    static int coin(String id) {
        return (Integer) info(id).get("coin");
    }

    @SuppressWarnings("unchecked")
    static String lastOrder() throws Exception {
        Field f = Store.class.getDeclaredField("orders");
        f.setAccessible(true);
        List<Map<String, Object>> l = (List<Map<String, Object>>) f.get(TestServer.get().store);
        Map<String, Object> o = l.get(l.size() - 1);
        return o.get("create_userid") + " " + o.get("pay") + " " + o.get("money") + " " + o.get("coin") + " " + o.get("type");
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and waits for the toast the user is then shown. */
    static void say(Activity a, int id, String toast) {
        ShadowToast.reset();
        tap(a, id);
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void job16_vipByAlipayWechatAndCoins() throws Exception {
        String id = user(500);
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        say(a, R.id.buy1_btn, "支付未完成");
        assertEquals(id + " alipay 16.8 1 2", lastOrder());
        tap(a, R.id.wxpay_relt);
        say(a, R.id.buy6_btn, "未安装微信，支付未完成");
        assertEquals(id + " wxpay 82.0 6 2", lastOrder());
        assertEquals(500, coin(id));
        tap(a, R.id.mifeng_relt);
        say(a, R.id.buy12_btn, "您的蜜蜂币不够，请选择其他支付方式！");
        assertFalse(a.isFinishing());
        say(a, R.id.buy3_btn, "购买VIP成功！");
        assertTrue(a.isFinishing());
        assertEquals(50, coin(id));
        assertNotNull(info(id).get("vip_expire"));
    }

    @Test
    public void vipCoinRulesPerMonth() throws Exception {
        int[] btn = {R.id.buy1_btn, R.id.buy3_btn, R.id.buy6_btn, R.id.buy12_btn};
        int[] price = {168, 450, 820, 1480};
        for (int i = 0; i < 4; i++) {
            for (int coins = price[i] - 1; coins <= price[i]; coins++) {
                String id = user(coins);
                VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
                tap(a, R.id.mifeng_relt);
                boolean enough = coins == price[i];
                say(a, btn[i], enough ? "购买VIP成功！" : "您的蜜蜂币不够，请选择其他支付方式！");
                assertEquals(enough ? 0 : coins, coin(id));
                assertEquals(enough, info(id).get("vip_expire") != null);
            }
        }
        String id = user(500);
        TestServer.get().store.call("app/coinoperation/addvip", Map.of("user_id", id, "month", "3"));
        VipActivity a = Robolectric.buildActivity(VipActivity.class).setup().get();
        tap(a, R.id.mifeng_relt);
        say(a, R.id.buy3_btn, "购买VIP失败！");
        assertFalse(a.isFinishing());
        assertEquals(50, coin(id));
    }

    @Test
    public void job17_rechargeOrdersStayUnpaid() throws Exception {
        String id = user(30);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        assertFalse(a.isFinishing());
        assertEquals("当前：30个", text(a, R.id.coin_texv));
        say(a, R.id.pay_btn, "请选择套餐！");
        tap(a, R.id.recharge_lint3);
        say(a, R.id.pay_btn, "支付未完成");
        assertEquals(id + " alipay 50.0 500 1", lastOrder());
        tap(a, R.id.wxpay_relt);
        tap(a, R.id.recharge_lint6);
        say(a, R.id.pay_btn, "未安装微信，支付未完成");
        assertEquals(id + " wxpay 300.0 3000 2", lastOrder());
        assertEquals(30, coin(id));
        assertTrue(a.findViewById(R.id.pay_btn).isEnabled());
        tap(a, R.id.explain_texv);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertTrue(TestServer.texts(d.getWindow().getDecorView()).contains("充值说明"));
        d.findViewById(R.id.dialog_ok_texv).performClick();
        assertFalse(d.isShowing());
        tap(a, R.id.history_texv);
        assertTrue(TestServer.next(a) instanceof RechargeHistoryActivity);
    }

    @Test
    public void rechargePackageAndPayType() throws Exception {
        String id = user(0);
        RechargeActivity refused = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        assertFalse(refused.isFinishing());
        assertEquals(10000, shadowOf(refused).getLastRequestedPermission().requestCode);
        refused.onRequestPermissionsResult(10000, PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        int[] rows = {R.id.recharge_lint1, R.id.recharge_lint2, R.id.recharge_lint3, R.id.recharge_lint4, R.id.recharge_lint5, R.id.recharge_lint6};
        for (int i = 0; i < 6; i++) {
            tap(a, i % 2 == 0 ? R.id.alipay_relt : R.id.wxpay_relt);
            tap(a, rows[5 - i]);
            tap(a, rows[i]);
            LinearLayout row = a.findViewById(rows[i]);
            String coins = ((TextView) row.getChildAt(0)).getText().toString().replace("颗", "");
            String money = ((TextView) row.getChildAt(1)).getText().toString().replace("¥", "");
            say(a, R.id.pay_btn, i % 2 == 0 ? "支付未完成" : "未安装微信，支付未完成");
            assertEquals(id + (i % 2 == 0 ? " alipay " : " wxpay ") + Double.valueOf(money) + " " + coins + " " + (i % 2 + 1), lastOrder());
            for (int r : rows) {
                int color = ((TextView) ((LinearLayout) a.findViewById(r)).getChildAt(0)).getCurrentTextColor();
                assertEquals(r == rows[i], color == 0xffffffff);
            }
        }
        assertEquals(0, coin(id));
    }

    @Test
    public void job18_withdrawWithinBalance() throws Exception {
        String id = user(250);
        PickMoneyActivity a = Robolectric.buildActivity(PickMoneyActivity.class).setup().get();
        assertEquals("您当前可以最大提现25元", ((EditText) a.findViewById(R.id.money_edit)).getHint().toString());
        type(a, R.id.money_edit, "20");
        say(a, R.id.submit_btn, "支付宝账号和微信账号必须有一个填写！");
        type(a, R.id.alipay_edit, "pay@example.com");
        say(a, R.id.submit_btn, "提交成功！，我们将在三个工作之内处理您的提现申请");
        assertTrue(a.isFinishing());
        assertEquals(50, coin(id));
    }

    @Test
    public void withdrawFormChecks() throws Exception {
        user(99);
        PickMoneyActivity poor = Robolectric.buildActivity(PickMoneyActivity.class).setup().get();
        assertFalse(poor.findViewById(R.id.money_edit).isEnabled());
        assertFalse(poor.findViewById(R.id.submit_btn).isEnabled());
        assertEquals("蜜蜂糖必须至少100颗才可以提现", ((EditText) poor.findViewById(R.id.money_edit)).getHint().toString());
        String id = user(100);
        PickMoneyActivity a = Robolectric.buildActivity(PickMoneyActivity.class).setup().get();
        assertTrue(a.findViewById(R.id.submit_btn).isEnabled());
        type(a, R.id.wechatpay_edit, "wx_user");
        type(a, R.id.money_edit, "11");
        assertEquals("", text(a, R.id.money_edit));
        say(a, R.id.submit_btn, "提现金额必须大于零");
        type(a, R.id.money_edit, "9");
        say(a, R.id.submit_btn, "提现金额必须大于10元");
        TestServer.get().store.call("app/pickmoney/edit", Map.of("create_userid", id, "alipay", "a", "money", "10"));
        type(a, R.id.money_edit, "10");
        say(a, R.id.submit_btn, "提交失败");
        assertFalse(a.isFinishing());
        user(100);
        a = Robolectric.buildActivity(PickMoneyActivity.class).setup().get();
        type(a, R.id.wechatpay_edit, "wx_user");
        type(a, R.id.money_edit, "10");
        say(a, R.id.submit_btn, "提交成功！，我们将在三个工作之内处理您的提现申请");
        assertEquals(0, coin(App.userid));
    }
}
