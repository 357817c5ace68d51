/*
 * Exercises comments, replies, following and reporting on the video detail and reply screens in
 * Robolectric. Each test seeds data with seed(0), which supplies an author, a viewer, a tag
 * appended to texts, and videos keyed by title. Comments are created straight through the server
 * API, and the screens are opened on top of them. Assertions compare what the screens show with
 * what the server stored, and stored reports are read from the Store's private list by reflection.
 */
package xin.wenbo.fengwang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import xin.wenbo.fengwang.ui.ReportActivity;
import xin.wenbo.fengwang.ui.SecondCommentActivity;
import xin.wenbo.fengwang.ui.VedioDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static xin.wenbo.fengwang.TestServer.*;
import static xin.wenbo.fengwang.VideoDetailTest.*;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class CommentTest {
    @Before
    public void setUp() {
        // Called only for its side effect, so the test server exists before any screen is opened.
        TestServer.get();
    }

    @After
    public void tearDown() {
        // As an @After method, closeAll runs after every test, including one that fails.
        closeAll();
    }

    @Test
    public void reportFromTheIntroduction() throws Exception {
        Seed s = seed(0);
        VedioDetailActivity a = detail(s.video.get("免费"));
        // The introduction tab's recommended list has its own report icon, and the report screen
        // it opens names the video in its title.
        rowView(a, R.id.recommendVediocontentLayout, 0, R.id.report_vedio_imgv).performClick();
        assertEquals("视频：免费" + s.tag, text(TestServer.next(a), R.id.text_texv));
    }

    /** The viewer opens the free video on its comment tab; the author has commented on it and replied once. */
    private static VedioDetailActivity commented(Seed s) {
        // The author makes both the comment and its reply through the API, so the viewer's screens
        // show someone else's content.
        call("app/vediocomment/edit", "video_id", s.video.get("免费"), "create_userid", s.author, "comment", "首评" + s.tag);
        call("app/vediosecondcomment/edit", "target_id", comment(s), "create_userid", s.author, "comment", "回复" + s.tag);
        VedioDetailActivity a = detail(s.video.get("免费"));
        click(a, R.id.comment_lint);
        RecyclerView comments = list(a, R.id.recommentscontentLayout);
        waitFor(() -> comments.getAdapter().getItemCount() > 1);
        return a;
    }

    private static String comment(Seed s) {
        // Takes the first comment on page 1 of the free video. Each test seeds a single top-level
        // comment there, so this is the one just created.
        return (String) ((List<Map<String, Object>>) data(call("app/vediocomment/list", "video_id", s.video.get("免费"), "pageNum", "1")).get("result")).get(0).get("id");
    }

    private static View rowView(Activity a, int list, int position, int id) {
        RecyclerView rv = list(a, list);
        // row is called before the holder is looked up, because findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        row(rv, position);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void replies() throws Exception {
        Seed s = seed(0);
        VedioDetailActivity a = commented(s);
        rowView(a, R.id.recommentscontentLayout, 0, R.id.comment_texv).performClick();
        SecondCommentActivity r = TestServer.next(a);
        assertEquals("首评" + s.tag, text(r, R.id.comment_texv));
        RecyclerView replies = list(r, R.id.contentLayout);
        waitFor(() -> replies.getAdapter().getItemCount() > 1);
        assertTrue(row(replies, 0).contains("回复" + s.tag));
        // Tapping a reply makes the next reply quote that reply's author, as the input hint shows.
        rowView(r, R.id.contentLayout, 0, R.id.comment_texv).performClick();
        waitFor(() -> ("回复：作者" + s.tag).equals(((EditText) r.findViewById(R.id.comment_edit)).getHint().toString()));
        EditText edit = r.findViewById(R.id.comment_edit);
        // Pressing done while the field is still empty comes first. The test later expects 回复成功！
        // and no 回复失败！.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        edit.setText("同意");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("回复成功！");
        waitFor(() -> replies.getAdapter().getItemCount() > 2 && edit.length() == 0);
        // The newest reply comes first and quotes the answered reply in the form text// @author:
        // reply.
        assertTrue(row(replies, 0).contains("同意// @作者" + s.tag + ": 回复" + s.tag));
        assertFalse(ShadowToast.showedToast("回复失败！"));
        click(r, R.id.comment_texv); // back to the main comment: the reply quotes nobody
        edit.setText("直接回");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor(() -> replies.getAdapter().getItemCount() > 3 && edit.length() == 0);
        assertTrue(row(replies, 0).contains("直接回"));
        click(r, R.id.is_follows_btn);
        // Following flips the button text at once. The server state is polled until is_follow
        // becomes 1, and after unfollowing until it becomes 0.
        assertEquals("取消关注", text(r, R.id.is_follows_btn));
        waitFor(() -> Integer.valueOf(1).equals(info(s.viewer, s.author).get("is_follow")));
        click(r, R.id.is_follows_btn);
        assertEquals("关注", text(r, R.id.is_follows_btn));
        waitFor(() -> Integer.valueOf(0).equals(info(s.viewer, s.author).get("is_follow")));
        // With the server unreachable, a pull to refresh must leave the error view on the reply
        // screen.
        offline();
        pull(replies);
        listError(r.getWindow().getDecorView());
    }

    @Test
    public void report() throws Exception {
        Seed s = seed(0);
        VedioDetailActivity a = commented(s);
        click(a, R.id.report_vedio_imgv);
        Activity video = TestServer.next(a);
        assertEquals("视频：免费" + s.tag, text(video, R.id.text_texv));
        rowView(a, R.id.recommentscontentLayout, 0, R.id.report_btn).performClick();
        Activity comment = TestServer.next(a);
        // Each row holds the reason's radio button, the expected content as reason-title, the
        // target id, and the type: "1" for the video and "2" for the comment.
        String[][] cases = {{"" + R.id.report_rbtn2, "违法违规-视频：免费" + s.tag, s.video.get("免费"), "1"}, {"" + R.id.report_rbtn4, "其他-作者" + s.tag + ": 回复 首评" + s.tag, comment(s), "2"}};
        Activity[] screens = {video, comment};
        // Both report screens were opened before this loop and are submitted in turn; after each
        // submit, the last stored report must match that screen's row.
        for (int i = 0; i < 2; i++) {
            Activity r = screens[i];
            click(r, Integer.parseInt(cases[i][0]));
            click(r, R.id.submit_btn);
            waitFor(r::isFinishing);
            assertTrue(ShadowToast.showedToast("举报成功！，我们将审核举报内容。"));
            Map<String, Object> sent = reports().get(reports().size() - 1);
            assertEquals(cases[i][1], sent.get("content"));
            assertEquals(cases[i][2], sent.get("target_id"));
            assertEquals(cases[i][3], sent.get("type"));
            // The reporter must be the viewer, stored as an Integer.
            assertEquals(Integer.valueOf(s.viewer), sent.get("create_userid"));
        }
    }

    @Test
    public void followingOnesOwnCommentKeepsTheButton() throws Exception {
        Seed s = seed(0);
        call("app/vediocomment/edit", "video_id", s.video.get("免费"), "create_userid", s.viewer, "comment", "自评");
        call("app/vediosecondcomment/edit", "target_id", comment(s), "create_userid", s.viewer, "comment", "自回");
        VedioDetailActivity a = detail(s.video.get("免费"));
        click(a, R.id.comment_lint);
        waitFor(() -> list(a, R.id.recommentscontentLayout).getAdapter().getItemCount() > 1);
        rowView(a, R.id.recommentscontentLayout, 0, R.id.is_follows_btn).performClick();
        // Following oneself is refused with a toast on the detail row, on the reply screen's
        // header and on a reply row, and each button keeps its 关注 label.
        assertEquals("不能关注自己！", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list(a, R.id.recommentscontentLayout), 0).contains("关注"));
        rowView(a, R.id.recommentscontentLayout, 0, R.id.comment_texv).performClick();
        SecondCommentActivity r = TestServer.next(a);
        click(r, R.id.is_follows_btn);
        assertEquals("不能关注自己！", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", text(r, R.id.is_follows_btn));
        waitFor(() -> list(r, R.id.contentLayout).getAdapter().getItemCount() > 1);
        // The toasts are cleared so the next check can only see the toast from the reply row.
        ShadowToast.reset();
        rowView(r, R.id.contentLayout, 0, R.id.is_follows_btn).performClick();
        assertEquals("不能关注自己！", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list(r, R.id.contentLayout), 0).contains("关注"));
    }

    @Test
    public void reportOfflineIsTold() throws Exception {
        seed(0);
        // The report screen is opened directly with its intent extras, without going through the
        // detail screen.
        ReportActivity r = open(ReportActivity.class, new Intent().putExtra("type", "1").putExtra("target_id", "1").putExtra("text", "视频"));
        click(r, R.id.report_rbtn1);
        // Going offline after choosing a reason leaves only the submit to fail, and the screen
        // must stay open.
        offline();
        click(r, R.id.submit_btn);
        refused();
        assertFalse(r.isFinishing());
    }

    private static List<Map<String, Object>> reports() throws Exception {
        // Store keeps its reports private, so they are read by reflection from the store that
        // TestServer returns.
        Field f = Store.class.getDeclaredField("reports");
        f.setAccessible(true);
        return (List<Map<String, Object>>) f.get(store());
    }
}
