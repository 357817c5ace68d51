/*
 * Shows one video's detail page: initData reads the video id from the intent, builds the header
 * and the player, and asks the PVedioDetail presenter for the detail, the recommendations, the
 * user's like/dislike/collect state and the first page of comments. The public show methods take
 * the responses, fill the views and keep three entities in fields: the video, its author's profile
 * and the operation state. The click handlers read those fields to choose which presenter request
 * to send, and most success callbacks then call loadData(id) again, so showData runs many times
 * per visit. Playback is set up only when showData finds an http or https url; otherwise a
 * purchase or VIP panel is shown. The EventBus registration made at the end of initData is removed
 * in onDestroy, and any UserEvent, including the one this screen posts after a coin payment,
 * reloads the detail.
 */
package xin.wenbo.fengwang.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calravio.ycvideoplayerlib.controller.VideoPlayerController;
import org.calravio.ycvideoplayerlib.inter.listener.OnPlayOrPauseListener;
import org.calravio.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import org.calravio.ycvideoplayerlib.manager.VideoPlayerManager;
import org.calravio.ycvideoplayerlib.player.VideoPlayer;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.CommentListAdapter;
import xin.wenbo.fengwang.adapter.VedioList2Adapter;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.entity.ApiVedioEntity;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.entity.ApiVedioOperationStatueEntity;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.DataModel;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.present.PVedioDetail;
import xin.wenbo.fengwang.util.DateFormatUtil;
import xin.wenbo.fengwang.util.StringsUtil;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

/**
 * getP() throughout returns the PVedioDetail instance that newP creates, so all network work goes
 * through it and comes back through the public show methods.
 */
public class VedioDetailActivity extends XActivity<PVedioDetail> {

    private String videoId;
    private String videoTitle;
    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    /**
     * Created only in setVideoPlayer, and only when videoPlayer and id are both non-null; showData
     * and its cover-image callback call methods on it without a null check, so they depend on that
     * setup having run.
     */
    private VideoPlayerController controller;


    /**
     * Not bound by ButterKnife: it belongs to the separately inflated header layout and is
     * assigned in initHeadview.
     */
    ImageView change_imgv;
    @BindView(R.id.close_imgv)
    ImageView close_imgv;

    @BindView(R.id.introduce_relt)
    LinearLayout introduce_relt;
    @BindView(R.id.introduce_relt_view)
    View introduce_relt_view;
    @BindView(R.id.introduce_relt_texv)
    TextView introduce_relt_texv;

    @BindView(R.id.comment_lint)
    LinearLayout comment_lint;

    @BindView(R.id.comment_lint_view)
    View comment_lint_view;
    @BindView(R.id.comment_lint_texv)
    TextView comment_lint_texv;
    @BindView(R.id.comment_lint_num_texv)
    TextView comment_lint_num_texv;

    @BindView(R.id.introduce_content)
    LinearLayout introduce_content;

    @BindView(R.id.comment_content)
    RelativeLayout comment_content;

    @BindView(R.id.comment_edit)
    EditText comment_edit;

    @BindView(R.id.reward_btn1)
    LinearLayout reward_btn1;
    @BindView(R.id.reward_btn2)
    LinearLayout reward_btn2;
    @BindView(R.id.reward_btn3)
    LinearLayout reward_btn3;
    @BindView(R.id.reward_btn4)
    LinearLayout reward_btn4;
    @BindView(R.id.reward_btn5)
    LinearLayout reward_btn5;
    @BindView(R.id.reward_layout_lint)
    LinearLayout reward_layout_lint;

    @BindView(R.id.cry_imgv)
    ImageView cry_imgv;

    @BindView(R.id.tip_buy_btn)
    Button tip_buy_btn;
    @BindView(R.id.tip_buy_texv)
    TextView tip_buy_texv;
    @BindView(R.id.tip_coin_texv)
    TextView tip_coin_texv;

    @BindView(R.id.tip_relt)
    RelativeLayout tip_relt;

    @BindView(R.id.tip_texv)
    TextView tip_texv;
    @BindView(R.id.play_view)
    View play_view;

    TextView title_texv;
    TextView introduce_texv;
    TextView share_texv;
    TextView collection_texv;
    TextView reward_texv;
    TextView bads_texv;
    TextView goods_texv;
    TextView plays_texv;
    TextView comments_texv;

    ImageView report_vedio_imgv;
    ImageView goods_icon_imgv;
    ImageView collection_icon_imgv;
    ImageView bads_icon_imgv;
    ImageView share_icon_imgv;

    TextView create_time_texv;

    //用户信息
    ImageView avatar_imgv;
    TextView nickname_texv;
    TextView fans_texv;
    TextView is_follows_btn;
    ImageView vip_imgv;
    ImageView sex_imgv;

