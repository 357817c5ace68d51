/*
 * Shows another user's profile header and three paged lists for that user, and lets the viewer
 * follow or unfollow them. initData takes the "id" extra, starts the profile load through the
 * presenter, and gives all three fragments one Bundle carrying that id. The tab buttons and the
 * ViewPager stay in step through cursorAnim, which both clickEvent and onPageSelected call.
 * cursorAnim depends on widthArgs, which is filled only after layout. showInfoData stores the
 * loaded entity, which the follow button then reads; each follow or unfollow success flips
 * is_follow, restyles the button and posts a UserEvent on the default EventBus.
 */
package xin.wenbo.fengwang.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.MyFragmentPagerAdapter;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.DataModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.present.PUserInfo;
import xin.wenbo.fengwang.ui.fragment.UserCollectionFragment;
import xin.wenbo.fengwang.ui.fragment.UserFollowsFragment;
import xin.wenbo.fengwang.ui.fragment.UserWorksFragment;
import xin.wenbo.fengwang.util.DateFormatUtil;
import xin.wenbo.fengwang.util.ScreenUtil;
import xin.wenbo.fengwang.util.StringsUtil;

public class UserInfoActivity extends BaseXActivity<PUserInfo> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.avatar_imgv) ImageView avatar_imgv;
    @BindView(R.id.vip_imgv) ImageView vip_imgv;
    @BindView(R.id.sex_imgv) ImageView sex_imgv;
    @BindView(R.id.nickname_texv) TextView nickname_texv;
    @BindView(R.id.account_texv) TextView account_texv;
    @BindView(R.id.city_texv) TextView city_texv;
    @BindView(R.id.follows_texv) TextView follows_texv;
    @BindView(R.id.fans_texv) TextView fans_texv;
    @BindView(R.id.signature_texv) TextView signature_texv;
    @BindView(R.id.is_follows_btn) Button is_follows_btn;


    @BindView(R.id.btn_works) Button btn_works;
    @BindView(R.id.btn_collections) Button btn_collections;
    @BindView(R.id.btn_follows) Button btn_follows;
    /**
     * Tab buttons in page order 0..2, so index i of btnArgs, widthArgs and fragments all refer to
     * the same tab.
     */
    private Button[] btnArgs;
    /**
     * Measured tab widths; stays null until the runnable posted in initData runs after the first
     * layout.
     */
    private int[] widthArgs;

    @BindView(R.id.myviewpager) ViewPager myviewpager;
    @BindView(R.id.cursor_btn) ImageView cursor;

    private ArrayList<Fragment> fragments;
    /**
     * Replaced in initData by the "id" intent extra, which is null if the extra is absent.
     */
    String id = "";
    /**
     * Stays null until showInfoData runs. Until then the follow button ignores taps.
     */
    ApiMeTUserEntity apiMeTUserEntity;

    @OnClick({R.id.is_follows_btn,R.id.btn_works, R.id.btn_collections, R.id.btn_follows})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.is_follows_btn://关注与取消关注
                if (apiMeTUserEntity == null) break;
                // is_follow is read as an integer; any value above zero counts as already
                // followed, so the tap unfollows, otherwise it follows.
                if (StringsUtil.getIntegerStr(apiMeTUserEntity.getIs_follow()) > 0)
                    unfollows(apiMeTUserEntity.getId());
                else
                    follows(apiMeTUserEntity.getId());
                break;
            case R.id.btn_works:
                // Jumps without a scroll animation. cursorAnim is also called directly, because
                // onPageSelected does not fire when this page is already current.
                myviewpager.setCurrentItem(0, false);
                cursorAnim(0);
                break;
            case R.id.btn_collections:
                myviewpager.setCurrentItem(1, false);
                cursorAnim(1);
                break;
            case R.id.btn_follows:
                myviewpager.setCurrentItem(2, false);
                cursorAnim(2);
                break;
            default:
                break;
        }

    }

    /**
     * Sets all three tab labels to the same dark colour; cursorAnim then recolours only the
     * selected tab.
     */
    public void resetButtonColor() {
        btn_works.setTextColor(Color.parseColor("#111111"));
        btn_collections.setTextColor(Color.parseColor("#111111"));
        btn_follows.setTextColor(Color.parseColor("#111111"));
    }

    /**
     * X offset of the cursor, rebuilt from zero on every cursorAnim call.
     */
    float cursorX = 0;

    // Sizes the cursor under the selected tab and moves it there
    public void cursorAnim(int curItem) {
        // A call that comes before widthArgs is filled, or with an index above 2, throws here and
        // only prints a stack trace.
        try {
            cursorX = 0;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
            // The cursor is narrower than its tab by twice the first button's left padding plus
            // 34dp. For example, a 300px tab with 20px padding, if dip2px gives 68, yields 300 -
            // 40 - 68 = 192px.
            lp.width = widthArgs[curItem] - (btnArgs[0].getPaddingLeft() * 2) - ScreenUtil.dip2px(this, 34);
            System.out.println("lp.width:" + lp.width);
            System.out.println("widthArgs[curItem]:" + widthArgs[curItem]);
            System.out.println("btnArgs[0].getPaddingLeft() * 2:" + btnArgs[0].getPaddingLeft() * 2);

            cursor.setLayoutParams(lp);
            // Sums the widths of the tabs left of the selected one. For example, with curItem 2
            // and widths 300 and 320, cursorX is 620.
            for (int i = 0; i < curItem; i++) {
                cursorX += btnArgs[i].getWidth();
            }
            resetButtonColor();
            btnArgs[curItem].setTextColor(getResources().getColor(R.color.coloCoinFont));

            // Adds the padding plus 17dp (half of the 34dp removed from the width), so the
            // narrowed cursor sits centred in its tab. Continuing the example, with a 20px
            // padding: 620 + 20 + 34 = 674.
            cursor.setX(cursorX + btnArgs[curItem].getPaddingLeft() + ScreenUtil.dip2px(this, 17));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("用户资料");
        // The same id also becomes App.targetuserid and the "userid" argument of each fragment.
        id = getIntent().getStringExtra("id");
        getP().loadData(id);

        btnArgs = new Button[]{btn_works, btn_collections, btn_follows};
        // One Bundle instance is shared as the arguments of all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("userid", id);
        App.targetuserid = id;

        fragments = new ArrayList<Fragment>();
        UserWorksFragment userWorksFragment = new UserWorksFragment();
        userWorksFragment.setArguments(bundle);
        UserCollectionFragment userCollectionFragment = new UserCollectionFragment();
        userCollectionFragment.setArguments(bundle);
        UserFollowsFragment userFollowsFragment = new UserFollowsFragment();
        userFollowsFragment.setArguments(bundle);

        fragments.add(userWorksFragment);
        fragments.add(userCollectionFragment);
        fragments.add(userFollowsFragment);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        myviewpager.setAdapter(adapter);

        resetButtonColor();

        // Deferred until after layout, because before that getWidth returns 0 and the cursor would
        // be given a negative width.
        btn_works.post(new Runnable() {
            @Override
            public void run() {
                widthArgs = new int[]{btn_works.getWidth(), btn_collections.getWidth(), btn_follows.getWidth()};
                myviewpager.setCurrentItem(0, false);
                cursorAnim(0);
            }
        });
        myviewpager.addOnPageChangeListener(this);
        // The limit counts pages on each side of the current one, so 3 keeps all three fragments
        // alive while the user switches tabs.
        myviewpager.setOffscreenPageLimit(3);

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Only logs the error type and stack trace; nothing is shown to the user. The String overload
     * below is the one that toasts.
     */
    public void showError(NetError error) {
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
    }

    @Override
    public PUserInfo newP() {
        return new PUserInfo();
    }

    public void showError(String error) {
        getvDelegate().toastShort(error);
    }

    /**
     * Assigns apiMeTUserEntity first; from then on the follow button acts on taps.
     */
    public void showInfoData(DataModel<ApiMeTUserEntity> gankResults) {
        apiMeTUserEntity = gankResults.getData();
        nickname_texv.setText(TextUtils.isEmpty(apiMeTUserEntity.getNickname()) ? "昵称" : apiMeTUserEntity.getNickname());
        follows_texv.setText("" + StringsUtil.getIntegerStr(apiMeTUserEntity.getFollows()));
        fans_texv.setText("" + StringsUtil.getFansStr(apiMeTUserEntity.getFans()));
        account_texv.setText("ID: " + apiMeTUserEntity.getAccount());
        city_texv.setText("城市: " + apiMeTUserEntity.getCity());
        try {
            // The VIP icon appears only when vip_expire is non-empty, parses as yyyy-MM-dd
            // HH:mm:ss and lies after the current time. Empty, past or unparseable values all show
            // the non-VIP icon.
            if (!TextUtils.isEmpty(apiMeTUserEntity.getVip_expire()) && DateFormatUtil.stringToDate(apiMeTUserEntity.getVip_expire(), "yyyy-MM-dd HH:mm:ss").getTime() > new Date().getTime())
                vip_imgv.setImageResource(R.mipmap.vip_icon);
            else
                vip_imgv.setImageResource(R.mipmap.vip_no_icon);
        } catch (ParseException e) {
            e.printStackTrace();vip_imgv.setImageResource(R.mipmap.vip_no_icon);
        }
        signature_texv.setText("个性签名: " + StringsUtil.getString(apiMeTUserEntity.getSignature()));

        // A null sex hides the icon, 1 selects the male icon, and any other value selects the
        // female icon.
        if (apiMeTUserEntity.getSex() == null)
            sex_imgv.setVisibility(View.GONE);
        else if (apiMeTUserEntity.getSex() == 1)
            sex_imgv.setImageResource(R.mipmap.sex_man);
        else
            sex_imgv.setImageResource(R.mipmap.sex_woman);

        // Uses the same is_follow > 0 rule as clickEvent, and the same styles that the follow and
        // unfollow success handlers apply.
        if (StringsUtil.getIntegerStr(apiMeTUserEntity.getIs_follow()) > 0) {
            is_follows_btn.setText("取消关注");
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
            is_follows_btn.setBackgroundResource(R.drawable.butn1);
        } else {
            is_follows_btn.setText("关注");
            is_follows_btn.setBackgroundResource(R.drawable.butn2);
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
        }
        // Loads the avatar URL as a bitmap and shows the default image until it arrives.
        Glide.with(context).
                load(apiMeTUserEntity.getAvatar()).asBitmap()
                .placeholder(R.mipmap.default_normal)
                .into(avatar_imgv);
    }

    /**
     * Passes only the error message on to the toast overload of showError.
     */
    public void showInfoError(NetError error) {
        showError(error.getMessage());
    }

    /**
     * Runs only when App.isLoginAndGoto() is true, and refuses with a toast when the target is the
     * logged-in user.
     */
    private void follows(String target_id) {
        if (App.isLoginAndGoto()) {
            if (App.userid.equals(target_id)) {
                getvDelegate().toastShort("不能关注自己！");
            } else {
                Api.getDataService().appMeAddFollow(target_id, App.userid)
                        .compose(XApi.<BaseModel>getApiTransformer())
                        .compose(XApi.<BaseModel>getScheduler())
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            protected void onFail(NetError error) {

                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                EventBus.getDefault().post(new UserEvent());
                                // Setting is_follow to 1 makes the next tap on the button route to
                                // unfollows.
                                apiMeTUserEntity.setIs_follow(1);
                                is_follows_btn.setText("取消关注");
                                is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
                                is_follows_btn.setBackgroundResource(R.drawable.butn1);
                            }
                        });
            }
        }
    }

    /**
     * Unlike follows, this makes no self check before sending the delete request.
     */
    private void unfollows(String target_id) {
        if (App.isLoginAndGoto()) {
            Api.getDataService().appMeDeleteFollow(target_id, App.userid)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            EventBus.getDefault().post(new UserEvent());
                            // Setting is_follow to 0 makes the next tap on the button route to
                            // follows.
                            apiMeTUserEntity.setIs_follow(0);
                            is_follows_btn.setText("关注");
                            is_follows_btn.setBackgroundResource(R.drawable.butn2);
                            is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        cursorAnim(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
