/*
 * Drives the login, register and password-reset screens in Robolectric against the test server.
 * Most users come from user(), which registers straight through Store, while screen actions go
 * through TestServer helpers. Results are checked on both sides: in the UI by toast or by the next
 * screen, and in the Store by a direct app/login call. Each test uses a fresh random phone number,
 * so accounts made by other tests do not interfere.
 */
package xin.wenbo.fengwang;

import android.app.Activity;
import android.widget.Button;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.Store;
import xin.wenbo.fengwang.ui.FindPasswordActivity;
import xin.wenbo.fengwang.ui.HomeActivity;
import xin.wenbo.fengwang.ui.LoginActivity;
import xin.wenbo.fengwang.ui.RegistActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final Random RANDOM = new Random();
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.get().store;
        // App.userid and App.username are static, so a login in one test would otherwise leave the
        // next test logged in.
        App.userid = "";
        App.username = "";
    }

    private static String phone() {
        // nextInt(900000000) plus 100000000 always has nine digits, so the result is an 11-digit
        // number starting with 13.
        return "13" + (100000000 + RANDOM.nextInt(900000000));
    }

    /** Setup only: a user registered straight through the server. */
    private String user(String password) {
        String phone = phone();
        store.call("app/tuser/sendcode", Map.of("type", "1", "phone", phone));
        // The code is read back from the store with type "1", the type the register screen's code
        // is checked under. Find-password codes use "2".
        store.call("app/tuser/regist", Map.of("phone", phone, "password", password, "code", store.lastCode(phone, "1")));
        return phone;
    }

    /** Sends a code from the screen and checks the countdown on its button. */
    private static void sendCode(Activity a, String phone) {
        type(a, R.id.username_edit, phone);
        say(a, R.id.code_btn, "验证码发送成功！");
        Button code = a.findViewById(R.id.code_btn);
        assertFalse(code.isEnabled());
        // Sending starts a countdown: the button is disabled and shows 60秒, and one idle second
        // later it shows 59秒.
        assertEquals("60秒", code.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59秒", code.getText().toString());
        // Sixty more seconds run past the end of the countdown, which restores the label and
        // re-enables the button.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("重新获取", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    /** Fills user, password and code from each row and checks that the button refuses it with the row's message. */
    private static void refuses(Activity a, int button, String[][] forms) {
        for (String[] f : forms) {
            type(a, R.id.username_edit, f[0]);
            type(a, R.id.password_edit, f[1]);
            type(a, R.id.code_edit, f[2]);
            say(a, button, f[3]);
        }
    }

    private Activity login(String phone, String password) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.username_edit, phone);
        type(a, R.id.password_edit, password);
        // This only presses the button. Whether the screen finishes depends on the server's reply,
        // so callers wait for that where they need it.
        click(a, R.id.login_btn);
        return a;
    }

    @Test
    public void register() {
        String phone = phone();
        Activity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        sendCode(a, phone);
        assertNotNull(store.lastCode(phone, "1"));
        type(a, R.id.password_edit, "pw123456");
        // Registering with the code field still empty is refused with the empty-code message.
        say(a, R.id.register_btn, "验证码不能为空");
        type(a, R.id.code_edit, store.lastCode(phone, "1"));
        say(a, R.id.register_btn, "注冊成功！");
        // A finished screen, plus a server-side login that returns code "0", shows the account was
        // actually created.
        assertTrue(a.isFinishing());
        assertEquals("0", store.call("app/login", Map.of("phone", phone, "password", "pw123456")).get("code"));
    }

    @Test
    public void loginFlow() {
        String phone = user("secret1");
        Activity a = login(phone, "wrong");
        // A wrong password leaves the user logged out: no screen is started and App.userid is
        // still empty.
        toast("密码错误");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", App.userid);
        type(a, R.id.password_edit, "secret1");
        click(a, R.id.login_btn);
        // The successful login completes later, so the test waits for the screen to finish before
        // checking what it started.
        waitFor(a::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The saved user id must equal the one the server returns for the same credentials, and it
        // must also be persisted in SharedPref under userid.
        assertEquals(store.call("app/login", Map.of("phone", phone, "password", "secret1")).get("userid"), App.userid);
        assertEquals(phone, App.username);
        assertEquals(App.userid, SharedPref.getInstance(RuntimeEnvironment.getApplication()).getString("userid", ""));

        // A fresh login screen is used for the two links, because the first one is already
        // finishing.
        Activity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(b, R.id.regist_texv);
        assertTrue(next(b) instanceof RegistActivity);
        click(b, R.id.findpassword_texv);
        assertTrue(next(b) instanceof FindPasswordActivity);
    }

    @Test
    public void resetPassword() {
        String phone = user("oldpass");
        Activity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        sendCode(a, phone);
        type(a, R.id.password_edit, "newpass");
        // A code that does not match is refused, and the screen stays open.
        type(a, R.id.code_edit, "000000");
        say(a, R.id.submit_btn, "验证码错误");
        assertFalse(a.isFinishing());
        type(a, R.id.code_edit, store.lastCode(phone, "2"));
        say(a, R.id.submit_btn, "修改密码成功！");
        assertTrue(a.isFinishing());
        // The new password must then work through the login screen, and the server must refuse the
        // old one.
        Activity b = login(phone, "newpass");
        waitFor(b::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        assertEquals("密码错误", store.call("app/login", Map.of("phone", phone, "password", "oldpass")).get("msg"));
    }

    @Test
    public void formChecks_login() {
        Activity a = login("", "x");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // A 10-digit number is rejected as an invalid phone.
        type(a, R.id.username_edit, "1380013800");
        say(a, R.id.login_btn, "手机号不合法");
        // A registered number keeps the phone checks out of the way, so only the empty password is
        // tested.
        type(a, R.id.username_edit, user("pw"));
        type(a, R.id.password_edit, "");
        say(a, R.id.login_btn, "密码不能为空");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("", App.userid);
    }

    @Test
    public void formChecks_register() {
        Activity a = Robolectric.buildActivity(RegistActivity.class).setup().get();
        Button code = a.findViewById(R.id.code_btn);
        String[][] sends = {{"", "手机号不能为空"}, {"1380013800", "手机号不合法"}};
        for (String[] s : sends) {
            type(a, R.id.username_edit, s[0]);
            say(a, R.id.code_btn, s[1]);
        }
        type(a, R.id.username_edit, user("pw"));
        // A code request for a registered number is refused. The button keeps its original label
        // and stays enabled, so no countdown was started.
        say(a, R.id.code_btn, "该手机号已注册");
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());
        // Each row leaves exactly one field empty and uses a fresh number, so the phone itself is
        // valid.
        String[][] forms = {{"", "p", "1", "用户名不能为空"}, {phone(), "", "1", "密码不能为空"}, {phone(), "p", "", "验证码不能为空"}};
        refuses(a, R.id.register_btn, forms);
        assertFalse(a.isFinishing());
    }

    @Test
    public void formChecks_findPassword() {
        Activity a = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        Button code = a.findViewById(R.id.code_btn);
        type(a, R.id.username_edit, "");
        say(a, R.id.code_btn, "手机号不能为空");
        type(a, R.id.username_edit, phone());
        // A fresh number is unregistered, so the find-password screen refuses to send a code to
        // it.
        say(a, R.id.code_btn, "该手机号未注册");
        assertTrue(code.isEnabled());
        String phone = user("pw");
        String[][] forms = {{"", "p", "1", "用户名不能为空"}, {phone, "", "1", "密码不能为空"}, {phone, "p", "", "验证码不能为空"}};
        refuses(a, R.id.submit_btn, forms);
        assertFalse(a.isFinishing());
        // The refused submissions must not have changed the password: the original one still logs
        // in.
        assertEquals("0", store.call("app/login", Map.of("phone", phone, "password", "pw")).get("code"));
    }
}
