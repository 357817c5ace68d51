/*
 * Tests UploadActivity, which gets a video path in the "videoPath" extra. The screen checks the
 * file's existence, size and duration, loads the user's coin limit from the server into the coin
 * field's hint, and validates the form before sending. clip makes temporary files whose metadata
 * the Robolectric media retriever reports. upload taps the button and returns only the toast shown
 * right away, so null means the form passed and a request went out. After a successful publish the
 * video is found in the home recommend list, its detail screen and the server's stored record.
 * setUp resets shared state and tearDown closes the screens opened with open().
 */
package xin.wenbo.fengwang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import java.io.File;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.Store;
import xin.wenbo.fengwang.ui.HomeActivity;
import xin.wenbo.fengwang.ui.UploadActivity;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.ui.fragment.RecommendFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /** A video file of the given size whose duration (ms) and first frame the media retriever reports. */
    static String clip(long ms, long size) throws Exception {
        // setLength fixes the file size without writing data. The nanoTime written at the start
        // makes two clips of the same size differ in their bytes.
        File f = File.createTempFile("clip", ".mp4");
        f.deleteOnExit();
        try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
            r.setLength(size);
            r.writeLong(System.nanoTime());
        }
        // The retriever shadow answers only for data sources registered here. The 64x36 bitmap is
        // the frame at time 1, and the duration is given as a decimal string of milliseconds.
        DataSource ds = DataSource.toDataSource(f.getPath());
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        ShadowMediaMetadataRetriever.addFrame(ds, 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        return f.getPath();
    }

    static UploadActivity openUpload(String path) {
        // Resetting before the build leaves only toasts shown while opening, so open-time errors
        // can be read right after.
        ShadowToast.reset();
        return Robolectric.buildActivity(UploadActivity.class, new Intent().putExtra("videoPath", path)).setup().get();
    }

    /** Taps Upload and returns the toast it shows (null for none). */
    static String upload(UploadActivity a) {
        ShadowToast.reset();
        a.findViewById(R.id.upload).performClick();
        // This reads the toast synchronously, before any server answer arrives.
        return ShadowToast.getTextOfLatestToast();
    }

    static EditText edit(UploadActivity a, int id) {
        return a.findViewById(id);
    }

    static String login() throws Exception {
        // A new user is created on the server for each test; the city is cleared so the screen
        // does not send an earlier test's value.
        App.userid = user();
        App.username = "u" + App.userid;
        App.city = "";
        return App.userid;
    }

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The coin limit could not be read at open, so the form takes more coins than the server allows. */
    @Test
    public void refusedSubmitCanBeRetried() throws Exception {
        login();
        // Going offline before open makes the coin-limit request fail with the upload-failed
        // toast.
        TestServer.offline();
        UploadActivity a = openUpload(clip(5000, 16));
        toast("视频上传失败！");
        TestServer.online();
        edit(a, R.id.title_edit).setText("t");
        edit(a, R.id.introduce_edit).setText("i");
        // 20 is above the limit of 10 seen in the other tests, and it is accepted only because the
        // limit never loaded.
        edit(a, R.id.coin_edit).setText("20");
        upload(a);
        // The button is enabled again when the server's refusal comes back, which marks the end of
        // the attempt.
        waitFor(() -> a.findViewById(R.id.upload).isEnabled());
        assertEquals("视频上传失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void publishedVideoIsServedListedOnHomeAndOpens() throws Exception {
        String me = login(), title = HomeFeedTest.tag() + "clip", path = clip(5000, 4096);
        UploadActivity up = openUpload(path);
        EditText coin = edit(up, R.id.coin_edit);
        // The hint changes only once the coin limit has arrived from the server, so the field's
        // own limit is in force from here on.
        waitFor(() -> "您当前可以最大设置10颗蜜蜂糖".contentEquals(coin.getHint()));
        edit(up, R.id.introduce_edit).setText("intro");
        assertEquals("视频标题不能为空！", upload(up));
        edit(up, R.id.title_edit).setText(title);
        coin.setText("3");
        // A null toast means the form passed every local check and the upload was sent.
        assertEquals(null, upload(up));
        waitFor(up::isFinishing);
        assertEquals("视频上传成功！", ShadowToast.getTextOfLatestToast());

        HomeActivity home = open(HomeActivity.class);
        Fragment rec = page(home, RecommendFragment.class);
        // This waits until exactly one entry with the new title appears, since the list fills in
        // asynchronously.
        waitFor(() -> HomeFeedTest.titles(rec, title).size() == 1);
        HomeFeedTest.tap(rec, title);
        // The detail screen is built from the intent the home list started, so it carries the
        // video's id.
        VedioDetailActivity detail = open(VedioDetailActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(title));

        Map<?, ?> v = (Map<?, ?>) store().call("app/vedio/info",
                Map.of("userid", me, "id", detail.getIntent().getStringExtra("id"))).get("data");
        assertEquals(3, v.get("coin"));
        // The 5000 ms clip is stored as 5, in whole seconds.
        assertEquals(5, v.get("time"));
        // The bytes served at the stored url must equal the local file, so the upload and download
        // are byte-for-byte exact.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), new URL((String) v.get("url")).openStream().readAllBytes());
        assertTrue(new URL((String) v.get("pic_url")).openStream().readAllBytes().length > 0);
    }

    @Test
    public void uploadRefusesBadFilesAndForms() throws Exception {
        Store store = store();
        String me = login();
        UploadActivity a = openUpload("/nonexistent/missing.mp4");
        assertEquals("视频文件不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // 151L << 20 is 151 MiB, just over the 150 MB limit, so the screen toasts and finishes at
        // open.
        a = openUpload(clip(5000, 151L << 20));
        assertEquals("视频文件不能大于150M", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());

        // 300000 ms (five minutes) and 999 ms are both refused on upload, while 299999 below
        // passes the duration check and stops at the empty introduction instead.
        for (long ms : new long[]{300000, 999}) {
            a = openUpload(clip(ms, 16));
            edit(a, R.id.title_edit).setText("t");
            edit(a, R.id.introduce_edit).setText("i");
            assertEquals("视频有问题！", upload(a));
            assertFalse(a.isFinishing());
        }

        a = openUpload(clip(299999, 16));
        EditText coin = edit(a, R.id.coin_edit);
        waitFor(() -> "您当前可以最大设置10颗蜜蜂糖".contentEquals(coin.getHint()));
        // The field clears a value above the limit of 10 and keeps 10 itself.
        coin.setText("11");
        assertEquals("", coin.getText().toString());
        coin.setText("10");
        assertEquals("10", coin.getText().toString());
        edit(a, R.id.title_edit).setText("t");
        assertEquals("视频简短介绍不能为空！", upload(a));
        assertFalse(a.isFinishing());
        // A total of 0 shows that none of the refused attempts reached the server.
        Map<?, ?> mine = (Map<?, ?>) store.call("app/me/vediolist", Map.of("userid", me)).get("data");
        assertEquals(0, mine.get("total"));
    }

    @Test
    public void failedSubmitIsToldAndCanBeRetried() throws Exception {
        login();
        UploadActivity a = openUpload(clip(5000, 64));
        waitFor(() -> String.valueOf(edit(a, R.id.coin_edit).getHint()).startsWith("您当前可以最大"));
        edit(a, R.id.title_edit).setText("t");
        edit(a, R.id.introduce_edit).setText("i");
        // The failure is set up after the screen has loaded its coin limit, so only the submit to
        // app/vedio/edit gets HTTP 500.
        failing("app/vedio/edit");
        upload(a);
        waitFor(() -> "视频上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        // The button is enabled again after the error, so the user can retry the same form.
        assertTrue(a.findViewById(R.id.upload).isEnabled());
        assertFalse(a.isFinishing());
    }
}
