package xin.wenbo.fengwang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.calravio.ycvideoplayerlib.player.VideoPlayer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.litepal.LitePal;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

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

@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 100000));
    private static final Gson GSON = new Gson();

    /** Ids of a seeded author, viewer (with coins) and the author's videos, by title. */
    static class Seed {
        String author, viewer, tag;
        final Map<String, String> video = new HashMap<>();
    }

    @Before
    public void setUp() {
        TestServer.get();
    }

    static Map<String, Object> call(String path, String... kv) {
        Map<String, String> q = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) q.put(kv[i], kv[i + 1]);
        return TestServer.get().store.call(path, q);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> data(Map<String, Object> answer) {
        return (Map<String, Object>) answer.get("data");
    }

    /** Loads an author with a free, a priced (8 coins) and a url-less free video, and a viewer with coins; logs the viewer in. */
    @SuppressWarnings("unchecked")
    static Seed seed(int coins) throws Exception {
        Seed s = new Seed();
        s.tag = "" + SEQ.incrementAndGet();
        String pa = String.format("135%08d", SEQ.incrementAndGet()), pv = String.format("136%08d", SEQ.incrementAndGet());
        String json = "{'users':[{'phone':'" + pa + "','password':'pw','nickname':'作者" + s.tag + "'},"
                + "{'phone':'" + pv + "','password':'pw','nickname':'观众" + s.tag + "','coin':" + coins + "}],"
                + "'videos':[{'create_userid':1,'title':'免费" + s.tag + "','url':'http://127.0.0.1:9/free.mp4','introduce':'简介" + s.tag + "'},"
                + "{'create_userid':1,'title':'精品" + s.tag + "','url':'http://127.0.0.1:9/paid.mp4','coin':8},"
                + "{'create_userid':1,'title':'会员" + s.tag + "','url':'','coin':0}]}";
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        TestServer.get().store.load(file.toString());
        s.author = (String) call("app/login", "phone", pa, "password", "pw").get("userid");
        s.viewer = (String) call("app/login", "phone", pv, "password", "pw").get("userid");
        for (Map<String, Object> v : (List<Map<String, Object>>) data(call("app/me/vediolist", "userid", s.author, "pageNum", "1")).get("result")) {
            s.video.put(((String) v.get("title")).replace(s.tag, ""), (String) v.get("id"));
        }
        login(s.viewer);
        return s;
    }

    static void login(String userid) {
        App.userid = userid;
        App.apiMeTUserEntity = GSON.fromJson(GSON.toJson(data(call("app/tuser/info", "userid", userid, "id", userid))), ApiMeTUserEntity.class);
    }

    static int coins(String userid) {
        return (Integer) data(call("app/tuser/info", "userid", userid, "id", userid)).get("coin");
    }

    static Object info(Seed s, String video, String field) {
        return data(call("app/vedio/info", "userid", s.viewer, "id", s.video.get(video))).get(field);
    }

    static VedioDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioDetailActivity.class).putExtra("id", id);
        VedioDetailActivity a = Robolectric.buildActivity(VedioDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> TestServer.texts(a.getWindow().getDecorView()).toString().contains("关注"));
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(String expected) {
        TestServer.waitFor(() -> ShadowToast.showedToast(expected));
    }

    static RecyclerView list(Activity a, int id) {
        return ((XRecyclerContentLayout) a.findViewById(id)).getRecyclerView();
    }

    /** The texts of the list row at position, scrolled into view. */
    static List<String> row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return TestServer.texts(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void operations() throws Exception {
        Seed s = seed(0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/free.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VedioDetailActivity a = open(s.video.get("免费"));
        assertEquals("免费" + s.tag, text(a, R.id.title_texv));
        click(a, R.id.play_view);
        TestServer.waitFor(() -> ((VideoPlayer) a.findViewById(R.id.video_player)).isPlaying() && Integer.valueOf(1).equals(info(s, "免费", "plays")));
        assertEquals(View.GONE, a.findViewById(R.id.play_view).getVisibility());
        int[][] toggles = {{R.id.goods_lint, R.id.goods_texv}, {R.id.bads_lint, R.id.bads_texv}, {R.id.collection_lint, R.id.collection_texv}};
        for (int[] t : toggles) {
            click(a, t[0]);
            TestServer.waitFor(() -> "1".equals(text(a, t[1])));
            click(a, t[0]);
            TestServer.waitFor(() -> "0".equals(text(a, t[1])));
        }
        assertTrue(ShadowToast.showedToast("取消收藏成功！"));
        click(a, R.id.share_lint);
        TestServer.waitFor(() -> Integer.valueOf(1).equals(info(s, "免费", "shares")));
        click(a, R.id.is_follows_btn);
        TestServer.waitFor(() -> "取消关注".equals(text(a, R.id.is_follows_btn)));
        assertEquals(1, data(call("app/tuser/info", "userid", s.viewer, "id", s.author)).get("is_follow"));
        click(a, R.id.is_follows_btn);
        TestServer.waitFor(() -> "关注".equals(text(a, R.id.is_follows_btn)));
        assertEquals(0, data(call("app/tuser/info", "userid", s.viewer, "id", s.author)).get("is_follow"));
    }

    @Test
    public void commentsAndRecommended() throws Exception {
        Seed s = seed(0);
        VedioDetailActivity a = open(s.video.get("免费"));
        Map<String, Object> top = ((List<Map<String, Object>>) data(call("app/vedio/recommendlistbyvedio", "pageNum", "1")).get("result")).get(0);
        assertTrue(row(list(a, R.id.recommendVediocontentLayout), 1).contains(top.get("title")));
        click(a, R.id.comment_lint);
        assertEquals(View.VISIBLE, a.findViewById(R.id.comment_content).getVisibility());
        EditText edit = a.findViewById(R.id.comment_edit);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        edit.setText("好看" + s.tag);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toast("评论成功！");
        TestServer.waitFor(() -> "1".equals(text(a, R.id.comment_lint_num_texv)) && edit.length() == 0);
        RecyclerView comments = list(a, R.id.recommentscontentLayout);
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() > 1);
        assertTrue(row(comments, 0).contains("好看" + s.tag));
        assertFalse(ShadowToast.showedToast("评论失败！"));
    }

    @Test
    public void rewardCoins() throws Exception {
        Seed s = seed(20);
        VedioDetailActivity a = open(s.video.get("免费"));
        View panel = a.findViewById(R.id.reward_layout_lint);
        int[][] steps = {{R.id.reward_btn1, 19, 1}, {R.id.reward_btn4, 9, 11}};
        for (int[] step : steps) {
            click(a, R.id.reward_lint);
            assertEquals(View.VISIBLE, panel.getVisibility());
            click(a, step[0]);
            TestServer.waitFor(() -> panel.getVisibility() == View.GONE);
            assertTrue(ShadowToast.showedToast("打赏成功！"));
            assertEquals(step[1], coins(s.viewer));
            assertEquals(step[2], coins(s.author));
        }
        login(s.viewer);
        click(a, R.id.reward_lint);
        click(a, R.id.reward_btn5);
        assertEquals("您的蜜蜂糖不够", text(a, R.id.tip_texv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cry_imgv).getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        login(s.author);
        VedioDetailActivity own = open(s.video.get("免费"));
        click(own, R.id.reward_lint);
        assertTrue(ShadowToast.showedToast("不能打赏自己的作品"));
        assertEquals(View.GONE, own.findViewById(R.id.reward_layout_lint).getVisibility());
        assertEquals(9, coins(s.viewer));
    }

    @Test
    public void buyRules() throws Exception {
        Seed s = seed(10);
        assertEquals("", info(s, "精品", "url"));
        App.apiMeTUserEntity = GSON.fromJson("{\"id\":\"" + s.viewer + "\",\"coin\":5}", ApiMeTUserEntity.class);
        VedioDetailActivity a = open(s.video.get("精品"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tip_relt).getVisibility());
        assertEquals("此视频为精品课程，需要单独购买", text(a, R.id.tip_buy_texv));
        assertEquals("价格：8颗蜜蜂糖", text(a, R.id.tip_coin_texv));
        click(a, R.id.tip_buy_btn);
        assertTrue(ShadowToast.showedToast("您的蜜蜂糖不够，请先购买蜜蜂糖！"));
        assertEquals(RechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, coins(s.viewer));
        login(s.viewer);
        click(a, R.id.tip_buy_btn);
        toast("购买成功！");
        TestServer.waitFor(() -> a.findViewById(R.id.tip_relt).getVisibility() == View.GONE);
        assertEquals(2, coins(s.viewer));
        assertEquals(8, coins(s.author));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:9/paid.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        click(a, R.id.play_view);
        TestServer.waitFor(((VideoPlayer) a.findViewById(R.id.video_player))::isPlaying);
        VedioDetailActivity vip = open(s.video.get("会员"));
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tip_relt).getVisibility());
        assertEquals("VIP通道", text(vip, R.id.tip_coin_texv));
        click(vip, R.id.tip_buy_btn);
        assertEquals(VipActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, coins(s.viewer));
    }

    @Test
    public void trailSavedFromDetail() throws Exception {
        Seed s = seed(0);
        int before = LitePal.count(ApiVedioListEntity.class);
        open(s.video.get("免费"));
        assertEquals(before + 1, LitePal.count(ApiVedioListEntity.class));
        TrailActivity trail = Robolectric.buildActivity(TrailActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertTrue(TestServer.texts(trail.getWindow().getDecorView()).contains("免费" + s.tag));
    }
}
