/*
 * Tests which screen the splash opens, based on the stored "isfirst" and "userid" preferences, and
 * which values it copies into App. setUp clears App.userid and App.city so that any value the
 * tests later see was set by the splash. The splash helper builds LoadingActivity, checks its
 * image, and advances the main looper to just before and then just after the delay. It asserts
 * that a screen was started and the splash is finishing, and returns that screen's class. A
 * missing or zero "isfirst" leads to the guide, and 1 or 2 with a stored user leads to home.
 */
package xin.wenbo.fengwang;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import xin.wenbo.fengwang.ui.GuideActivity;
import xin.wenbo.fengwang.ui.HomeActivity;
import xin.wenbo.fengwang.ui.LoadingActivity;
import xin.wenbo.fengwang.ui.LoginActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SharedPref pref;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        App.userid = "";
        App.city = "";
    }

    /** Runs the splash through resume, its 3 s wait and pause (Umeng analytics); returns the screen it opened. */
    private Class<?> splash() {
        ActivityController<LoadingActivity> c = Robolectric.buildActivity(LoadingActivity.class).setup();
        Activity a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgv_loading).getVisibility());
        // At 2900 ms no screen may have started yet; the next 100 ms crosses the delay, so the
        // timing is checked on both sides.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(a).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(a.isFinishing());
        c.pause().stop();
        return classOf(next);
    }

    /**
     * A class that cannot be loaded becomes an AssertionError, so it fails the test as an
     * assertion.
     */
    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startOpensHomeForStoredUser() {
        pref.putInt("isfirst", 1);
        pref.putString("userid", "42");
        pref.putString("city", "北京");
        assertEquals(HomeActivity.class, splash());
        assertEquals("42", App.userid);
        assertEquals("北京", App.city);
    }

    @Test
    public void guideShowsOnceThenLeadsToLogin() {
        // With no preferences stored, the first start shows the guide.
        assertEquals(GuideActivity.class, splash());
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertTrue(TestServer.texts(guide.getWindow().getDecorView()).contains("立即体验"));
        guide.findViewById(R.id.start_btn).performClick();
        assertEquals(LoginActivity.class, classOf(shadowOf(guide).getNextStartedActivity()));
        assertTrue(guide.isFinishing());
        // After the guide's button is tapped, a second start skips the guide and, with no stored
        // user id, goes to login.
        assertEquals(LoginActivity.class, splash());
    }

    @Test
    public void startRules_firstRunAndLoggedOut() {
        // With a stored user, a missing "isfirst" or a value of 0 still shows the guide; only 2
        // opens home here.
        pref.putString("userid", "42");
        assertEquals(GuideActivity.class, splash());
        pref.putInt("isfirst", 0);
        assertEquals(GuideActivity.class, splash());
        pref.putInt("isfirst", 2);
        assertEquals(HomeActivity.class, splash());
        // Both "" and "xx" count as logged out. Presetting "7" shows that the splash overwrites
        // App.userid with the stored value, and with no stored city App.city falls back to "上海".
        for (String id : new String[]{"", "xx"}) {
            pref.putString("userid", id);
            App.userid = "7";
            assertEquals(LoginActivity.class, splash());
            assertEquals(id, App.userid);
            assertEquals("上海", App.city);
        }
    }
}
