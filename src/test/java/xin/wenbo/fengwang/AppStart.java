/*
 * Launches the app from its splash screen against the test server and prints what it reaches. It
 * prints the server URL and the splash screen, then, after three simulated seconds, the next
 * started screen and every text on it.
 */
package xin.wenbo.fengwang;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import xin.wenbo.fengwang.ui.LoadingActivity;

/** The README's start runner (not a test): the app in Robolectric against stubs/server, from its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        System.out.println("[app] server at " + TestServer.get().url());
        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        System.out.println("[app] " + splash.getClass().getSimpleName() + " shown; waiting 3 s");
        // Advances the main looper's clock by three seconds so that delayed work posted by the
        // splash screen runs.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity next = TestServer.next(splash);
        // A null next means the splash screen started no other screen within those three seconds.
        System.out.println("[app] screen reached: " + (next == null ? "none" : next.getClass().getSimpleName()));
        if (next != null) {
            for (String text : TestServer.texts(next.getWindow().getDecorView())) System.out.println("[app]   " + text);
        }
    }
}
