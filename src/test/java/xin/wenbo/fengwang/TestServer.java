package xin.wenbo.fengwang;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import server.ApiServer;
import server.Store;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts stubs/server once per sandbox, points the app at it, waits on the main looper;
 * the setup, screen and server helpers that the tests share.
 */
public final class TestServer {
    private static final Random RND = new Random();
    private static final Gson GSON = new Gson();
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    private static ApiServer server;

    /** Call before each test: also clears what one test's app leaves in statics for the next. */
    public static synchronized ApiServer get() {
        try {
            // ButterKnife re-enables clicks by a posted message that a test's end may drop.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // SharedPref keeps the preferences of the first test's application.
            Field instance = SharedPref.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            // Screens a test left open stay registered on the default EventBus.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        store();
        if (offline) online();
        return server;
    }

    private static boolean offline;
    private static int port;
    private static Store kept; // the data while the server is offline or failing

    /** The network is down: the server stops, so every request is refused, until online(). */
    public static synchronized void offline() {
        if (!offline) {
            port = server.port();
            kept = server.store;
            server.stop();
        }
        offline = true;
    }

    /** The server answers this path with an error (HTTP 500), the others as before, until online(). */
    public static synchronized void failing(String path) {
        offline();
        server = serve(new Store() {
            @Override
            public synchronized Map<String, Object> call(String p, Map<String, String> q) {
                if (p.equals(path)) throw new IllegalStateException("failing " + p);
                return kept.call(p, q);
            }
        });
    }

    /** The server answers again on its address, with the same data. */
    public static synchronized void online() {
        if (server.store != kept) server.stop(); // failing(): it still runs
        server = serve(kept);
        offline = false;
    }

    private static ApiServer serve(Store store) {
        try {
            Constructor<ApiServer> c = ApiServer.class.getDeclaredConstructor(int.class, Store.class);
            c.setAccessible(true);
            return c.newInstance(port, store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's data, without the per-test reset of get(). */
    public static synchronized Store store() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("fengwang.api.url", server.url());
            System.setProperty("fengwang.upload.url", server.url());
            System.setProperty("fengwang.download.url", server.url() + "files/");
        }
        return offline ? kept : server.store;
    }

    /** Runs the main looper until the condition holds (the server answers on another thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the screen that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a user sees on a screen, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    // ---- the server's data: setup and what it answers

    /** One call to the server; kv: keys and values in turn. */
    public static Map<String, Object> call(String path, String... kv) {
        Map<String, String> q = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        return store().call(path, q);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> data(Map<String, Object> answer) {
        return (Map<String, Object>) answer.get("data");
    }

    /** The user id as the user asker is told of it. */
    public static Map<String, Object> info(String asker, String id) {
        return data(call("app/tuser/info", "userid", asker, "id", id));
    }

    public static int coins(String id) {
        return (Integer) info(id, id).get("coin");
    }

    /** Loads users (JSON fields without phone/password, lenient) and videos into the server; returns the users' ids. */
    public static String[] load(String videos, String... users) throws Exception {
        String[] phones = new String[users.length], ids = new String[users.length];
        StringBuilder sb = new StringBuilder("{users:[");
        for (int i = 0; i < users.length; i++) {
            phones[i] = "13" + (100000000 + RND.nextInt(900000000));
            sb.append(i > 0 ? "," : "").append("{phone:'").append(phones[i]).append("',password:'pw',").append(users[i]).append('}');
        }
        Path f = Files.createTempFile("fw", ".json");
        f.toFile().deleteOnExit();
        Files.write(f, sb.append("],videos:[").append(videos).append("]}").toString().getBytes(StandardCharsets.UTF_8));
        store().load(f.toString());
        for (int i = 0; i < users.length; i++) ids[i] = (String) call("app/login", "phone", phones[i], "password", "pw").get("userid");
        return ids;
    }

    /** A fresh user (setup only); returns its id. */
    public static String user() throws Exception {
        return load("", "nickname:'新用户'")[0];
    }

    /** The id of the user's own video with this title (setup only). */
    @SuppressWarnings("unchecked")
    public static String video(String user, String title) {
        for (int p = 1; p < 9; p++)
            for (Map<String, Object> v : (List<Map<String, Object>>) data(call("app/me/vediolist", "userid", user, "pageNum", "" + p)).get("result"))
                if (title.equals(v.get("title"))) return (String) v.get("id");
        throw new AssertionError(title);
    }

    /** Logs the user in as the app keeps it: App.userid and the profile from the server. */
    public static void login(String userid) {
        App.userid = userid;
        App.apiMeTUserEntity = GSON.fromJson(GSON.toJson(info(userid, userid)), ApiMeTUserEntity.class);
    }

    // ---- screens

    /** Opens a screen; closeAll() closes it after the test, so none stays on the event bus. */
    public static <T extends Activity> T open(Class<T> cls, Intent... in) {
        ActivityController<T> c = Robolectric.buildActivity(cls, in.length > 0 ? in[0] : null).setup();
        OPEN.add(c);
        return c.get();
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view (toasts shown before are forgotten) and runs what it posted. */
    public static void click(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and waits for the toast the user is then shown. */
    public static void say(Activity a, int id, String toast) {
        click(a, id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Waits for a toast with this text. */
    public static void toast(String expected) {
        waitFor(() -> ShadowToast.showedToast(expected));
    }

    /** Waits for the toast that tells of a refused connection (the server is offline). */
    public static void refused() {
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Failed to connect"));
    }

    /** Waits until the list (R.id.contentLayout) under root shows its error view. */
    public static void listError(View root) {
        waitFor(() -> texts(root.findViewById(R.id.contentLayout)).contains("加载失败，下拉刷新重试"));
    }

    /** The page of this class that a screen shows. */
    public static <F extends Fragment> F page(FragmentActivity a, Class<F> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls + " not shown");
    }

    /** The resource an image view shows. */
    public static int icon(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The list inside the XRecyclerContentLayout with this id. */
    public static RecyclerView list(View root, int id) {
        return ((XRecyclerContentLayout) root.findViewById(id)).getRecyclerView();
    }

    public static RecyclerView list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    /** The list of a fragment's page. */
    public static RecyclerView list(Fragment f) {
        return list(f.getView(), R.id.contentLayout);
    }

    /** The texts of the list row at this position, scrolled into view. */
    public static List<String> row(RecyclerView rv, int pos) {
        waitFor(() -> {
            rv.scrollToPosition(pos);
            return rv.findViewHolderForAdapterPosition(pos) != null;
        });
        return texts(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /** Taps the list row at this position. */
    public static void tap(RecyclerView rv, int pos) {
        row(rv, pos);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Pull to refresh: what the swipe layout calls when the user pulls the list down. */
    public static void pull(RecyclerView rv) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) rv.getParent();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }
}
