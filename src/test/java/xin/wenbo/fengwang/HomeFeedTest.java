/*
 * Robolectric tests drive the home screen against the store behind TestServer: they create videos
 * and follows directly with Store.call, set App.userid, App.city and App.apiMeTUserEntity, open
 * HomeActivity and read the follow, recommend and near feed fragments through their visible list
 * rows. Each test draws its own tag() and puts it at the start of every title and city it creates,
 * so titles() can ignore rows left in the shared store by other tests. setUp fetches the store
 * before each test and tearDown calls closeAll after it. Two further tests cover the add button's
 * record and gallery routes to UploadActivity, and the error shown by all three feeds when
 * offline.
 */
package xin.wenbo.fengwang;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.ui.CustomRecordActivity;
import xin.wenbo.fengwang.ui.HomeActivity;
import xin.wenbo.fengwang.ui.UploadActivity;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.ui.fragment.FollowFragment;
import xin.wenbo.fengwang.ui.fragment.NearFragment;
import xin.wenbo.fengwang.ui.fragment.RecommendFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    /**
     * Shared random source for tag(); distinct tags across tests are very likely but not
     * guaranteed.
     */
    static final Random RND = new Random();
    Store store;

    @Before
    public void setUp() {
        // Taken fresh before each test, so publish and the direct Store.call steps write to the
        // same data the opened screens later display.
        store = TestServer.get().store;
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Creates a video through the store's "app/vedio/edit" route with a fixed url; Map.of throws
     * NullPointerException on a null value, so author, title and city must be non-null, and "" is
     * passed for a video that should not belong to any city.
     */
    static void publish(Store s, String author, String title, String city) {
        s.call("app/vedio/edit", Map.of("create_userid", author, "url", "u.mp4", "title", title, "city", city));
    }

    /** The titles the user sees on a page that start with the test's tag. */
    static List<String> titles(Fragment f, String tag) {
        // Keeps the on-screen order of the rows, which is what the ordered List.of comparisons in
        // the tests rely on.
        return texts(list(f)).stream().filter(t -> t.startsWith(tag)).collect(Collectors.toList());
    }

    static void tap(Fragment f, String title) {
        // getChildCount counts only the rows currently laid out, so a title scrolled out of view
        // is not found and ends in the AssertionError below.
        RecyclerView rv = list(f);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(title)) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    static void search(Fragment f, String text) {
        // Sets the text and then simulates the keyboard's Done action, so the search runs as if
        // the user had submitted it from the keyboard.
        EditText edit = f.getView().findViewById(R.id.search_edit);
        edit.setText(text);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    static String tag() {
        // The trailing space keeps one tag from being a prefix of another: "T5 " is not a prefix
        // of "T55 x", because the third character there is '5', not a space.
        return "T" + RND.nextInt(1000000000) + " ";
    }

    @Test
    public void homeShowsThreeFeedsSearchesOpensDetailAndKeepsMeFresh() throws Exception {
        // A city made from the tag means the near feed for it can only hold this test's video.
        String me = user(), author = user(), tag = tag(), city = "C" + tag;
        // The followed author's video has an empty city, so it should show in the follow feed but
        // not in the near feed.
        publish(store, author, tag + "followed", "");
        publish(store, user(), tag + "near", city);
        store.call("app/me/addFollow", Map.of("create_userid", me, "target_userid", author));
        App.userid = me;
        App.city = city;
        // Clearing the cached profile makes the screen load it; the waitFor below only passes once
        // it is set again.
        App.apiMeTUserEntity = null;
        HomeActivity home = open(HomeActivity.class);
        Fragment follow = page(home, FollowFragment.class), rec = page(home, RecommendFragment.class);
        Fragment near = page(home, NearFragment.class);
        // The recommend feed is expected to list the later-published "near" video before
        // "followed", so it shows newer videos first.
        waitFor(() -> App.apiMeTUserEntity != null && titles(follow, tag).equals(List.of(tag + "followed"))
                && titles(near, tag).equals(List.of(tag + "near")) && titles(rec, tag).equals(List.of(tag + "near", tag + "followed")));
        assertEquals(me, App.apiMeTUserEntity.getId());

        // The partial text "foll" narrows the recommend feed to the one matching title.
        search(rec, tag + "foll");
        waitFor(() -> titles(rec, tag).equals(List.of(tag + "followed")));
        tap(rec, tag + "followed");
        // The row tap opens the detail screen with an "id" extra, checked by reading that id back
        // from the store's "app/vedio/info" route.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VedioDetailActivity.class.getName(), detail.getComponent().getClassName());
        Map<?, ?> v = (Map<?, ?>) store.call("app/vedio/info", Map.of("id", detail.getStringExtra("id"))).get("data");
        assertEquals(tag + "followed", v.get("title"));
        // An empty search brings back the unfiltered feed with both of this test's videos.
        search(rec, "");
        waitFor(() -> titles(rec, tag).size() == 2);

        // The nickname is changed in the store behind the app's back; only the posted UserEvent
        // leads to the new name appearing in App.apiMeTUserEntity.
        store.call("app/tuser/edit", Map.of("id", me, "nickname", "N" + tag));
        EventBus.getDefault().post(new UserEvent());
        waitFor(() -> ("N" + tag).equals(App.apiMeTUserEntity.getNickname()));
    }

    @Test
    public void nearFeedPagesRefreshesAndShowsEmpty() throws Exception {
        String author = user(), tag = tag(), city = "C" + tag;
        // Eleven videos, one more than a page: the first page shows ten, newest first, so tag+"10"
        // leads and tag+"9" follows.
        for (int i = 0; i < 11; i++) publish(store, author, tag + i, city);
        App.userid = author;
        App.city = city;
        HomeActivity home = open(HomeActivity.class);
        NearFragment near = page(home, NearFragment.class);
        SimpleRecAdapter<?, ?> items = near.getAdapter();
        waitFor(() -> items.getItemCount() == 10);
        assertEquals(List.of(tag + "10", tag + "9"), titles(near, tag).subList(0, 2));

        // Scrolling to position 10, past the ten loaded rows, asks for page two, which holds the
        // eleventh video.
        list(near).scrollToPosition(10);
        waitFor(() -> items.getItemCount() == 11);

        publish(store, author, tag + "new", city);
        list(near).scrollToPosition(0);
        // A pull-to-refresh reloads page one only, so the count drops back from 11 to 10 and the
        // newly published video comes first.
        pull(list(near));
        waitFor(() -> items.getItemCount() == 10 && titles(near, tag).indexOf(tag + "new") == 0);

        // A search with no match empties the adapter, and the page shows the "暂无数据" empty text.
        search(near, tag + "nothing");
        waitFor(() -> items.getItemCount() == 0 && texts(near.getView()).contains("暂无数据"));
    }

    @Test
    public void addButtonLeadsToUploadByRecordOrGallery() throws Exception {
        App.userid = user();
        App.city = "";
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.imv_add).performClick();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.btn_take_photo).performClick();
        // Choosing "take photo" closes the popup before CustomRecordActivity starts.
        assertFalse(popup.isShowing());
        CustomRecordActivity record = next(home);
        // Camera and audio are granted before recording so the record button is not held up by a
        // permission request.
        shadowOf(record.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        View recordBtn = record.findViewById(R.id.record_btn);
        recordBtn.performClick();
        // The first click starts recording; idling the main looper runs the work it posted before
        // the second click stops it and starts UploadActivity with a ".mp4" path.
        shadowOf(Looper.getMainLooper()).idle();
        recordBtn.performClick();
        Intent upload = shadowOf(record).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(upload.getStringExtra("videoPath").endsWith(".mp4"));

        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.imv_add).performClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("video/*", pick.getType());
        Robolectric.buildContentProvider(Gallery.class).create("media");
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        upload = shadowOf(home).getNextStartedActivity();
        assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/clip.mp4", upload.getStringExtra("videoPath"));
    }

    /** The system's media store as a gallery app answers it: the picked video's file. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and order and always answers one row with a
            // single "_data" column, the file path the upload screen is expected to receive.
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{"/sdcard/DCIM/clip.mp4"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedsShowTheErrorWhenOffline() throws Exception {
        App.userid = user();
        App.city = "";
        // Going offline before the screen opens makes each fragment's first load fail, and
        // listError is then checked on each page's own view.
        offline();
        HomeActivity home = open(HomeActivity.class);
        for (Class<? extends Fragment> cls : List.of(FollowFragment.class, RecommendFragment.class, NearFragment.class)) {
            listError(page(home, cls).getView());
        }
    }
}
