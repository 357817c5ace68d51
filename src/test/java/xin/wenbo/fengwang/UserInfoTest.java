/*
 * Robolectric tests of the user profile screen, run against the shared TestServer. Each test seeds
 * users (and videos) with load, sets App.userid to the viewer and opens UserInfoActivity for a
 * profile id. It then checks the header, the three list pages, the tab buttons and the follow
 * button. App.userid is static, so it must be set before profile opens, and changing it between
 * screens changes who is viewing. Follow state is checked both on screen and on the server through
 * info.
 */
package xin.wenbo.fengwang;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.Grant;
import xin.wenbo.fengwang.ui.UserInfoActivity;
import xin.wenbo.fengwang.ui.VedioDetailActivity;
import xin.wenbo.fengwang.ui.fragment.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static xin.wenbo.fengwang.TestServer.*;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /**
     * The profile to show goes in the "id" extra; the viewer is whatever App.userid holds at that
     * moment.
     */
    static UserInfoActivity profile(String id) {
        return open(UserInfoActivity.class, new Intent().putExtra("id", id));
    }

    @Before
    public void up() {
        TestServer.get();
    }

    @After
    public void down() {
        closeAll();
    }

    /** The profile could not be loaded: the user is told, its pages show the error, a follow tap has nothing to act on, the tabs still show which is selected. */
    @Test
    public void profileThatFailedToLoad() throws Exception {
        // No videos; the first user becomes the viewer and the second the profile shown.
        String[] u = load("", "nickname:'我'", "nickname:'阿W'");
        App.userid = u[0];
        // Going offline before the screen opens means the profile's requests are made while the
        // server cannot answer.
        TestServer.offline();
        UserInfoActivity a = profile(u[1]);
        refused();
        for (Class<? extends Fragment> cls : List.of(UserWorksFragment.class, UserCollectionFragment.class, UserFollowsFragment.class)) {
            listError(page(a, cls).getView());
        }
        click(a, R.id.is_follows_btn);
        assertEquals("关注", text(a, R.id.is_follows_btn));
        click(a, R.id.btn_collections);
        // The selected tab is recognised only by its text colour: collections must take
        // coloCoinFont after the tap and works must not have it.
        int selected = a.getResources().getColor(R.color.coloCoinFont);
        assertEquals(selected, ((TextView) a.findViewById(R.id.btn_collections)).getCurrentTextColor());
        assertNotEquals(selected, ((TextView) a.findViewById(R.id.btn_works)).getCurrentTextColor());
    }

    @Test
    public void userHeaderPagesAndFollowToggle() throws Exception {
        // Videos name their author by position: create_userid:2 is the second user passed, 阿U, as
        // the works list and the video(u[1], ...) lookup below show. sex:0 is expected to give the
        // woman icon.
        String[] u = load("{create_userid:2,title:'U作一'},{create_userid:2,title:'U作二',coin:3},{create_userid:3,title:'V片'}",
                "nickname:'我'", "nickname:'阿U',city:'上海',signature:'U签名',sex:0", "nickname:'阿V'");
        // A VIP end date far in the future is what makes vip_imgv show the VIP icon.
        Grant.vip(u[1], "2099-01-01 00:00:00");
        call("app/vediooperation/addCollection", "create_userid", u[1], "video_id", video(u[2], "V片"));
        // 阿U follows 阿V, giving 阿U a follows count of 1 and 阿V one fan; nobody follows 阿U, so fans
        // stay 0.
        call("app/me/addFollow", "create_userid", u[1], "target_userid", u[2]);
        App.userid = u[0];
        UserInfoActivity a = profile(u[1]);
        waitFor(() -> text(a, R.id.nickname_texv).equals("阿U"));
        // The shown ID is the user id plus 100000; for example, id 7 shows as "ID: 100007".
        assertEquals("ID: " + (100000 + Integer.parseInt(u[1])), text(a, R.id.account_texv));
        assertEquals("城市: 上海", text(a, R.id.city_texv));
        assertEquals("个性签名: U签名", text(a, R.id.signature_texv));
        assertEquals("1", text(a, R.id.follows_texv));
        assertEquals("0", text(a, R.id.fans_texv));
        assertEquals(R.mipmap.vip_icon, icon(a, R.id.vip_imgv));
        assertEquals(R.mipmap.sex_woman, icon(a, R.id.sex_imgv));
        assertEquals("关注", text(a, R.id.is_follows_btn));
        RecyclerView works = list(page(a, UserWorksFragment.class));
        waitFor(() -> works.getAdapter().getItemCount() == 3); // two rows and the footer
        // The second-seeded video is expected first; a coin price shows as "蜜蜂糖：3颗" and a video
        // without coin as "免费".
        assertTrue(row(works, 0).containsAll(List.of("U作二", "蜜蜂糖：3颗")));
        assertTrue(row(works, 1).containsAll(List.of("U作一", "免费")));
        RecyclerView collections = list(page(a, UserCollectionFragment.class)), follows = list(page(a, UserFollowsFragment.class));
        waitFor(() -> collections.getAdapter().getItemCount() == 2 && follows.getAdapter().getItemCount() == 2); // a row and the footer
        assertTrue(row(collections, 0).containsAll(List.of("V片", "网名：阿V")));
        assertTrue(row(follows, 0).containsAll(List.of("阿V", "粉丝：1")));
        // Tapping a work opens the video detail, with that video's id in the "id" extra.
        tap(works, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VedioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(video(u[1], "U作二"), next.getStringExtra("id"));
        ViewPager pager = a.findViewById(R.id.myviewpager);
        // Tab buttons map to pager pages: follows is page 2, collections page 1.
        click(a, R.id.btn_follows);
        assertEquals(2, pager.getCurrentItem());
        click(a, R.id.btn_collections);
        assertEquals(1, pager.getCurrentItem());

        click(a, R.id.is_follows_btn);
        waitFor(() -> text(a, R.id.is_follows_btn).equals("取消关注"));
        // Each tap's result is also checked on the server, as the viewer's relation to the
        // profile.
        assertEquals(1, info(u[0], u[1]).get("is_follow"));
        click(a, R.id.is_follows_btn);
        waitFor(() -> text(a, R.id.is_follows_btn).equals("关注"));
        assertEquals(0, info(u[0], u[1]).get("is_follow"));

        // a followed user opens with "取消关注"; one's own profile refuses the follow
        call("app/me/addFollow", "create_userid", u[0], "target_userid", u[2]);
        UserInfoActivity v = profile(u[2]);
        waitFor(() -> text(v, R.id.is_follows_btn).equals("取消关注"));
        App.userid = u[1];
        UserInfoActivity self = profile(u[1]);
        waitFor(() -> text(self, R.id.nickname_texv).equals("阿U"));
        click(self, R.id.is_follows_btn);
        assertEquals("不能关注自己！", ShadowToast.getTextOfLatestToast());
        // The refused self-follow leaves 阿U's follows count at the 1 from the earlier follow of
        // 阿V.
        assertEquals(1, info(u[1], u[1]).get("follows"));
    }
}
