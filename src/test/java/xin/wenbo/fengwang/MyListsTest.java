/*
 * Robolectric tests of the list screens: follows, fans, works, collection, comments, coin history
 * and the locally stored trail. Every screen keeps its rows in the RecyclerView under
 * R.id.contentLayout, and the helpers here read its rows, which include a load-more footer, and
 * scroll through it. The tests seed users, videos, follows and coin operations through load, call
 * and Grant, then check row texts, the target opened by a tap, paging of ten rows with load-more
 * and pull-to-refresh, the empty view, and the offline error with a retry.
 */
package xin.wenbo.fengwang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Grant;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.ui.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
    static RecyclerView list(Activity a) {
        // Every screen under test puts its list under R.id.contentLayout.
        return TestServer.list(a, R.id.contentLayout);
    }

    static int rows(Activity a) {
        return list(a).getAdapter().getItemCount() - 1; // the wrapper adds the load-more footer
    }

    /** The texts of the row at this position (scrolled into view). */
    static List<String> row(Activity a, int pos) {
        return TestServer.row(list(a), pos);
    }

    /** Scrolls to the last row, which asks for the next page. */
    static void toEnd(Activity a) {
        // Reaching the last data row is what asks for the next page.
        row(a, rows(a) - 1);
    }

    @Before
    public void up() {
        TestServer.get();
    }

    @After
    public void down() {
        closeAll();
    }

    @Test
    public void followsAndFansListUsersAndOpenThem() throws Exception {
        // u[0] follows u[1] and u[2], and u[1] and u[3] follow u[0], so both lists have two rows
        // with u[1] first.
        String[] u = load("", "nickname:'我'", "nickname:'甲友'", "nickname:'乙友'", "nickname:'丙粉'");
        call("app/me/addFollow", "create_userid", u[0], "target_userid", u[1]);
        call("app/me/addFollow", "create_userid", u[0], "target_userid", u[2]);
        call("app/me/addFollow", "create_userid", u[1], "target_userid", u[0]);
        call("app/me/addFollow", "create_userid", u[3], "target_userid", u[0]);
        App.userid = u[0];
        Class<?>[] screens = {MyFollowsActivity.class, MyFansActivity.class};
        String[][] names = {{"甲友", "乙友"}, {"甲友", "丙粉"}};
        String[][] ids = {{u[1], u[2]}, {u[1], u[3]}};
        for (int s = 0; s < 2; s++) {
            Activity a = open(screens[s].asSubclass(Activity.class));
            waitFor(() -> rows(a) == 2);
            for (int i = 0; i < 2; i++) {
                assertTrue(row(a, i).contains(names[s][i]));
                tap(list(a), i);
                Intent next = shadowOf(a).getNextStartedActivity();
                assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
                // A tapped row opens UserInfoActivity with that user's id in the "id" extra.
                assertEquals(ids[s][i], next.getStringExtra("id"));
            }
        }
        Activity follows = open(MyFollowsActivity.class);
        waitFor(() -> rows(follows) == 2);
        assertTrue(row(follows, 0).contains("取消关注")); // rows I follow offer unfollow
    }

    @Test
    public void worksPagesLoadsMoreRefreshReplacesAndCollectionOpensVideo() throws Exception {
        StringBuilder v = new StringBuilder("{create_userid:2,title:'甲片'}");
        // Twelve works by the first user, "作0" to "作11", with coin equal to their index, plus one
        // video by the second user for the collection.
        for (int i = 0; i < 12; i++) v.append(",{create_userid:1,title:'作").append(i).append("',coin:").append(i).append('}');
        String[] u = load(v.toString(), "nickname:'我'", "nickname:'甲'");
        String other = video(u[1], "甲片");
        call("app/vediooperation/addCollection", "create_userid", u[0], "video_id", other);
        App.userid = u[0];
        WorksActivity w = open(WorksActivity.class);
        waitFor(() -> rows(w) == 10);
        // Works are newest first, so row 0 is "作11" showing 11 coins, and "作0" in row 11 has coin
        // 0, shown as "免费".
        assertTrue(row(w, 0).containsAll(List.of("作11", "蜜蜂糖：11颗")));
        toEnd(w);
        waitFor(() -> rows(w) == 12);
        assertTrue(row(w, 11).containsAll(List.of("作0", "免费")));
        tap(list(w), 11);
        assertEquals(video(u[0], "作0"), shadowOf(w).getNextStartedActivity().getStringExtra("id"));
        call("app/vedio/edit", "create_userid", u[0], "title", "新作", "url", "http://x/v.mp4");
        pull(list(w));
        waitFor(() -> row(w, 0).contains("新作"));
        // After a refresh the rows are "新作" followed by "作11" down to "作3", ten in all, so row 9
        // holds "作3".
        assertEquals(10, rows(w)); // page 1 replaced the twelve rows
        assertTrue(row(w, 9).contains("作3"));

        CollectionActivity c = open(CollectionActivity.class);
        waitFor(() -> rows(c) == 1);
        assertTrue(row(c, 0).containsAll(List.of("甲片", "网名：甲")));
        tap(list(c), 0);
        Intent next = shadowOf(c).getNextStartedActivity();
        assertEquals(VedioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other, next.getStringExtra("id"));
    }

    @Test
    public void commentsAndCoinHistoryShowRowsOrEmpty() throws Exception {
        String[] u = load("{create_userid:2,title:'甲片'}", "nickname:'我'", "nickname:'甲'", "nickname:'空'");
        Grant.coins(u[0], 500);
        String vid = video(u[1], "甲片");
        call("app/vediocomment/edit", "create_userid", u[0], "comment", "评论一", "video_id", vid);
        // A one-month VIP costs 168 coins and the reward costs 5; the history lists the later
        // reward first.
        call("app/coinoperation/addvip", "user_id", u[0], "month", "1");
        call("app/coinoperation/addconsume", "user_id", u[0], "video_id", vid, "type", "1", "num", "5");
        App.userid = u[0];
        MyCommentActivity m = open(MyCommentActivity.class);
        waitFor(() -> rows(m) == 1);
        assertTrue(row(m, 0).containsAll(List.of("我", "评论一")));
        RechargeHistoryActivity h = open(RechargeHistoryActivity.class);
        waitFor(() -> rows(h) == 2);
        assertTrue(row(h, 0).containsAll(List.of("打赏视频《甲片》", "-5颗")));
        assertTrue(row(h, 1).containsAll(List.of("兑换VIP1个月", "-168颗")));
        // u[2] has no comments or coin history, so both screens show "暂无数据" and no data rows.
        App.userid = u[2]; // nothing yet: the empty view
        for (Class<? extends Activity> cls : List.of(MyCommentActivity.class, RechargeHistoryActivity.class)) {
            Activity a = open(cls);
            waitFor(() -> texts(a.findViewById(R.id.contentLayout)).contains("暂无数据"));
            assertEquals(0, rows(a));
        }
    }

    @Test
    public void trailPagesSavedVideosAndSettingsClearEmptiesIt() {
        // The trail lives in the local LitePal table, so it is emptied first to drop rows from
        // other tests.
        LitePal.deleteAll(ApiVedioListEntity.class);
        for (int i = 0; i < 12; i++)
            new Gson().fromJson("{vedioid:'" + (700 + i) + "',title:'迹" + i + "'}", ApiVedioListEntity.class).saveOrUpdate();
        TrailActivity t = open(TrailActivity.class);
        waitFor(() -> rows(t) == 10);
        assertTrue(row(t, 0).contains("迹0"));
        toEnd(t);
        waitFor(() -> rows(t) == 12);
        assertTrue(row(t, 11).contains("迹11"));
        tap(list(t), 11);
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(VedioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("711", next.getStringExtra("id"));
        list(t).scrollBy(0, -10); // a scroll at the end with all twelve shown: no further page to wait for
        shadowOf(t.getMainLooper()).idle();
        assertEquals(List.of(), row(t, 12)); // the load-more footer stays hidden

        SettingActivity s = open(SettingActivity.class);
        // Clearing the local cache empties the trail table, so a reopened trail screen shows the
        // empty view.
        click(s, R.id.clear_relt);
        assertEquals("本地缓存已经清理", ShadowToast.getTextOfLatestToast());
        TrailActivity again = open(TrailActivity.class);
        shadowOf(again.getMainLooper()).idle();
        assertEquals(0, rows(again));
        assertTrue(texts(again.findViewById(R.id.contentLayout)).contains("暂无数据"));
    }

    @Test
    public void listsShowTheErrorWhenOfflineAndARefreshRetries() throws Exception {
        String[] u = load("", "nickname:'我'", "nickname:'甲友'");
        call("app/me/addFollow", "create_userid", u[0], "target_userid", u[1]);
        App.userid = u[0];
        // Offline before any screen opens, so each list's first load fails; the follows screen,
        // opened first, is checked last to show the error persists.
        offline();
        MyFollowsActivity follows = open(MyFollowsActivity.class);
        for (Class<? extends Activity> cls : List.of(MyCommentActivity.class, MyFansActivity.class, WorksActivity.class,
                CollectionActivity.class, RechargeHistoryActivity.class)) {
            listError(open(cls).getWindow().getDecorView());
        }
        listError(follows.getWindow().getDecorView());
        online();
        // Back online, a pull-to-refresh loads the one followed user and the error text is gone.
        pull(list(follows));
        waitFor(() -> rows(follows) == 1);
        assertFalse(texts(follows.findViewById(R.id.contentLayout)).contains("加载失败，下拉刷新重试"));
    }
}
