/*
 * Robolectric tests of MeActivity and MeInfoActivity: the profile summary and its counts, the
 * buttons that open other screens, VIP expiry display, editing and saving the profile, a failed
 * avatar upload and offline behaviour. Users are seeded with load, whose first argument lists
 * videos as JSON and whose other arguments give each user's fields, and coins and VIP periods are
 * set through Grant. up() clears App.apiMeTUserEntity so MeActivity has to request the profile
 * unless a test sets one. Private fields such as menuWindow and loadingDialog are read with
 * ReflectionHelpers.
 */
package xin.wenbo.fengwang;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import server.Grant;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.ui.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Before
    public void up() {
        TestServer.get();
        // Without this, a profile cached by an earlier test would be shown instead of being loaded
        // for the current user.
        App.apiMeTUserEntity = null;
    }

    @After
    public void close() {
        closeAll();
    }

    @Test
    public void failedAvatarUploadEndsTheSave() throws Exception {
        login(user());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The profile that login stored in App.apiMeTUserEntity is handed to the edit screen as
        // the "userinfo" extra.
        MeInfoActivity edit = open(MeInfoActivity.class, new Intent().putExtra("userinfo", App.apiMeTUserEntity));
        click(edit, R.id.avatar_imgv);
        ((View) ReflectionHelpers.getField(ReflectionHelpers.getField(edit, "menuWindow"), "btn_pick_photo")).performClick();
        // The chosen image is an empty temp file, so the save below has to go through the upload
        // failure path.
        File picked = File.createTempFile("avatar", ".jpg"); // empty: the uploader refuses it
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        click(edit, R.id.save_texv);
        toast("头像上传失败！");
        // The failure must also dismiss the loading dialog, read from the private field
        // loadingDialog.
        assertFalse(((Dialog) ReflectionHelpers.getField(edit, "loadingDialog")).isShowing());
    }

    @Test
    public void meShowsProfileAndOpensItsScreens() throws Exception {
        // load returns the new user ids in argument order; the video's create_userid:2 refers to
        // the second user, which is why video(u[1], "别人的") finds it.
        String[] u = load("{create_userid:2,title:'别人的'}", "nickname:'小明',signature:'你好',sex:1", "nickname:'乙'", "nickname:'丙'");
        Grant.coins(u[0], 30);
        // u[0] follows u[1], and u[1] and u[2] follow u[0], giving the follows count "1" and the
        // fans count "2" checked below.
        call("app/me/addFollow", "create_userid", u[0], "target_userid", u[1]);
        call("app/me/addFollow", "create_userid", u[1], "target_userid", u[0]);
        call("app/me/addFollow", "create_userid", u[2], "target_userid", u[0]);
        call("app/vediocomment/edit", "create_userid", u[0], "comment", "好看", "video_id", video(u[1], "别人的"));
        App.userid = u[0];
        MeActivity me = open(MeActivity.class);
        waitFor(() -> text(me, R.id.nickname_texv).equals("小明"));
        assertEquals("1", text(me, R.id.my_follows_texv));
        assertEquals("2", text(me, R.id.my_fans_texv));
        assertEquals("1", text(me, R.id.my_comment_texv));
        // The account number is 100000 plus the numeric user id; for id 7 it reads "MID: 100007".
        assertEquals("MID: " + (100000 + Integer.parseInt(u[0])), text(me, R.id.account_texv));
        assertEquals("蜜蜂糖: 30颗", text(me, R.id.coin_texv));
        assertEquals("个性签名: 你好", text(me, R.id.signature_texv));
        assertEquals(R.mipmap.sex_man, icon(me, R.id.sex_imgv));
        int[] ids = {R.id.my_follows_btn, R.id.my_fans_btn, R.id.my_comment_btn, R.id.vip_lint, R.id.recharge_lint,
                R.id.collection_lint, R.id.trail_lint, R.id.works_lint, R.id.setting_lint};
        Class<?>[] to = {MyFollowsActivity.class, MyFansActivity.class, MyCommentActivity.class, VipActivity.class,
                RechargeActivity.class, CollectionActivity.class, TrailActivity.class, WorksActivity.class, SettingActivity.class};
        // ids and to are parallel: each button click must start the activity at the same index.
        for (int i = 0; i < ids.length; i++) {
            click(me, ids[i]);
            assertEquals(to[i].getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        }
        click(me, R.id.meinfo_lint);
        MeInfoActivity edit = next(me);
        assertEquals("小明", ((EditText) edit.findViewById(R.id.nickname_edit)).getText().toString());
        // logged out: no profile request, the login screen opens instead
        App.userid = "xx";
        App.apiMeTUserEntity = null;
        MeActivity out = open(MeActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // With no profile request made, the nickname stays empty.
        assertEquals("", text(out, R.id.nickname_texv));
    }

    @Test
    public void vipExpiryShowsDateAndIconByBranch() throws Exception {
        // Three users and no videos; u[0] gets a future expiry, u[1] a past one and u[2] none.
        String[] u = load("", "nickname:'v0'", "nickname:'v1'", "nickname:'v2'");
        Grant.vip(u[0], "2099-05-06 07:08:09");
        Grant.vip(u[1], "2001-02-03 04:05:06");
        // Only the date part of the expiry is shown, and an empty string when there is none; the
        // icon is the VIP one only for the future date.
        String[] date = {"2099-05-06", "2001-02-03", ""};
        int[] icon = {R.mipmap.vip_icon, R.mipmap.vip_no_icon, R.mipmap.vip_no_icon};
        for (int i = 0; i < 3; i++) {
            App.userid = u[i];
            App.apiMeTUserEntity = null;
            MeActivity me = open(MeActivity.class);
            String name = "v" + i;
            waitFor(() -> text(me, R.id.nickname_texv).equals(name));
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
        waitFor(() -> text(me, R.id.nickname_texv).equals("旧名"));
        click(me, R.id.meinfo_lint);
        MeInfoActivity edit = next(me);
        // The stored sex 0 is shown as "女"; the dialog's item 1 is "男", which is saved as 1.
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
        // DatePickerDialog months run from 0, so month 5 is June and the field shows "1995-6-7",
        // without zero-padding.
        dp.updateDate(1995, 5, 7);
        dp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The date callback runs as posted work, so the looper is idled before the field is read.
        shadowOf(edit.getMainLooper()).idle();
        assertEquals("1995-6-7", text(edit, R.id.birthday_texv));
        click(edit, R.id.city_texv);
        // Cancelling the city dialog shows the "取消选择" toast and leaves the city unchanged.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(edit.getMainLooper()).idle();
        assertEquals("取消选择", ShadowToast.getTextOfLatestToast());
        assertEquals("北京", text(edit, R.id.city_texv));
        click(edit, R.id.city_texv);
        AlertDialog city = ShadowAlertDialog.getLatestAlertDialog();
        // Item 4 of the city list is "杭州", and clicking it sets the field.
        assertEquals("杭州", city.getListView().getAdapter().getItem(4).toString());
        shadowOf(city).clickOnItem(4);
        assertEquals("杭州", text(edit, R.id.city_texv));
        click(edit, R.id.save_texv);
        waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> saved = info(u[0], u[0]);
        assertEquals("新名", saved.get("nickname"));
        assertEquals("新签名", saved.get("signature"));
        assertEquals(1, saved.get("sex"));
        assertEquals("杭州", saved.get("city"));
        assertEquals("1995-6-7", saved.get("birthday"));
        waitFor(() -> text(me, R.id.nickname_texv).equals("新名")); // UserEvent reloads the profile
        // log out (the screen then ends the process after 1 s: the looper is not advanced past it here)
        click(edit, R.id.exit_btn);
        // Logging out clears App.userid and stores "xx" as the userid in SharedPref.
        assertNull(App.userid);
        assertEquals("xx", SharedPref.getInstance(edit).getString("userid", ""));
    }

    @Test
    public void offlineProfileAndSaveAreTold() throws Exception {
        login(user());
        // The edit screen is opened while still online and holding the profile; clearing the cache
        // afterwards makes MeActivity need a request, which fails once offline.
        MeInfoActivity edit = open(MeInfoActivity.class, new Intent().putExtra("userinfo", App.apiMeTUserEntity));
        App.apiMeTUserEntity = null;
        offline();
        open(MeActivity.class);
        refused();
        click(edit, R.id.save_texv);
        refused();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the saving spinner
    }
}
