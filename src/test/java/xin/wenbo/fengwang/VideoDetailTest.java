/*
 * Robolectric tests of the video detail screen, run against the shared TestServer. Each test calls
 * seed to create a fresh author, a viewer with a chosen coin balance and four videos, and logs in
 * as the viewer. It then opens VedioDetailActivity through detail, which waits until the author's
 * profile and the viewer's like/collect state sit on the screen's fields, so taps have something
 * to act on. Results are checked on screen, through toasts and started intents, and on the server
 * through videoInfo, info and coins. The login and App.apiMeTUserEntity are static, so rewardCoins
 * and buyRules log in again before relying on the server's balance.
 */
package xin.wenbo.fengwang;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.Grant;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.ui.RechargeActivity;
import xin.wenbo.fengwang.ui.TrailActivity;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.ui.VipActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    /**
     * Starts from a value that differs between runs, and each seed takes the next value, so titles
     * and nicknames of one seed differ from those of other seeds.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** Ids of a seeded author, viewer (with coins) and the author's videos, by title. */
    static class Seed {
        /**
         * author and viewer are user ids; tag is the suffix added to this seed's titles and
         * nicknames.
         */
        String author, viewer, tag;
        /**
         * Maps a short title without the tag, such as "免费", to the video id.
         */
        final Map<String, String> video = new HashMap<>();
    }

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** Taps, a pull and a comment that need the video or the viewer's like state, made while the server cannot answer. */
    @Test
    public void tapsBeforeTheDetailHasLoaded() throws Exception {
        Seed s = seed(20);
        // Offline before opening, so the screen's requests find no server to answer them.
        TestServer.offline();
        VedioDetailActivity a = open(VedioDetailActivity.class, new Intent().putExtra("id", s.video.get("免费")));
        pull(list(a, R.id.recommentscontentLayout));
        EditText edit = a.findViewById(R.id.comment_edit);
        edit.setText("早" + s.tag);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Like, dislike, collect, author avatar and reward; none of them may start an activity or
        // open the reward panel.
        for (int id : new int[]{R.id.goods_lint, R.id.bads_lint, R.id.collection_lint, R.id.avatar_imgv, R.id.reward_lint}) click(a, id);
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertEquals(View.GONE, a.findViewById(R.id.reward_layout_lint).getVisibility());
    }

    /** An author with three free videos and a priced one (8 coins), and a viewer with coins, logged in. */
    static Seed seed(int coins) throws Exception {
        Seed s = new Seed();
        s.tag = "" + SEQ.incrementAndGet();
        // Each row holds the short title, the file name of its url and the coin price; only 精品
        // costs anything, 8 coins.
        String[][] videos = {{"免费", "free", "0"}, {"精品", "paid", "8"}, {"免费二", "free2", "0"}, {"免费三", "free3", "0"}};
        StringBuilder json = new StringBuilder();
        for (String[] v : videos) {
            // create_userid:1 makes the first user passed to load the author of every video; a
            // comma goes before each object but the first.
            json.append(json.length() > 0 ? "," : "").append(String.format(
                    "{create_userid:1,title:'%s%s',url:'http://127.0.0.1:9/%s.mp4',coin:%s}", v[0], s.tag, v[1], v[2]));
        }
        String[] u = load(json.toString(), "nickname:'作者" + s.tag + "'", "nickname:'观众" + s.tag + "'");
        s.author = u[0];
        s.viewer = u[1];
        // Coins go to the viewer only, so the reward and buy checks count the author's coins from
        // 0.
        Grant.coins(s.viewer, coins);
        // Ids are looked up by the full tagged title.
        for (String[] v : videos) s.video.put(v[0], video(s.author, v[0] + s.tag));
        login(s.viewer);
        return s;
    }

    /** A field of the video as the server answers the viewer. */
    static Object videoInfo(Seed s, String video, String field) {
        // The answer depends on the viewer, which buyRules relies on: url is "" for a priced video
        // the viewer has not bought.
        return data(call("app/vedio/info", "userid", s.viewer, "id", s.video.get(video))).get(field);
    }

    /** Opens a video's detail once the author's profile and the viewer's like/collect state, which its taps read, have come. */
    static VedioDetailActivity detail(String id) {
        VedioDetailActivity a = open(VedioDetailActivity.class, new Intent().putExtra("id", id));
        // Reads the two private fields by name, so renaming them in the activity breaks this wait.
        waitFor(() -> ReflectionHelpers.getField(a, "apiMeTUserEntity") != null && ReflectionHelpers.getField(a, "apiVedioOperationStatueEntity") != null);
        return a;
    }

    @Test
    public void operations() throws Exception {
        Seed s = seed(0);
        // Registers the free video's url with Robolectric's media player shadow, 60000 ms long and
        // with no preparation delay, so the player can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/free.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VedioDetailActivity a = detail(s.video.get("免费"));
        assertEquals("免费" + s.tag, text(a, R.id.title_texv));
        click(a, R.id.play_view);
        // Play must both start the player and be counted once by the server.
        waitFor(() -> ((VideoPlayer) a.findViewById(R.id.video_player)).isPlaying() && Integer.valueOf(1).equals(videoInfo(s, "免费", "plays")));
        assertEquals(View.GONE, a.findViewById(R.id.play_view).getVisibility());
        // Pairs of a tap target and its count text: like, dislike and collect.
        int[][] toggles = {{R.id.goods_lint, R.id.goods_texv}, {R.id.bads_lint, R.id.bads_texv}, {R.id.collection_lint, R.id.collection_texv}};
        for (int[] t : toggles) {
            // Each toggle is tapped twice; its count must go to 1 and then back to 0.
            for (String n : new String[]{"1", "0"}) {
                // The author object held before the tap; waiting for a different object shows that
                // the reload has finished.
                Object author = ReflectionHelpers.getField(a, "apiMeTUserEntity");
                click(a, t[0]);
                // the reload after a toggle ends with the author's profile, which the follow tap below reads
                waitFor(() -> n.equals(text(a, t[1])) && ReflectionHelpers.getField(a, "apiMeTUserEntity") != author);
            }
        }
        // The second collect tap undoes the collection, and this toast reports it.
        assertTrue(ShadowToast.showedToast("取消收藏成功！"));
        click(a, R.id.share_lint);
        // A share tap is counted on the server.
        waitFor(() -> Integer.valueOf(1).equals(videoInfo(s, "免费", "shares")));
        click(a, R.id.is_follows_btn);
        waitFor(() -> "取消关注".equals(text(a, R.id.is_follows_btn)));
        // A follow toggled from the detail screen is checked as the viewer's relation to the
        // author.
        assertEquals(1, info(s.viewer, s.author).get("is_follow"));
        click(a, R.id.is_follows_btn);
        waitFor(() -> "关注".equals(text(a, R.id.is_follows_btn)));
        assertEquals(0, info(s.viewer, s.author).get("is_follow"));
    }

    @Test
    public void commentsAndRecommended() throws Exception {
        Seed s = seed(0);
        VedioDetailActivity a = detail(s.video.get("免费"));
        // The first row of the server's first recommended page, which the screen's list must show.
        Map<String, Object> top = ((List<Map<String, Object>>) data(call("app/vedio/recommendlistbyvedio", "pageNum", "1")).get("result")).get(0);
        RecyclerView recommended = list(a, R.id.recommendVediocontentLayout);
        waitFor(() -> recommended.getAdapter().getItemCount() > 2); // the header, the rows and the footer
        // Row 0 is the header, so row 1 is the first recommended video.
        assertTrue(row(recommended, 1).contains(top.get("title")));
        click(a, R.id.comment_lint);
        assertEquals(View.VISIBLE, a.findViewById(R.id.comment_content).getVisibility());
        EditText edit = a.findViewById(R.id.comment_edit);
        // An empty submit comes first; with the last assertion, it must not produce a failure
        // toast either.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        edit.setText("好看" + s.tag);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("评论成功！");
        // A sent comment raises the count to 1 and clears the input.
        waitFor(() -> "1".equals(text(a, R.id.comment_lint_num_texv)) && edit.length() == 0);
        RecyclerView comments = list(a, R.id.recommentscontentLayout);
        waitFor(() -> comments.getAdapter().getItemCount() > 1);
        // Row 0 of the comment list is the new comment.
        assertTrue(row(comments, 0).contains("好看" + s.tag));
        assertFalse(ShadowToast.showedToast("评论失败！"));
    }

    @Test
    public void rewardCoins() throws Exception {
        Seed s = seed(20);
        VedioDetailActivity a = detail(s.video.get("免费"));
        View panel = a.findViewById(R.id.reward_layout_lint);
        // Each step is the button, the viewer's balance after and the author's balance after. btn1
        // takes 1 of 20 (19, author 1), and btn4 takes 10 more (9, author 11).
        int[][] steps = {{R.id.reward_btn1, 19, 1}, {R.id.reward_btn4, 9, 11}};
        for (int[] step : steps) {
            click(a, R.id.reward_lint);
            assertEquals(View.VISIBLE, panel.getVisibility());
            click(a, step[0]);
            // A successful reward hides the panel again.
            waitFor(() -> panel.getVisibility() == View.GONE);
            assertTrue(ShadowToast.showedToast("打赏成功！"));
            assertEquals(step[1], coins(s.viewer));
            assertEquals(step[2], coins(s.author));
        }
        // Logs the viewer in again, now with a balance of 9, before trying btn5, which the viewer
        // cannot afford.
        login(s.viewer);
        click(a, R.id.reward_lint);
        click(a, R.id.reward_btn5);
        assertEquals("您的蜜蜂糖不够", text(a, R.id.tip_texv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cry_imgv).getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // As the author, the reward tap on one's own video is refused before the panel opens, and
        // no coins move.
        login(s.author);
        VedioDetailActivity own = detail(s.video.get("免费"));
        click(own, R.id.reward_lint);
        assertTrue(ShadowToast.showedToast("不能打赏自己的作品"));
        assertEquals(View.GONE, own.findViewById(R.id.reward_layout_lint).getVisibility());
        assertEquals(9, coins(s.viewer));
    }

    @Test
    public void buyRules() throws Exception {
        Seed s = seed(10);
        // two free videos a day for a non-VIP: the third comes without a url and leads to VIP
        assertEquals("http://127.0.0.1:9/free.mp4", videoInfo(s, "免费", "url"));
        assertEquals("http://127.0.0.1:9/free2.mp4", videoInfo(s, "免费二", "url"));
        // The third free video, opened on screen, shows the tip instead of playing.
        VedioDetailActivity third = detail(s.video.get("免费三"));
        assertEquals(View.VISIBLE, third.findViewById(R.id.tip_relt).getVisibility());
        assertEquals("非VIP用户每天只能看2个免费课程", text(third, R.id.tip_buy_texv));
        assertEquals("VIP通道", text(third, R.id.tip_coin_texv));
        click(third, R.id.tip_buy_btn);
        assertEquals(VipActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/free.mp4", videoInfo(s, "免费", "url")); // served today stays served
        // a priced video: only its buyers, a VIP too
        Grant.vip(s.viewer, "2099-01-01 00:00:00");
        // Even as a VIP, the viewer gets no url for the priced video until buying it.
        assertEquals("", videoInfo(s, "精品", "url"));
        // The app's cached viewer says 5 coins while the server holds 10. The buy tap is judged on
        // 5, below the price of 8, so it sends the viewer to recharge without a purchase on the
        // server.
        App.apiMeTUserEntity = new Gson().fromJson("{\"id\":\"" + s.viewer + "\",\"coin\":5}", ApiMeTUserEntity.class);
        VedioDetailActivity a = detail(s.video.get("精品"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip_relt).getVisibility());
        assertEquals("此视频为精品课程，需要单独购买", text(a, R.id.tip_buy_texv));
        assertEquals("价格：8颗蜜蜂糖", text(a, R.id.tip_coin_texv));
        click(a, R.id.tip_buy_btn);
        assertTrue(ShadowToast.showedToast("您的蜜蜂糖不够，请先购买蜜蜂糖！"));
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, coins(s.viewer));
        // Logging in again replaces the cached viewer with the server's 10 coins, enough to buy:
        // 10 - 8 leaves 2, and the author gets 8.
        login(s.viewer);
        click(a, R.id.tip_buy_btn);
        toast("购买成功！");
        waitFor(() -> a.findViewById(R.id.tip_relt).getVisibility() == View.GONE);
        assertEquals(2, coins(s.viewer));
        assertEquals(8, coins(s.author));
        // The paid url, registered like the free one, must now play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/paid.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(a, R.id.play_view);
        waitFor(((VideoPlayer) a.findViewById(R.id.video_player))::isPlaying);
    }

    @Test
    public void trailSavedOnceFromDetail() throws Exception {
        Seed s = seed(0);
        // Counts the ApiVedioListEntity rows stored by LitePal before the screen opens.
        int before = LitePal.count(ApiVedioListEntity.class);
        VedioDetailActivity a = detail(s.video.get("免费"));
        click(a, R.id.goods_lint); // a like reloads the video
        waitFor(() -> "1".equals(text(a, R.id.goods_texv)));
        // The opening and the reload after the like add one row, not two.
        assertEquals(before + 1, LitePal.count(ApiVedioListEntity.class));
        TrailActivity trail = open(TrailActivity.class);
        // Runs pending main-thread work so the trail screen has filled its list.
        shadowOf(getMainLooper()).idle();
        // The trail must show the title and the author's nickname.
        assertTrue(texts(trail.getWindow().getDecorView()).containsAll(List.of("免费" + s.tag, "网名：作者" + s.tag)));
    }
}
