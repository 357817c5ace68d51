/*
 * Robolectric tests that drive the settings screen and the screens it leads to, against the local
 * server that TestServer starts. The settings test flips the push switch both ways, checks the
 * stored "ispush" value and that a rebuilt screen shows it, clears the LitePal video cache, reads
 * the version toast and follows three rows to their screens. The feedback tests cover empty
 * content, success, a failed answer, a logged-out id and an offline server. The about test walks
 * the law page into five document screens and compares each one with its asset file.
 */
package xin.wenbo.fengwang;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;

import java.io.InputStream;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.ui.AboutMeActivity;
import xin.wenbo.fengwang.ui.FeedbackActivity;
import xin.wenbo.fengwang.ui.LawActivity;
import xin.wenbo.fengwang.ui.LoginActivity;
import xin.wenbo.fengwang.ui.PickMoneyActivity;
import xin.wenbo.fengwang.ui.SettingActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.PayTest.user;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        // This also brings the server back online if an earlier test left it offline, which
        // feedbackOfflineIsTold depends on.
        TestServer.get();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call sees only the screen
     * started by its own click; it throws if the click started nothing.
     */
    private static String opens(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settings() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        boolean was = ((Switch) s.findViewById(R.id.drawableSwitch)).isChecked();
        // The switch is flipped to !was and then back to was, so both directions are checked and
        // the stored preference ends as it started.
        for (boolean on : new boolean[]{!was, was}) {
            click(s, R.id.drawableSwitch);
            // The default !on makes a missing key fail the check instead of passing by default.
            assertEquals(on, SharedPref.getInstance(s).getBoolean("ispush", !on));
            // A fresh screen checks that the switch is set from the stored value at setup, not
            // only from the click.
            s = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(on, ((Switch) s.findViewById(R.id.drawableSwitch)).isChecked());
        }
        // One row is saved first, so the count is above zero before clearing even on an empty
        // database.
        ApiVedioListEntity v = new ApiVedioListEntity();
        v.setVedioid("1");
        v.setTitle("trail");
        assertTrue(v.saveOrUpdate());
        assertTrue(LitePal.count(ApiVedioListEntity.class) > 0);
        say(s, R.id.clear_relt, "本地缓存已经清理");
        assertEquals(0, LitePal.count(ApiVedioListEntity.class));
        click(s, R.id.checkversion_relt);
        // The pattern accepts for example "当前版本：1.0.3"; the first argument shows the real toast if
        // it fails.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("当前版本：\\d+(\\.\\d+)*"));
        assertEquals(FeedbackActivity.class.getName(), opens(s, R.id.faceback_relt));
        assertEquals(AboutMeActivity.class.getName(), opens(s, R.id.abort_relt));
        assertEquals(PickMoneyActivity.class.getName(), opens(s, R.id.pickmoney_relt));
    }

    @Test
    public void feedback() throws Exception {
        user(0);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        say(a, R.id.submit_btn, "反馈内容不能为空！");
        assertFalse(a.isFinishing());
        type(a, R.id.content_edit, "视频加载很快，希望多些分类");
        say(a, R.id.submit_btn, "提交成功！，感谢您的宝贵意见。");
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackFormChecks() {
        // With this id the server's answer ends in the failure toast, and the screen stays open
        // for another try.
        App.userid = "99999";
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(a, R.id.content_edit, "好");
        say(a, R.id.submit_btn, "提交失败");
        assertFalse(a.isFinishing());
        // With "xx" the tap starts the login screen instead of submitting; the intent is read from
        // the application's record of started activities.
        App.userid = "xx";
        click(a, R.id.submit_btn);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aboutAndLaw() throws Exception {
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        click(about, R.id.law_relt);
        LawActivity law = next(about);
        assertEquals("法律条款", text(law, R.id.title_texv));
        // The three arrays are read by the same index, so their orders must match row by row.
        int[] rows = {R.id.useragreement_relt, R.id.vipagreement_relt, R.id.privacy_relt, R.id.lllegalreport_relt, R.id.managermeasures_relt};
        String[] files = {"useragreement", "vipagreement", "privacy", "Illegalreport", "managermeasures"};
        String[] titles = {"用户协议", "会员协议", "隐私政策", "违法不良信息举报", "小蜜蜂职场社区管理办法"};
        for (int i = 0; i < 5; i++) {
            click(law, rows[i]);
            Activity d = next(law);
            assertEquals(titles[i], text(d, R.id.title_texv));
            // Comparing the view with the whole asset, after the non-empty check, shows the screen
            // loaded exactly that file.
            try (InputStream in = d.getAssets().open(files[i])) {
                String doc = new String(in.readAllBytes(), "UTF-8");
                assertFalse(doc.isEmpty());
                assertEquals(doc, text(d, R.id.content_texv));
            }
        }
    }

    @Test
    public void feedbackOfflineIsTold() throws Exception {
        user(0);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        type(a, R.id.content_edit, "反馈");
        // The server goes down only after the screen is set up, so only the submit meets the
        // refused connection.
        offline();
        click(a, R.id.submit_btn);
        refused();
        assertFalse(a.isFinishing());
    }
}