    /**
     * Created lazily by getCommentAdapter, so every caller goes through that getter.
     */
    CommentListAdapter commentadapter;
    @BindView(R.id.recommentscontentLayout)
    XRecyclerContentLayout recommentscontentLayout;
    /**
     * Built once in initCommentAdapter and handed to the comment list as its error state view.
     */
    StateView commenterrorView;

    @BindView(R.id.recommendVediocontentLayout)
    XRecyclerContentLayout recommendVediocontentLayout;
    StateView recommendVedioerrorView;
    /**
     * Created lazily by getrecommendVedioAdapter; the list adapter and the paging callbacks share
     * this one instance.
     */
    VedioList2Adapter recommendVedioadapter;

    /**
     * First read from the "url" intent extra, then overwritten by showData with the detail's url;
     * only http or https values from the detail ever reach videoPlayer.setUp.
     */
    private String url = "";

    /**
     * Request code passed with the storage permission prompt that showData raises when write
     * access is missing.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Inflated with no parent in initHeadview and then added as a header of the recommendation
     * list, so the title, counters and author block scroll together with the recommended videos.
     */
    View headview;

    /**
     * The video id from the "id" intent extra; every presenter call on this screen uses it rather
     * than the id inside the loaded entity, so requests can go out before the detail arrives. When
     * the extra is absent it is null and setVideoPlayer skips the player setup.
     */
    private String id = "";

    /**
     * The video author's profile, loaded by showData through loadUserInfoData with the creator id;
     * it is distinct from App.apiMeTUserEntity, which holds the logged-in user and is what the
     * coin checks read.
     */
    private ApiMeTUserEntity apiMeTUserEntity;
    /**
     * Null until showData receives a detail; report, the avatar click and the reward panel check
     * it before use.
     */
    private ApiVedioEntity apiVedioEntity;

    /**
     * Like, dislike, collect and share flags for this video, set by
     * showVedioOperationStatueSuccess and then updated in place by each toggle success callback so
     * the next tap sends the opposite request.
     */
    ApiVedioOperationStatueEntity apiVedioOperationStatueEntity;

    /**
     * Routes ButterKnife-bound clicks; the five reward buttons map to fixed amounts, so the third
     * button pays 5, the fourth 10 and the fifth 100, not their position numbers.
     */
    @OnClick({R.id.back_imgv, R.id.report_vedio_imgv, R.id.play_view, R.id.tip_buy_btn, R.id.introduce_relt, R.id.comment_lint, R.id.reward_btn1, R.id.reward_btn2, R.id.reward_btn3, R.id.reward_btn4, R.id.reward_btn5, R.id.close_imgv})
    public void clickEvent(View view) {
        switch (view.getId()) {
            case R.id.back_imgv:
                back();
                break;
            case R.id.report_vedio_imgv:
                report();
                break;
            case R.id.play_view:
                playVedio();
                break;
            case R.id.tip_buy_btn:
                buyVedio();
                break;
            case R.id.introduce_relt:
                changeDisplay(0);
                break;
            case R.id.comment_lint:
                changeDisplay(1);
                break;
            case R.id.reward_btn1:
                reward(1);
                break;
            case R.id.reward_btn2:
                reward(2);
                break;
            case R.id.reward_btn3:
                reward(5);
                break;
            case R.id.reward_btn4:
                reward(10);
                break;
            case R.id.reward_btn5:
                reward(100);
                break;
            case R.id.close_imgv:
                // Closing the reward panel only hides it and sends no request.
                reward_layout_lint.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Pauses and releases only when playback is running; onDestroy releases the player again
     * either way, then finish closes the screen.
     */
    private void back() {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            videoPlayer.release();
        }
        finish();
    }

    /**
     * Does nothing until the detail has loaded with a title; the report screen receives the title
     * with a label prefix, the video id and type "1".
     */
    private void report() {
        if (apiVedioEntity != null && apiVedioEntity.getTitle() != null) {
            Router.newIntent(context).putString("text", "视频：" + apiVedioEntity.getTitle())
                    .putString("target_id", apiVedioEntity.getId())
                    .putString("type", "1").to(ReportActivity.class).launch();
        }
    }

    /**
     * Shares a fixed title and a bundled image rather than the video link, and all four callbacks
     * are empty, so headviewClick sends loadShareData right after the panel opens whatever the
     * user then does.
     */
    private void share() {
        //友盟分享
        String title = "小蜜蜂职场";
        UMImage image = new UMImage(this, R.mipmap.share);
        new ShareAction(this).withText(title).withMedia(image)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).open();
    }

    /**
     * showData sets it to 0 when the video has a price and to 1 when it goes through the VIP
     * route.
     */
    int buy_type = -1;

