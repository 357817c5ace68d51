/*
 * Profile screen showing the current user's nickname, counts, coin balance, VIP state and avatar,
 * with rows that open the related screens. The user comes from App.apiMeTUserEntity when cached,
 * otherwise from the presenter's load; showData stores a loaded user in both the field and that
 * cache before redrawing. A UserEvent on the bus forces a reload, and setView redraws every field
 * from apiMeTUserEntity.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.ParseException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.DataModel;
import xin.wenbo.fengwang.present.PMe;
import xin.wenbo.fengwang.util.DateFormatUtil;
import xin.wenbo.fengwang.util.StringsUtil;

public class MeActivity extends BaseXActivity<PMe> {

    @BindView(R.id.avatar_imgv)
    RoundedImageView avatar_imgv;
    @BindView(R.id.nickname_texv)
    TextView nickname_texv;
    @BindView(R.id.sex_imgv)
    ImageView sex_imgv;
    @BindView(R.id.vip_expire_texv)
    TextView vip_expire_texv;
    @BindView(R.id.vip_imgv)
    ImageView vip_imgv;
    @BindView(R.id.my_follows_texv)
    TextView my_follows_texv;
    @BindView(R.id.my_fans_texv)
    TextView my_fans_texv;
    @BindView(R.id.my_comment_texv)
    TextView my_comment_texv;
    @BindView(R.id.account_texv)
    TextView account_texv;
    @BindView(R.id.coin_texv)
    TextView coin_texv;
    @BindView(R.id.signature_texv)
    TextView signature_texv;
    @BindView(R.id.my_follows_btn)
    LinearLayout my_follows_btn;
    @BindView(R.id.my_fans_btn)
    LinearLayout my_fans_btn;
    @BindView(R.id.my_comment_btn)
    LinearLayout my_comment_btn;
    @BindView(R.id.meinfo_lint)
    LinearLayout meinfo_lint;

    /**
     * User shown on screen; the same object as App.apiMeTUserEntity once loaded, and passed to
     * MeInfoActivity as a serializable extra.
     */
    ApiMeTUserEntity apiMeTUserEntity;

    @OnClick({R.id.meinfo_lint, R.id.my_follows_btn, R.id.my_fans_btn, R.id.my_comment_btn, R.id.vip_lint, R.id.recharge_lint, R.id.collection_lint, R.id.trail_lint, R.id.works_lint, R.id.setting_lint})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.meinfo_lint:
                // The entity is passed as it stands; before any data has loaded it is still null.
                Router.newIntent(context).putSerializable("userinfo", apiMeTUserEntity).to(MeInfoActivity.class).launch();
                break;
            case R.id.my_follows_btn:
                Router.newIntent(context).to(MyFollowsActivity.class).launch();
                break;
            case R.id.my_fans_btn:
                Router.newIntent(context).to(MyFansActivity.class).launch();
                break;
            case R.id.my_comment_btn:
                Router.newIntent(context).to(MyCommentActivity.class).launch();
                break;
            case R.id.vip_lint:
                Router.newIntent(context).to(VipActivity.class).launch();
                break;
            case R.id.recharge_lint:
                Router.newIntent(context).to(RechargeActivity.class).launch();
                break;
            case R.id.collection_lint:
                Router.newIntent(context).to(CollectionActivity.class).launch();
                break;
            case R.id.trail_lint:
                Router.newIntent(context).to(TrailActivity.class).launch();
                break;
            case R.id.works_lint:
                Router.newIntent(context).to(WorksActivity.class).launch();
                break;
            case R.id.setting_lint:
                Router.newIntent(context).to(SettingActivity.class).launch();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHeader();
        setTitle("个人中心");
        // A cached user skips the presenter's load; UpdateMeInfo below reloads regardless of the
        // cache.
        if (App.apiMeTUserEntity == null) {
            getP().loadData();
        } else {
            apiMeTUserEntity = App.apiMeTUserEntity;
            setView();
        }
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMeInfo(UserEvent userEvent) {
        System.out.println("ME update userinfo------------------");
        // Any UserEvent reloads through the presenter, replacing the shown and cached user once
        // showData runs.
        getP().loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me;
    }

    @Override
    public PMe newP() {
        return new PMe();
    }

    public void showError(String error) {
        // Shows the message as a short toast through the view delegate.
        getvDelegate().toastShort(error);
    }

    public void showData(DataModel<ApiMeTUserEntity> gankResults) {
        // A null result or a result without data only toasts; the screen and the cache keep their
        // previous values.
        if (gankResults == null || gankResults.getData() == null) {
            Toast.makeText(this, "数据出错！", Toast.LENGTH_LONG).show();
        } else {
            apiMeTUserEntity = gankResults.getData();
            // Updating the App cache lets the next MeActivity show this user without loading.
            App.apiMeTUserEntity = apiMeTUserEntity;
            setView();
        }
    }

    private void setView() {
        // An empty nickname falls back to a placeholder label.
        nickname_texv.setText(TextUtils.isEmpty(apiMeTUserEntity.getNickname()) ? "昵称" : apiMeTUserEntity.getNickname());
        vip_expire_texv.setText("" + StringsUtil.getDataStr(apiMeTUserEntity.getVip_expire()));
        my_follows_texv.setText("" + StringsUtil.getIntegerStr(apiMeTUserEntity.getFollows()));
        my_fans_texv.setText("" + StringsUtil.getFansStr(apiMeTUserEntity.getFans()));
        my_comment_texv.setText("" + StringsUtil.getIntegerStr(apiMeTUserEntity.getComments()));
        account_texv.setText("MID: " + apiMeTUserEntity.getAccount());
        coin_texv.setText("蜜蜂糖: " + StringsUtil.getIntegerStr(apiMeTUserEntity.getCoin()) + "颗");
        // Made visible first because an earlier call may have hidden it when sex was unknown.
        sex_imgv.setVisibility(View.VISIBLE);
        // A null sex hides the icon, 1 shows the male icon, and every other value shows the female
        // icon.
        if (apiMeTUserEntity.getSex() == null) {
            sex_imgv.setVisibility(View.GONE);
        } else if (apiMeTUserEntity.getSex() == 1) {
            sex_imgv.setImageResource(R.mipmap.sex_man);
        } else {
            sex_imgv.setImageResource(R.mipmap.sex_woman);
        }
        try {
            // The VIP icon shows only when the expiry string is non-empty and, parsed as
            // yyyy-MM-dd HH:mm:ss, lies after the current time; an expiry one second from now
            // counts as active, one second ago does not.
            if (!TextUtils.isEmpty(apiMeTUserEntity.getVip_expire()) && DateFormatUtil.stringToDate(apiMeTUserEntity.getVip_expire(), "yyyy-MM-dd HH:mm:ss").getTime() > new Date().getTime()) {
                vip_imgv.setImageResource(R.mipmap.vip_icon);
            } else {
                vip_imgv.setImageResource(R.mipmap.vip_no_icon);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            vip_imgv.setImageResource(R.mipmap.vip_no_icon);
        }
        signature_texv.setText("个性签名: " + StringsUtil.getString(apiMeTUserEntity.getSignature()));
        // Glide shows the default image until the avatar bitmap has loaded.
        Glide.with(this).load(apiMeTUserEntity.getAvatar()).asBitmap().placeholder(R.mipmap.default_normal).into(avatar_imgv);
    }
}
