/*
 * Robolectric tests of paying for VIP, buying coin packages and withdrawing money, checking both
 * the on-screen messages and what the store recorded. Users are created with a set coin balance
 * and logged in by user(int); lastOrder reads the store's private "orders" list by reflection to
 * see the newest order. Alipay and WeChat payments never complete here, so they leave orders but
 * no coins, while paying VIP with coins changes the balance. The withdraw tests cover the balance
 * limits, form checks, a failing second request and offline behaviour.
 */
package xin.wenbo.fengwang;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.Grant;
import server.Store;
import xin.wenbo.fengwang.ui.MeActivity;
import xin.wenbo.fengwang.ui.PickMoneyActivity;
import xin.wenbo.fengwang.ui.RechargeActivity;
import xin.wenbo.fengwang.ui.RechargeHistoryActivity;
import xin.wenbo.fengwang.ui.VipActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The two permissions RechargeActivity asks for, with request code 10000.
     */
    static final String[] PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Setup: a fresh user with the given coins, logged in as the app keeps it. */
    static String user(int coin) throws Exception {
        // Qualified because this user(int) hides TestServer.user().
        String id = TestServer.user();
        Grant.coins(id, coin);
        login(id);
        return id;
    }

    @SuppressWarnings("unchecked")
    static String lastOrder() throws Exception {
        // The store keeps orders in a private field, so reflection is the only way to read them;
        // the newest order is the list's last entry, and an empty list makes l.get(-1) throw.
        Field f = Store.class.getDeclaredField("orders");
        f.setAccessible(true);
        List<Map<String, Object>> l = (List<Map<String, Object>>) f.get(store());
        Map<String, Object> o = l.get(l.size() - 1);
        // Gives "userid pay money coin type"; a one-month Alipay VIP for user 5 reads "5 alipay
        // 16.8 1 2".
        return o.get("create_userid") + " " + o.get("pay") + " " + o.get("money") + " " + o.get("coin") + " " + o.get("type");
    }

    @Test
    public void vipByAlipayWechatAndCoins() throws Exception {
        String id = user(500);
        VipActivity a = open(VipActivity.class);
        say(a, R.id.buy1_btn, "支付未完成");
        assertEquals(id + " alipay 16.8 1 2", lastOrder());
        click(a, R.id.wxpay_relt);
        say(a, R.id.buy6_btn, "未安装微信，支付未完成");
        assertEquals(id + " wxpay 82.0 6 2", lastOrder());
        // Neither unfinished payment changed the balance of 500.
        assertEquals(500, coins(id));
        click(a, R.id.mifeng_relt);
        // Twelve months cost more than 500 coins; three months then leave 50, so they cost 450.
        say(a, R.id.buy12_btn, "您的蜜蜂币不够，请选择其他支付方式！");
        assertFalse(a.isFinishing());
        say(a, R.id.buy3_btn, "购买VIP成功！");
        assertTrue(a.isFinishing());
        assertEquals(50, coins(id));
        assertNotNull(info(id, id).get("vip_expire"));
    }

    @Test
    public void vipCoinRulesPerMonth() throws Exception {
        // 168 coins is exactly one month: 167 is refused and the balance kept, 168 succeeds and
        // leaves 0.
        for (int balance = 167; balance <= 168; balance++) {
            String id = user(balance);
            VipActivity a = open(VipActivity.class);
            click(a, R.id.mifeng_relt);
            boolean enough = balance == 168;
            say(a, R.id.buy1_btn, enough ? "购买VIP成功！" : "您的蜜蜂币不够，请选择其他支付方式！");
            assertEquals(enough ? 0 : balance, coins(id));
            assertEquals(enough, info(id, id).get("vip_expire") != null);
        }
        String id = user(500);
        // A three-month VIP bought directly costs 450 of the 500 coins; the same purchase through
        // the screen then fails and the remaining 50 stay.
        call("app/coinoperation/addvip", "user_id", id, "month", "3");
        VipActivity a = open(VipActivity.class);
        click(a, R.id.mifeng_relt);
        say(a, R.id.buy3_btn, "购买VIP失败！");
        assertFalse(a.isFinishing());
        assertEquals(50, coins(id));
    }

    @Test
    public void rechargeOrdersStayUnpaid() throws Exception {
        String id = user(30);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        RechargeActivity a = open(RechargeActivity.class);
        assertFalse(a.isFinishing());
        assertEquals("当前：30个", text(a, R.id.coin_texv));
        // Paying with no package chosen only asks for one.
        say(a, R.id.pay_btn, "请选择套餐！");
        click(a, R.id.recharge_lint3);
        say(a, R.id.pay_btn, "支付未完成");
        // Package 3 is 500 coins for 50 yuan; money is recorded as a double, hence "50.0".
        assertEquals(id + " alipay 50.0 500 1", lastOrder());
        click(a, R.id.wxpay_relt);
        click(a, R.id.recharge_lint6);
        say(a, R.id.pay_btn, "未安装微信，支付未完成");
        assertEquals(id + " wxpay 300.0 3000 2", lastOrder());
        assertEquals(30, coins(id));
        // The pay button is enabled again after each unfinished payment.
        assertTrue(a.findViewById(R.id.pay_btn).isEnabled());
        click(a, R.id.explain_texv);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertTrue(texts(d.getWindow().getDecorView()).contains("充值说明"));
        d.findViewById(R.id.dialog_ok_texv).performClick();
        assertFalse(d.isShowing());
        click(a, R.id.history_texv);
        assertTrue(next(a) instanceof RechargeHistoryActivity);
    }

    @Test
    public void rechargePackageAndPayType() throws Exception {
        String id = user(0);
        RechargeActivity refused = open(RechargeActivity.class);
        assertFalse(refused.isFinishing());
        // One denied permission among the two makes the screen close.
        assertEquals(10000, shadowOf(refused).getLastRequestedPermission().requestCode);
        refused.onRequestPermissionsResult(10000, PERMS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        RechargeActivity a = open(RechargeActivity.class);
        int[] rows = {R.id.recharge_lint1, R.id.recharge_lint2, R.id.recharge_lint3, R.id.recharge_lint4, R.id.recharge_lint5, R.id.recharge_lint6};
        // Pass 0 pays by Alipay for row 1 after first selecting row 6, and pass 5 pays by WeChat
        // for row 6 after row 1, so each pass checks that a new choice replaces the old one.
        for (int i : new int[]{0, 5}) {
            click(a, i % 2 == 0 ? R.id.alipay_relt : R.id.wxpay_relt);
            click(a, rows[5 - i]);
            click(a, rows[i]);
            LinearLayout row = a.findViewById(rows[i]);
            // Expected coins and money come from the row's own texts with "颗" and "¥" stripped;
            // Double.valueOf turns "50" into 50.0 to match the recorded order.
            String coins = ((TextView) row.getChildAt(0)).getText().toString().replace("颗", "");
            String money = ((TextView) row.getChildAt(1)).getText().toString().replace("¥", "");
            say(a, R.id.pay_btn, i % 2 == 0 ? "支付未完成" : "未安装微信，支付未完成");
            assertEquals(id + (i % 2 == 0 ? " alipay " : " wxpay ") + Double.valueOf(money) + " " + coins + " " + (i % 2 + 1), lastOrder());
            for (int r : rows) {
                int color = ((TextView) ((LinearLayout) a.findViewById(r)).getChildAt(0)).getCurrentTextColor();
                // Only the selected row's first text is white (0xffffffff).
                assertEquals(r == rows[i], color == 0xffffffff);
            }
        }
        assertEquals(0, coins(id));
    }

    @Test
    public void withdrawWithinBalance() throws Exception {
        String id = user(250);
        MeActivity me = open(MeActivity.class);
        assertEquals("蜜蜂糖: 250颗", text(me, R.id.coin_texv));
        PickMoneyActivity a = open(PickMoneyActivity.class);
        // 250 coins allow at most 25 yuan, ten coins per yuan, so withdrawing 20 spends 200 and
        // leaves 50.
        assertEquals("您当前可以最大提现25元", ((EditText) a.findViewById(R.id.money_edit)).getHint().toString());
        type(a, R.id.money_edit, "20");
        say(a, R.id.submit_btn, "支付宝账号和微信账号必须有一个填写！");
        type(a, R.id.alipay_edit, "pay@example.com");
        say(a, R.id.submit_btn, "提交成功！，我们将在三个工作之内处理您的提现申请");
        assertTrue(a.isFinishing());
        assertEquals(50, coins(id));
        waitFor(() -> text(me, R.id.coin_texv).equals("蜜蜂糖: 50颗"));
    }

    @Test
    public void withdrawFormChecks() throws Exception {
        user(99);
        PickMoneyActivity poor = open(PickMoneyActivity.class);
        // Below 100 coins the amount field and submit button are disabled.
        assertFalse(poor.findViewById(R.id.money_edit).isEnabled());
        assertFalse(poor.findViewById(R.id.submit_btn).isEnabled());
        assertEquals("蜜蜂糖必须至少100颗才可以提现", ((EditText) poor.findViewById(R.id.money_edit)).getHint().toString());
        String id = user(100);
        PickMoneyActivity a = open(PickMoneyActivity.class);
        assertTrue(a.findViewById(R.id.submit_btn).isEnabled());
        type(a, R.id.wechatpay_edit, "wx_user");
        // With 100 coins the most is 10 yuan, so "11" is cleared from the field and the submit
        // reports an amount of zero; "9" is refused as too small.
        type(a, R.id.money_edit, "11");
        assertEquals("", text(a, R.id.money_edit));
        say(a, R.id.submit_btn, "提现金额必须大于零");
        type(a, R.id.money_edit, "9");
        say(a, R.id.submit_btn, "提现金额必须大于10元");
        // A withdrawal already filed for this user through the store makes the screen's own submit
        // fail.
        call("app/pickmoney/edit", "create_userid", id, "alipay", "a", "money", "10");
        type(a, R.id.money_edit, "10");
        say(a, R.id.submit_btn, "提交失败");
        assertFalse(a.isFinishing());
        // A fresh user with 100 coins withdraws all 10 yuan, leaving 0; App.userid now holds that
        // user.
        user(100);
        a = open(PickMoneyActivity.class);
        type(a, R.id.wechatpay_edit, "wx_user");
        type(a, R.id.money_edit, "10");
        say(a, R.id.submit_btn, "提交成功！，我们将在三个工作之内处理您的提现申请");
        assertEquals(0, coins(App.userid));
    }

    @Test
    public void rechargeAndWithdrawOfflineAreTold() throws Exception {
        user(100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        RechargeActivity a = open(RechargeActivity.class);
        PickMoneyActivity w = open(PickMoneyActivity.class);
        type(w, R.id.alipay_edit, "pay@example.com");
        type(w, R.id.money_edit, "10");
        // The forms are filled while online; every pay attempt and the submit then fail offline,
        // the pay button comes back enabled and the withdraw screen stays open.
        offline();
        click(a, R.id.recharge_lint1);
        for (int pay : new int[]{R.id.alipay_relt, R.id.wxpay_relt}) {
            click(a, pay);
            click(a, R.id.pay_btn);
            refused();
            assertTrue(a.findViewById(R.id.pay_btn).isEnabled());
        }
        click(w, R.id.submit_btn);
        refused();
        assertFalse(w.isFinishing());
    }
}