    /**
     * The button is disabled first so a second tap cannot send a second purchase while one is
     * pending. It is re-enabled here only on the two paths that do not call the presenter, and by
     * showError when the presenter's request fails. Worked
     * example: a price of 30 against a balance of 25 opens the recharge screen. A price that
     * getIntegerStr reads as 0 or less opens the VIP screen.
     */
    private void buyVedio() {
        tip_buy_btn.setEnabled(false);
        if (StringsUtil.getIntegerStr(apiVedioEntity.getCoin()) > 0) {
            if (StringsUtil.getIntegerStr(App.apiMeTUserEntity.getCoin()) >= StringsUtil.getIntegerStr(apiVedioEntity.getCoin())) {
                // The final 2 marks a purchase; showCoinoperationAddconsumeSuccess treats any type
                // other than 1 this way and reloads the detail, which lets showData pick up the
                // now playable url.
                getP().loadCoinoperationAddconsumeData(id, apiVedioEntity.getCreate_userid(), apiVedioEntity.getCoin(), 2);
            } else {
                getvDelegate().toastShort("您的蜜蜂糖不够，请先购买蜜蜂糖！");
                Router.newIntent(context).to(RechargeActivity.class).launch();
                tip_buy_btn.setEnabled(true);
            }
        } else {
            Router.newIntent(context).to(VipActivity.class).launch();
            tip_buy_btn.setEnabled(true);
        }

    }

    /**
     * Hides the overlay that covers the player and starts playback of the url that showData passed
     * to setUp; every tap on the overlay asks the server to count another play.
     */
    private void playVedio() {
        System.out.println("开始播放了");
        play_view.setVisibility(View.GONE);
        videoPlayer.start();
        //增加播放量
        getP().loadPlayData(id);
    }

    /**
     * Checks the logged-in user's balance against the chosen amount before sending anything.
     * Example: with a balance of 3, the 5 button only shows the crying icon and the shortage text;
     * with a balance of 10 it sends a type 1 request for 5. The local balance is not changed here;
     * the UserEvent posted on success triggers a reload.
     */
    private void reward(int coin) {
        if (App.apiMeTUserEntity.getCoin() < coin) {
            cry_imgv.setVisibility(View.VISIBLE);
            tip_texv.setText("您的蜜蜂糖不够");
        } else {
            cry_imgv.setVisibility(View.INVISIBLE);
            tip_texv.setText("打赏蜜蜂糖");
            getP().loadCoinoperationAddconsumeData(id, apiVedioEntity.getCreate_userid(), coin, 1);
        }
    }

