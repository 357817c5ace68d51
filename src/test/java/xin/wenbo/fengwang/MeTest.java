package xin.wenbo.fengwang;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.ui.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    static final Random RND = new Random();
    static final List<ActivityController<?>> OPEN = new ArrayList<>();

    /** Loads users (JSON fields without phone/password, lenient) and videos into the server; returns the users' ids. */
    static String[] load(String videos, String... users) throws Exception {
        String[] phones = new String[users.length], ids = new String[users.length];
        StringBuilder sb = new StringBuilder("{users:[");
        for (int i = 0; i < users.length; i++) {
            phones[i] = "13" + (100000000 + RND.nextInt(900000000));
            sb.append(i > 0 ? "," : "").append("{phone:'").append(phones[i]).append("',password:'pw',").append(users[i]).append('}');
        }
        Path f = Files.createTempFile("fw", ".json");
        Files.write(f, sb.append("],videos:[").append(videos).append("]}").toString().getBytes(StandardCharsets.UTF_8));
        TestServer.get().store.load(f.toString());
        for (int i = 0; i < users.length; i++) ids[i] = (String) call("app/login", "phone", phones[i], "password", "pw").get("userid");
        return ids;
    }

    static Map<String, Object> call(String path, String... kv) {
        Map<String, String> q = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        return TestServer.get().store.call(path, q);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> info(String asker, String id) {
        return (Map<String, Object>) call("app/tuser/info", "userid", asker, "id", id).get("data");
    }

    /** The id of the user's own video with this title (setup only). */
    @SuppressWarnings("unchecked")
    static String video(String user, String title) {
        for (int p = 1; p < 9; p++)
            for (Map<String, Object> v : (List<Map<String, Object>>) ((Map<String, Object>) call("app/me/vediolist", "userid", user, "pageNum", "" + p).get("data")).get("result"))
                if (title.equals(v.get("title"))) return (String) v.get("id");
        throw new AssertionError(title);
    }

    static <T extends Activity> T open(Class<T> cls, Intent... in) {
        ActivityController<T> c = Robolectric.buildActivity(cls, in.length > 0 ? in[0] : null).setup();
        OPEN.add(c);
        return c.get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(a.getMainLooper()).idle();
    }

    static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Before
    public void up() {
        TestServer.get();
        App.apiMeTUserEntity = null;
    }

    @After
    public void close() {
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    @Test
    public void meShowsProfileAndOpensItsScreens() throws Exception {
        String[] u = load("{create_userid:2,title:'别人的'}", "nickname:'小明',signature:'你好',coin:30,sex:1", "nickname:'乙'", "nickname:'丙'");
        call("app/me/addFollow", "create_userid", u[0], "target_userid", u[1]);
        call("app/me/addFollow", "create_userid", u[1], "target_userid", u[0]);
        call("app/me/addFollow", "create_userid", u[2], "target_userid", u[0]);
        call("app/vediocomment/edit", "create_userid", u[0], "comment", "好看", "video_id", video(u[1], "别人的"));
        App.userid = u[0];
        MeActivity me = open(MeActivity.class);
        TestServer.waitFor(() -> text(me, R.id.nickname_texv).equals("小明"));
        assertEquals("1", text(me, R.id.my_follows_texv));
        assertEquals("2", text(me, R.id.my_fans_texv));
        assertEquals("1", text(me, R.id.my_comment_texv));
        assertEquals("MID: " + (100000 + Integer.parseInt(u[0])), text(me, R.id.account_texv));
        assertEquals("蜜蜂糖: 30颗", text(me, R.id.coin_texv));
        assertEquals("个性签名: 你好", text(me, R.id.signature_texv));
        assertEquals(R.mipmap.sex_man, icon(me, R.id.sex_imgv));
        int[] ids = {R.id.my_follows_btn, R.id.my_fans_btn, R.id.my_comment_btn, R.id.vip_lint, R.id.recharge_lint,
                R.id.collection_lint, R.id.trail_lint, R.id.works_lint, R.id.setting_lint};
        Class<?>[] to = {MyFollowsActivity.class, MyFansActivity.class, MyCommentActivity.class, VipActivity.class,
                RechargeActivity.class, CollectionActivity.class, TrailActivity.class, WorksActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(me, ids[i]);
            assertEquals(to[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        }
        click(me, R.id.meinfo_lint);
        MeInfoActivity edit = TestServer.next(me);
        assertEquals("小明", ((EditText) edit.findViewById(R.id.nickname_edit)).getText().toString());
        // logged out: no profile request, the login screen opens instead
        App.userid = "xx";
        App.apiMeTUserEntity = null;
        MeActivity out = open(MeActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", text(out, R.id.nickname_texv));
    }

    @Test
    public void vipExpiryShowsDateAndIconByBranch() throws Exception {
        String[] u = load("", "nickname:'v0',vip_expire:'2099-05-06 07:08:09'", "nickname:'v1',vip_expire:'2001-02-03 04:05:06'", "nickname:'v2'");
        String[] date = {"2099-05-06", "2001-02-03", ""};
        int[] icon = {R.mipmap.vip_icon, R.mipmap.vip_no_icon, R.mipmap.vip_no_icon};
        for (int i = 0; i < 3; i++) {
            App.userid = u[i];
            App.apiMeTUserEntity = null;
            MeActivity me = open(MeActivity.class);
            String name = "v" + i;
            TestServer.waitFor(() -> text(me, R.id.nickname_texv).equals(name));
            assertEquals(date[i], text(me, R.id.vip_expire_texv));
            assertEquals("user " + i, icon[i], icon(me, R.id.vip_imgv));
        }
        // a cached profile is shown without a request; an unparsable expiry shows the no-VIP icon
        App.apiMeTUserEntity = new Gson().fromJson("{nickname:'缓存',vip_expire:'2099/01/01'}", ApiMeTUserEntity.class);
        MeActivity me = open(MeActivity.class);
        assertEquals("缓存", text(me, R.id.nickname_texv));
        assertEquals(R.mipmap.vip_no_icon, icon(me, R.id.vip_imgv));
    }

    @Test
    public void editProfileSavesAndMeReloads() throws Exception {
        String[] u = load("", "nickname:'旧名',sex:0,city:'北京',birthday:'2000-1-2',signature:'旧签名'");
        App.userid = u[0];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MeActivity me = open(MeActivity.class);
        TestServer.waitFor(() -> text(me, R.id.nickname_texv).equals("旧名"));
        click(me, R.id.meinfo_lint);
        MeInfoActivity edit = TestServer.next(me);
        assertEquals("女", text(edit, R.id.sex_texv));
        assertEquals("北京", text(edit, R.id.city_texv));
        assertEquals("2000-1-2", text(edit, R.id.birthday_texv));
        ((EditText) edit.findViewById(R.id.nickname_edit)).setText("新名");
        ((EditText) edit.findViewById(R.id.signature_edit)).setText("新签名");
        click(edit, R.id.sex_texv);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("男", text(edit, R.id.sex_texv));
        click(edit, R.id.birthday_texv);
        DatePickerDialog dp = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dp.updateDate(1995, 5, 7);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(edit.getMainLooper()).idle();
        assertEquals("1995-6-7", text(edit, R.id.birthday_texv));
        click(edit, R.id.city_texv);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(edit.getMainLooper()).idle();
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        assertEquals("北京", text(edit, R.id.city_texv));
        click(edit, R.id.city_texv);
        AlertDialog city = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("杭州", city.getListView().getAdapter().getItem(4).toString());
        shadowOf(city).clickOnItem(4);
        assertEquals("杭州", text(edit, R.id.city_texv));
        click(edit, R.id.save_texv);
        TestServer.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = info(u[0], u[0]);
        assertEquals("新名", saved.get("nickname"));
        assertEquals("新签名", saved.get("signature"));
        assertEquals(1, saved.get("sex"));
        assertEquals("杭州", saved.get("city"));
        assertEquals("1995-6-7", saved.get("birthday"));
        TestServer.waitFor(() -> text(me, R.id.nickname_texv).equals("新名")); // UserEvent reloads the profile
        // log out (the screen then ends the process after 1 s: the looper is not advanced past it here)
        click(edit, R.id.exit_btn);
        assertNull(App.userid);
        assertEquals("xx", SharedPref.getInstance(edit).getString("userid", ""));
    }
}