    /**
     * Opens the reward panel only for a logged-in user who is not the author, once the detail has
     * loaded. A zero balance still
     * opens it, with the crying icon shown. App.userid is compared before App.apiMeTUserEntity is
     * checked for null.
     */
    private void reward() {
        if (apiVedioEntity != null && App.isLoginAndGoto()) {
            if (App.userid.equals(apiVedioEntity.getCreate_userid())) {
                getvDelegate().toastShort("不能打赏自己的作品");
            } else {
                if (App.apiMeTUserEntity == null) {
                    getvDelegate().toastShort("还没有登陆，请先登陆！");
                } else {
                    if (App.apiMeTUserEntity.getCoin() == 0) {
                        cry_imgv.setVisibility(View.VISIBLE);
                        tip_texv.setText("您的蜜蜂糖不够");
                    } else {
                        cry_imgv.setVisibility(View.INVISIBLE);
                    }
                    reward_layout_lint.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * True while the introduction text is collapsed; shereHideView flips it together with the
     * arrow icon and the text's visibility, so the flag and the view must always change together.
     */
    boolean isHide = true;

    private void shereHideView() {
        if (isHide == true) {
            isHide = false;
            change_imgv.setImageResource(R.mipmap.up_icon);
            introduce_texv.setVisibility(View.VISIBLE);
        } else {
            isHide = true;
            change_imgv.setImageResource(R.mipmap.down_icon);
            introduce_texv.setVisibility(View.GONE);
        }
    }

    /**
     * Resets both tabs to the plain colour with no underline and hides both content areas, then
     * highlights one; 0 selects the introduction and any other value selects comments, so exactly
     * one area is visible after each call.
     */
    private void changeDisplay(int type) {
        introduce_relt_texv.setTextColor(getResources().getColor(R.color.colorItemFont));
        comment_lint_texv.setTextColor(getResources().getColor(R.color.colorItemFont));
        comment_lint_num_texv.setTextColor(getResources().getColor(R.color.colorItemFont));
        introduce_relt_view.setVisibility(View.GONE);
        comment_lint_view.setVisibility(View.GONE);

        comment_content.setVisibility(View.GONE);
        introduce_content.setVisibility(View.GONE);

        if (type == 0) {
            introduce_relt_texv.setTextColor(getResources().getColor(R.color.coloCoinFont));
            introduce_relt_view.setVisibility(View.VISIBLE);

            introduce_content.setVisibility(View.VISIBLE);
        } else {
            comment_lint_texv.setTextColor(getResources().getColor(R.color.coloCoinFont));
            comment_lint_num_texv.setTextColor(getResources().getColor(R.color.coloCoinFont));
            comment_lint_view.setVisibility(View.VISIBLE);
            comment_content.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Prepares the controller only; no video source is given here, because showData supplies the
     * url later through setUp. The controller's back button goes through onBackPressed, so the
     * player manager gets the first chance to handle it.
     */
    private void setVideoPlayer() {
        if (videoPlayer != null && id != null) {
            videoPlayer.setPlayerType(111);
            controller = new VideoPlayerController(this);
            controller.setTitle(videoTitle);
            controller.setLoadingType(2);
            controller.setOnVideoBackListener(new OnVideoBackListener() {
                @Override
                public void onBackClick() {
                    VedioDetailActivity.this.onBackPressed();
                }
            });
            controller.setImage(R.mipmap.default_normal);

            videoPlayer.setController(controller);
            videoPlayer.continueFromLastPosition(true);
            //设置播放速度
            videoPlayer.setSpeed(1f);

            // Hides the report icon while the player runs and shows it again when it is paused.
            controller.setOnPlayOrPauseListener(new OnPlayOrPauseListener() {
                @Override
                public void onPlayOrPauseClick(boolean isPlaying) {
                    if (isPlaying == true) {
                        report_vedio_imgv.setVisibility(View.GONE);
                    } else {
                        report_vedio_imgv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Releases the controller's drawing cache and the player, and undoes the EventBus registration
     * made at the end of initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.destroyDrawingCache();
        }
        if (videoPlayer != null) {
            videoPlayer.release();
            videoPlayer.releasePlayer();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Releases whatever player the VideoPlayerManager singleton holds each time the activity
     * stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    /**
     * The activity handles back only when the player manager reports that it did not consume the
     * press.
     */
    @Override
    public void onBackPressed() {
        if (!VideoPlayerManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: initHeadview must run before initrecommendVedioAdapter, which adds headview
     * to the list, and setVideoPlayer must run before a detail response reaches showData, which
     * uses controller.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");

        initHeadview();
        setVideoPlayer();
        getP().loadData(id);
        initrecommendVedioAdapter();
        initCommentAdapter();

        // Recommendations are not tied to this video's id; the first page is requested alongside
        // the detail.
        getP().loadVedioRecommendData(1);
        getP().loadVediooperationQueryVedioOperationStatueData(id);
        getP().loadCommentListData(id, 1);

        // Starts on the introduction tab, so the comment area stays hidden until the user
        // switches.
        changeDisplay(0);

        // Posts the typed text on the done action and ignores blank input. It uses the intent id,
        // so it does not wait for the detail. Returning false leaves the default handling of the
        // action in place.
        comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (!TextUtils.isEmpty(comment_edit.getText().toString())) {
                            getP().loadCommentEditData(id, comment_edit.getText().toString());
                        }
                        break;
                }
                return false;
            }
        });
        // Registered last, after all setup, so an incoming UserEvent finds the header and player
        // ready.
        EventBus.getDefault().register(this);
    }

    /**
     * Each toggle reads the current state from apiVedioOperationStatueEntity. That field is only
     * set once showVedioOperationStatueSuccess has run, so taps on the like, dislike and collect
     * items are ignored until that response has arrived. The avatar waits for the detail.
     */
    View.OnClickListener headviewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.avatar_imgv:
                    if (apiVedioEntity == null) break;
                    Router.newIntent(context).to(UserInfoActivity.class).putString("id", apiVedioEntity.getCreate_userid()).launch();
                    break;
                case R.id.goods_lint:
                    if (apiVedioOperationStatueEntity == null) break;
                    if (apiVedioOperationStatueEntity.getIs_good() == 1) {
                        getP().loadUnGoodsData(id);
                    } else {
                        getP().loadGoodsData(id);
                    }
                    break;
                case R.id.bads_lint:
                    if (apiVedioOperationStatueEntity == null) break;
                    if (apiVedioOperationStatueEntity.getIs_bad() == 1) {
                        getP().loadUnBadsData(id);
                    } else {
                        getP().loadBadsData(id);
                    }
                    break;
                case R.id.collection_lint:
                    if (apiVedioOperationStatueEntity == null) break;
                    if (apiVedioOperationStatueEntity.getIs_collection() == 1) {
                        getP().loadUnCollectionData(id);
                    } else {
                        getP().loadCollectionData(id);
                    }
                    break;
                case R.id.share_lint:
                    share();
                    getP().loadShareData(id);
                    break;
                case R.id.reward_lint:
                    reward();
                    break;
                case R.id.change_imgv:
                    shereHideView();
                    break;
                case R.id.report_vedio_imgv:
                    report();
                    break;
                case R.id.is_follows_btn:
                    if (apiMeTUserEntity != null) {
                        if (apiMeTUserEntity.getIs_follow() > 0) {
                            getP().loadDeleteFollowsData(apiMeTUserEntity.getId());
                        } else {
                            getP().loadFollowsData(apiMeTUserEntity.getId());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 收益变化更新
     *
     * @param userEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateMeInfo(UserEvent userEvent) {
        getP().loadData(id);
    }

    /**
     * Looks up each header widget in the inflated layout and connects every clickable part to the
     * shared headviewClick listener; the like, dislike, collect, share and reward rows are found
     * by id only to attach the listener and are not kept in fields.
     */
    private void initHeadview() {
        headview = getLayoutInflater().inflate(R.layout.view_intr, null);
        goods_texv = (TextView) headview.findViewById(R.id.goods_texv);
        bads_texv = (TextView) headview.findViewById(R.id.bads_texv);
        reward_texv = (TextView) headview.findViewById(R.id.reward_texv);
        collection_texv = (TextView) headview.findViewById(R.id.collection_texv);
        share_texv = (TextView) headview.findViewById(R.id.share_texv);
        change_imgv = (ImageView) headview.findViewById(R.id.change_imgv);
        report_vedio_imgv = (ImageView) headview.findViewById(R.id.report_vedio_imgv);

        goods_icon_imgv = (ImageView) headview.findViewById(R.id.goods_icon_imgv);
        bads_icon_imgv = (ImageView) headview.findViewById(R.id.bads_icon_imgv);
        collection_icon_imgv = (ImageView) headview.findViewById(R.id.collection_icon_imgv);
        share_icon_imgv = (ImageView) headview.findViewById(R.id.share_icon_imgv);

        plays_texv = (TextView) headview.findViewById(R.id.plays_texv);
        comments_texv = (TextView) headview.findViewById(R.id.comments_texv);


        title_texv = (TextView) headview.findViewById(R.id.title_texv);
        introduce_texv = (TextView) headview.findViewById(R.id.introduce_texv);
        create_time_texv = (TextView) headview.findViewById(R.id.create_time_texv);
        avatar_imgv = (ImageView) headview.findViewById(R.id.avatar_imgv);
        nickname_texv = (TextView) headview.findViewById(R.id.nickname_texv);
        fans_texv = (TextView) headview.findViewById(R.id.fans_texv);
        is_follows_btn = (TextView) headview.findViewById(R.id.is_follows_btn);
        vip_imgv = (ImageView) headview.findViewById(R.id.vip_imgv);
        sex_imgv = (ImageView) headview.findViewById(R.id.sex_imgv);

        change_imgv.setOnClickListener(headviewClick);
        report_vedio_imgv.setOnClickListener(headviewClick);

        avatar_imgv.setOnClickListener(headviewClick);

        headview.findViewById(R.id.goods_lint).setOnClickListener(headviewClick);
        headview.findViewById(R.id.bads_lint).setOnClickListener(headviewClick);
        headview.findViewById(R.id.collection_lint).setOnClickListener(headviewClick);
        headview.findViewById(R.id.share_lint).setOnClickListener(headviewClick);
        headview.findViewById(R.id.reward_lint).setOnClickListener(headviewClick);

        is_follows_btn.setOnClickListener(headviewClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vediodetail;
    }

    @Override
    public PVedioDetail newP() {
        return new PVedioDetail();
    }

    public void showError(NetError error) {

    }

    /**
     * The string error path: it re-enables the purchase button disabled in buyVedio so the user
     * can retry, then shows the message.
     */
    public void showError(String error) {
        tip_buy_btn.setEnabled(true);
        getvDelegate().toastShort(error);
    }

    /**
     * A null detail closes the screen. Otherwise it stores the entity, starts loading the author's
     * profile and refills every header field; because the like, collect, comment and purchase
     * callbacks all call loadData again, this whole method, including setUp, the cover load and
     * the local save, repeats after each of them.
     */
    public void showData(DataModel<ApiVedioEntity> gankResults) {
        apiVedioEntity = gankResults.getData();
        if (apiVedioEntity != null) {
            getP().loadUserInfoData(apiVedioEntity.getCreate_userid());

            // Clears the controller title once the detail has arrived.
            controller.setTitle("");
            url = apiVedioEntity.getUrl();

            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
                tip_relt.setVisibility(View.GONE);
                videoPlayer.setUp(url, null);
            } else {
                tip_relt.setVisibility(View.VISIBLE);
                // The price string is compared as an integer. Example: a coin value of "30" shows
                // the paid-course text with the price; "0" shows the VIP text instead.
                if (StringsUtil.getIntegerStr(apiVedioEntity.getCoin()) > 0) {
                    tip_buy_texv.setText("此视频为精品课程，需要单独购买");
                    tip_coin_texv.setText("价格：" + apiVedioEntity.getCoin() + "颗蜜蜂糖");
                    buy_type = 0;
                } else {
                    tip_buy_texv.setText("非VIP用户每天只能看2个免费课程");
                    tip_coin_texv.setText("VIP通道");
                    buy_type = 1;
                }
            }

            // Loads the cover as a bitmap and places it in the controller's image view once ready,
            // so the player shows the cover before playback starts.
            Glide.with(this).load(apiVedioEntity.getPic_url()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    controller.imageView().setImageBitmap(resource);
                }
            });

            title_texv.setText(apiVedioEntity.getTitle());
            introduce_texv.setText(apiVedioEntity.getIntroduce());

            // Each counter is turned into an integer before display, and the comment total is
            // written both to the tab label and to the header.
            share_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getShares()));
            goods_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getGoods()));
            bads_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getBads()));
            collection_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getCollections()));
            comment_lint_num_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getComments()));
            comments_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getComments()));
            plays_texv.setText("" + StringsUtil.getIntegerStr(apiVedioEntity.getPlays()));
            create_time_texv.setText("" + apiVedioEntity.getCreate_time());
            // The permission prompt is raised only when write access is not yet granted, and it
            // does not wait for the answer before the list entity is saved or updated by matching
            // vedioid. Any exception here is caught, so a failed save never undoes the display
            // already done above.
            try {
                //判断是否开启了写SD卡的权限
                int permission = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    //没有写SD卡的权限，去申请写SD卡的权限，会弹出对话框
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                }
                //保存视频信息
                if (apiVedioEntity.getApiVedioListEntity().saveOrUpdate("vedioid = ?", apiVedioEntity.getId())) {
                    System.out.println("保持成功");
                } else {
                    System.out.println("保持失败");
                }
            } catch (Exception e) {

            }
        } else finish();
    }

    /**
     * Nested scrolling is disabled on the list; refresh always requests page 1 and load-more
     * passes the page the view asks for. The header view is added last so it sits above the
     * recommended items.
     */
    private void initrecommendVedioAdapter() {
        recommendVediocontentLayout.getRecyclerView().setHasFixedSize(true);
        recommendVediocontentLayout.getRecyclerView().setNestedScrollingEnabled(false);
        setrecommendVedioLayoutManager(recommendVediocontentLayout.getRecyclerView());
        recommendVediocontentLayout.getRecyclerView().setAdapter(getrecommendVedioAdapter());
        recommendVediocontentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadVedioRecommendData(1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadVedioRecommendData(page);
            }
        });

        if (recommendVedioerrorView == null) {
            recommendVedioerrorView = new StateView(context);
        }
        recommendVediocontentLayout.errorView(recommendVedioerrorView);
        recommendVediocontentLayout.loadingView(View.inflate(getApplicationContext(), R.layout.view_loading, null));

        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        recommendVediocontentLayout.getRecyclerView().loadMoreFooterView(footerView);
        recommendVediocontentLayout.getRecyclerView().addHeaderView(headview);

    }

    /**
     * Lazily builds the adapter once. Tapping a recommended video opens a new detail screen for
     * that id and finishes this one, so moving between videos does not stack detail screens.
     */
    public SimpleRecAdapter getrecommendVedioAdapter() {
        if (recommendVedioadapter == null) {
            recommendVedioadapter = new VedioList2Adapter(context);
            recommendVedioadapter.setRecItemClick(new RecyclerItemCallback<ApiVedioListEntity, VedioList2Adapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioListEntity model, int tag, VedioList2Adapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    Router.newIntent(context).to(VedioDetailActivity.class).putString("id", model.getId()).launch();
                    finish();
                }
            });
        }
        return recommendVedioadapter;
    }

    public void setrecommendVedioLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    /**
     * Page 1 replaces the list and any later page appends to it. Example: a response for page 2
     * adds its items after the first page. setPage receives the server total so the footer knows
     * whether more pages exist, and an empty adapter shows the empty view.
     */
    public void showrecommendVedioData(int page, PageModel<ApiVedioListEntity> model) {
        System.out.println("showData--------------->:");
        if (page > 1) {
            getrecommendVedioAdapter().addData(model.getData().getResult());
        } else {
            List<ApiVedioListEntity> datas = model.getData().getResult();
            getrecommendVedioAdapter().setData(datas);
        }
        recommendVediocontentLayout.getRecyclerView().setPage(page, model.getData().getTotal());
        if (getrecommendVedioAdapter().getItemCount() < 1) {
            recommendVediocontentLayout.showEmpty();
        }
    }

    /**
     * Only logs the error type and stack trace; the list's error view is not switched on here.
     */
    public void showrecommendVedioError(NetError error) {
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
    }


    /**
     * Same paging setup as the recommendation list, with a two-pixel divider in the background
     * colour between comments and no header view.
     */
    private void initCommentAdapter() {
        recommentscontentLayout.getRecyclerView().setHasFixedSize(true);
        recommentscontentLayout.getRecyclerView().setNestedScrollingEnabled(false);
        setLayoutManager(recommentscontentLayout.getRecyclerView());
        recommentscontentLayout.getRecyclerView().setAdapter(getCommentAdapter());
        recommentscontentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Like the first load in initData, refresh and load-more use the intent id, so they
                // work before the detail arrives.
                getP().loadCommentListData(id, 1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadCommentListData(id, page);
            }
        });

        if (commenterrorView == null) {
            commenterrorView = new StateView(context);
        }
        recommentscontentLayout.errorView(commenterrorView);
        recommentscontentLayout.loadingView(View.inflate(getApplicationContext(), R.layout.view_loading, null));

        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        recommentscontentLayout.getRecyclerView().loadMoreFooterView(footerView);
        recommentscontentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.activity_backgrand)));

    }

    /**
     * Lazily builds the comment adapter; its item click only passes through to the default
     * callback.
     */
    public SimpleRecAdapter getCommentAdapter() {
        if (commentadapter == null) {
            commentadapter = new CommentListAdapter(context);
            commentadapter.setRecItemClick(new RecyclerItemCallback<ApiVedioCommentEntity, CommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioCommentEntity model, int tag, CommentListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return commentadapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    /**
     * Same replace-or-append rule as the recommendation list: page 1 replaces the comments, later
     * pages append, and an empty result shows the empty view.
     */
    public void showCommentData(int page, PageModel<ApiVedioCommentEntity> model) {
        System.out.println("showData--------------->:");
        if (page > 1) {
            getCommentAdapter().addData(model.getData().getResult());
        } else {
            List<ApiVedioCommentEntity> datas = model.getData().getResult();
            getCommentAdapter().setData(datas);
        }
        recommentscontentLayout.getRecyclerView().setPage(page, model.getData().getTotal());
        if (getCommentAdapter().getItemCount() < 1) {
            recommentscontentLayout.showEmpty();
        }
    }


    /**
     * Handles the result of posting a comment; only a non-null result with code "0" counts as
     * success. Success reloads the first comment page and the detail so the comment counters
     * update, and clears the input; on failure the typed text stays for another try.
     */
    public void showCommentData(BaseModel gankResults) {
        if (gankResults != null && "0".equals(gankResults.getCode())) {
            getvDelegate().toastShort("评论成功！");
            getP().loadCommentListData(id, 1);
            getP().loadData(id);
            comment_edit.setText("");
        } else {
            getvDelegate().toastShort("评论失败！");
        }
    }

    /**
     * Fills the author block. The VIP badge is shown only when the expiry parses with the pattern
     * yyyy-MM-dd HH:mm:ss and lies after the current time; an empty or unparseable value shows the
     * plain badge.
     */
    public void showInfoData(DataModel<ApiMeTUserEntity> gankResults) {
        if (gankResults != null && gankResults.getData() != null) {
            apiMeTUserEntity = gankResults.getData();
            nickname_texv.setText("" + apiMeTUserEntity.getNickname());
            fans_texv.setText("粉丝：" + StringsUtil.getFansStr(apiMeTUserEntity.getFans()));

            Glide.with(getApplication()).load(apiMeTUserEntity.getAvatar()).asBitmap().placeholder(R.mipmap.default_normal).into(avatar_imgv);//加载图片

            setIs_follows_btn();

            try {
                if (!TextUtils.isEmpty(apiMeTUserEntity.getVip_expire()) && DateFormatUtil.stringToDate(apiMeTUserEntity.getVip_expire(), "yyyy-MM-dd HH:mm:ss").getTime() > new Date().getTime()) {
                    vip_imgv.setImageResource(R.mipmap.vip_icon);
                } else {
                    vip_imgv.setImageResource(R.mipmap.vip_no_icon);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                vip_imgv.setImageResource(R.mipmap.vip_no_icon);
            }
            // The sex icon is made visible again first so that a reload after a null value can
            // show it; null hides it, 1 shows the male icon and any other value the female icon.
            sex_imgv.setVisibility(View.VISIBLE);
            if (apiMeTUserEntity.getSex() == null) {
                sex_imgv.setVisibility(View.GONE);
            } else if (apiMeTUserEntity.getSex() == 1) {
                sex_imgv.setImageResource(R.mipmap.sex_man);
            } else {
                sex_imgv.setImageResource(R.mipmap.sex_woman);
            }
        }
    }

    /**
     * 设置按钮
     */
    private void setIs_follows_btn() {
        if (StringsUtil.getIntegerStr(apiMeTUserEntity.getIs_follow()) > 0) {
            is_follows_btn.setText("取消关注");
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
            is_follows_btn.setBackgroundResource(R.drawable.butn1);
        } else {
            is_follows_btn.setText("关注");
            is_follows_btn.setBackgroundResource(R.drawable.butn2);
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Updating the stored flag makes the next tap send an unlike, and the detail reload refreshes
     * the like count. The five toggle callbacks below follow the same pattern for unlike, collect,
     * uncollect, dislike and undo dislike.
     */
    public void showGoodSuccess() {
        getvDelegate().toastShort("点赞成功！");
        apiVedioOperationStatueEntity.setIs_good(1);
        goods_icon_imgv.setImageResource(R.mipmap.goods_select_icon);
        //刷新数据
        getP().loadData(id);
    }

    public void showUnGoodSuccess() {
        getvDelegate().toastShort("取消点赞成功！");
        apiVedioOperationStatueEntity.setIs_good(0);
        goods_icon_imgv.setImageResource(R.mipmap.goods_icon);
        getP().loadData(id);
    }

    public void showCollectionSuccess() {
        getvDelegate().toastShort("收藏成功！");
        apiVedioOperationStatueEntity.setIs_collection(1);
        collection_icon_imgv.setImageResource(R.mipmap.collection_select_cion);
        getP().loadData(id);
    }

    public void showUnCollectionSuccess() {
        getvDelegate().toastShort("取消收藏成功！");
        apiVedioOperationStatueEntity.setIs_collection(0);
        collection_icon_imgv.setImageResource(R.mipmap.collections_icon);
        getP().loadData(id);
    }

    public void showBadSuccess() {
        getvDelegate().toastShort("差评成功！");
        apiVedioOperationStatueEntity.setIs_bad(1);
        bads_icon_imgv.setImageResource(R.mipmap.bads_select_icon);
        getP().loadData(id);
    }

    public void showUnBadSuccess() {
        getvDelegate().toastShort("取消差评成功！");
        apiVedioOperationStatueEntity.setIs_bad(0);
        bads_icon_imgv.setImageResource(R.mipmap.bads_icon);
        getP().loadData(id);
    }

    /**
     * Only switches the share icon on; the share count shown is refreshed on the next detail
     * reload.
     */
    public void showShareSuccess() {
        share_icon_imgv.setImageResource(R.mipmap.share_select_icon);
    }

    /**
     * Both follow and unfollow responses land here; it flips the stored follow value from its
     * current state instead of reading the response, so the next button tap sends the opposite
     * request.
     */
    public void showFollowSuccess() {
        if (apiMeTUserEntity.getIs_follow() > 0) {
            apiMeTUserEntity.setIs_follow(0);
            is_follows_btn.setText("关注");
            is_follows_btn.setBackgroundResource(R.drawable.butn2);
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            apiMeTUserEntity.setIs_follow(1);
            is_follows_btn.setText("取消关注");
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
            is_follows_btn.setBackgroundResource(R.drawable.butn1);
        }
    }

    /**
     * Stores the state that the header toggles read and sets each icon to match; the share icon is
     * only ever switched on here, never back off.
     */
    public void showVedioOperationStatueSuccess(ApiVedioOperationStatueEntity data) {
        apiVedioOperationStatueEntity = data;
        if (data.getIs_good() == 1) {
            goods_icon_imgv.setImageResource(R.mipmap.goods_select_icon);
        } else {
            goods_icon_imgv.setImageResource(R.mipmap.goods_icon);
        }
        if (data.getIs_bad() == 1) {
            bads_icon_imgv.setImageResource(R.mipmap.bads_select_icon);
        } else {
            bads_icon_imgv.setImageResource(R.mipmap.bads_icon);
        }
        if (data.getIs_collection() == 1) {
            collection_icon_imgv.setImageResource(R.mipmap.collection_select_cion);
        } else {
            collection_icon_imgv.setImageResource(R.mipmap.collections_icon);
        }
        if (data.getIs_share() == 1) {
            share_icon_imgv.setImageResource(R.mipmap.share_select_icon);
        }
    }

    /**
     * Type 1 is a reward and closes the reward panel; any other type is a purchase and reloads the
     * detail so showData can set up the unlocked video. Both post a UserEvent, which also reaches
     * UpdateMeInfo on this screen.
     */
    public void showCoinoperationAddconsumeSuccess(Integer type) {
        if (type == 1) {
            getvDelegate().toastShort("打赏成功！");
            reward_layout_lint.setVisibility(View.GONE);
        } else {
            getvDelegate().toastShort("购买成功！");
            getP().loadData(id);
        }
        EventBus.getDefault().post(new UserEvent());
    }

    /**
     * Any failure in loading the detail shows a message and closes the screen.
     */
    public void showDataError(Throwable e) {
        getvDelegate().toastShort("数据出错！等待运维工程师修复");
        finish();
    }

    /**
     * Passes activity results on to the share SDK so it receives the outcome from the apps it
     * opened for sharing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
