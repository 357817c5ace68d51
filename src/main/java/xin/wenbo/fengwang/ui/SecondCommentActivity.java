/*
 * Shows one top-level comment with its author, pages through the replies to it, and posts new
 * replies. initData reads the comment from the launching intent, fills the header in setView,
 * wires the list in initAdapter and asks the presenter for page 1. The presenter answers through
 * showData, showError and showCommentData. The reply target is held in msgback and userback:
 * replyTo sets them from a SecondBackEvent, a click on the main comment clears them, and the
 * keyboard's done action reads them when it sends text. The EventBus registration in initData is
 * paired with the unregister in onDestroy.
 */
package xin.wenbo.fengwang.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.adapter.SecondCommentListAdapter;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.event.SecondBackEvent;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.model.PageModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.present.PSecondComment;
import xin.wenbo.fengwang.util.StringsUtil;
import xin.wenbo.fengwang.widget.LoadMoreFooter;
import xin.wenbo.fengwang.widget.RecycleViewDivider;
import xin.wenbo.fengwang.widget.StateView;

public class SecondCommentActivity extends BaseXActivity<PSecondComment> {

    @BindView(R.id.avatar_imgv)
    ImageView avatar_imgv;
    @BindView(R.id.fans_texv)
    TextView fans_texv;
    @BindView(R.id.nickname_texv)
    TextView nickname_texv;
    @BindView(R.id.comment_texv)
    TextView comment_texv;

    @BindView(R.id.is_follows_btn)
    Button is_follows_btn;

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created in initAdapter only when it is still null, and reused otherwise.
     */
    StateView errorView;

    SecondCommentListAdapter adapter;
    /**
     * The comment whose replies are shown. It is read from the intent extra
     * "apiVedioCommentEntity", and every request made here needs its id.
     */
    ApiVedioCommentEntity apiVedioCommentEntity;
    @BindView(R.id.comment_edit)
    EditText comment_edit;
    /**
     * Text of the reply being quoted. It is paired with userback, and when userback is non-empty
     * the next send appends the quote.
     */
    String msgback;
    String userback;
    @OnClick({R.id.comment_texv})
    public void clickEvent(View v) {
        switch (v.getId()) {
            case R.id.comment_texv:
                comment_edit.setHint("回复："+apiVedioCommentEntity.getUser_nickname());
                // Tapping the main comment points the hint back at its author and clears the
                // quoted user and message.
                msgback = "";
                userback = "";
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration happens before the null check below, so the finish() path is still balanced
        // by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initHeader();
        setTitle("评论详情");
        // getSerializableExtra gives null when the extra is absent, and the next line handles that
        // case.
        apiVedioCommentEntity = (ApiVedioCommentEntity) getIntent().getSerializableExtra("apiVedioCommentEntity");
        // Without the comment there is nothing to show or reply to, so the screen closes and none
        // of the setup below runs.
        if (apiVedioCommentEntity == null) finish();
        else {
            // The hint starts as a reply to the comment's author; replyTo later points it at
            // another user.
            comment_edit.setHint("回复："+apiVedioCommentEntity.getUser_nickname());
            setView();
            initAdapter();
            getP().loadData(apiVedioCommentEntity.getId(), 1);
            comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_DONE:
                            // Empty input sends nothing.
                            if (TextUtils.isEmpty(comment_edit.getText().toString())) {
                            } else {
                                if(TextUtils.isEmpty(userback)) {
                                    getP().loadSecondCommentEditData(apiVedioCommentEntity.getId(),comment_edit.getText().toString());
                                }else {
                                    // A quoted reply gets a suffix. For example, input "agree"
                                    // with userback "u1" and msgback "hi" is sent as "agree// @u1:
                                    // hi".
                                    getP().loadSecondCommentEditData(apiVedioCommentEntity.getId(),comment_edit.getText().toString() +"// @"+userback +": "+msgback );
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the action unconsumed, so the platform's default
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    private void setView() {
        fans_texv.setText("粉丝：" + StringsUtil.getIntegerStr(apiVedioCommentEntity.getUser_fans()));
        nickname_texv.setText("" + apiVedioCommentEntity.getUser_nickname());
        comment_texv.setText("" + apiVedioCommentEntity.getComment());
        // The author counts as followed when StringsUtil.getIntegerStr of the flag is above zero.
        // The button then offers unfollow ("取消关注") in the butn1 style; otherwise it offers follow
        // ("关注") in butn2.
        if (StringsUtil.getIntegerStr(apiVedioCommentEntity.getUser_is_follow()) > 0) {
            is_follows_btn.setText("取消关注");
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
            is_follows_btn.setBackgroundResource(R.drawable.butn1);
        } else {
            is_follows_btn.setText("关注");
            is_follows_btn.setBackgroundResource(R.drawable.butn2);
            is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
        }
        is_follows_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entity flag and the button switch once the request is sent. The request
                // result does not change them back.
                if (StringsUtil.getIntegerStr(apiVedioCommentEntity.getUser_is_follow()) > 0) {
                    apiVedioCommentEntity.setUser_is_follow(0);
                    unfollows(apiVedioCommentEntity.getUser_id());
                    is_follows_btn.setText("关注");
                    is_follows_btn.setBackgroundResource(R.drawable.butn2);
                    is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
                } else if (follows(apiVedioCommentEntity.getUser_id())) {
                    apiVedioCommentEntity.setUser_is_follow(1);
                    is_follows_btn.setText("取消关注");
                    is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
                    is_follows_btn.setBackgroundResource(R.drawable.butn1);
                }
            }
        });
        // Glide loads the avatar as a bitmap and shows default_normal until it arrives.
        Glide.with(context)
                .load(apiVedioCommentEntity.getUser_avatar())
                .asBitmap()
                .placeholder(R.mipmap.default_normal)
                .into(avatar_imgv);
        // The avatar opens the profile for getCreate_userid, while following uses getUser_id.
        avatar_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(context)
                        .to(UserInfoActivity.class)
                        .putString("id", apiVedioCommentEntity.getCreate_userid())
                        .launch();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secondcomment;
    }

    @Override
    public PSecondComment newP() {
        return new PSecondComment();
    }


    private void initAdapter() {
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        // Pull-to-refresh reloads page 1, and load-more passes the page number the list asks for;
        // both results come back through showData.
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().loadData(apiVedioCommentEntity.getId(), 1);
            }

            @Override
            public void onLoadMore(int page) {
                getP().loadData(apiVedioCommentEntity.getId(), page);
            }
        });

        // Reusing an existing errorView keeps a single instance if this setup runs again.
        if (errorView == null) {
            errorView = new StateView(context);
        }
        contentLayout.errorView(errorView);

        contentLayout.loadingView(View.inflate(getApplicationContext(), R.layout.view_loading, null));

        LoadMoreFooter footerView = new LoadMoreFooter(getApplicationContext());
        contentLayout.getRecyclerView().loadMoreFooterView(footerView);

        // Adds a divider of size 2 in the activity_backgrand color between rows.
        contentLayout.getRecyclerView().addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.activity_backgrand)));
    }

    /**
     * Creates the adapter on first call and returns the same instance afterwards. Its item click
     * callback only defers to the default behaviour.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SecondCommentListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<ApiVedioCommentEntity, SecondCommentListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ApiVedioCommentEntity model, int tag, SecondCommentListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }


    public void showData(int page, PageModel<ApiVedioCommentEntity> model) {
        // Clears the input for every page that arrives, including the reload that follows a
        // successful reply.
        comment_edit.setText("");
        System.out.println("showData--------------->:");
        // Pages above 1 are appended; page 1 or lower replaces the list. The response total is
        // then passed to the list's paging. If the adapter is still empty, the empty state shows,
        // for example on page 1 with no results.
        if (page > 1) {
            getAdapter().addData(model.getData().getResult());
        } else {
            List<ApiVedioCommentEntity> datas = model.getData().getResult();
            getAdapter().setData(datas);
        }
        contentLayout.getRecyclerView().setPage(page, model.getData().getTotal());
        if (getAdapter().getItemCount() < 1) contentLayout.showEmpty();
    }

    public void showError(NetError error) {
        System.out.println("showError:" + error.getType());
        error.printStackTrace();
        // Every network error replaces the content with the error view set up in initAdapter.
        contentLayout.showError();
    }

    public void showCommentData(BaseModel gankResults) {
        // Code "0" counts as success and reloads page 1 so the new reply appears. A null model or
        // any other code shows the failure toast.
        if (gankResults != null && "0".equals(gankResults.getCode())) {
            getvDelegate().toastShort("回复成功！");
            getP().loadData(apiVedioCommentEntity.getId(), 1);
        } else {
            getvDelegate().toastShort("回复失败！");
        }
    }
    /**
     * Requires login and refuses the user's own id; returns whether the request was sent. On
     * success a UserEvent is posted; failures are ignored.
     */
    private boolean follows(String target_id) {
        if (App.isLoginAndGoto()) {
            if(App.userid.equals(target_id)){
                // The self-check calls equals on App.userid, so App.userid must be non-null once
                // login has passed.
                getvDelegate().toastShort("不能关注自己！");
            }else {
                Api.getDataService()
                        .appMeAddFollow(target_id, App.userid)
                        .compose(XApi.<BaseModel>getApiTransformer())
                        .compose(XApi.<BaseModel>getScheduler())
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            protected void onFail(NetError error) {
                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                EventBus.getDefault().post(new UserEvent());
                            }
                        });
                // True means only that the request was sent, not that it succeeded.
                return true;
            }
        }
        return false;
    }

    private void unfollows(String target_id) {
        // Sends the request only when App.isLoginAndGoto passes. A successful response posts a
        // UserEvent, and failures are dropped.
        if (App.isLoginAndGoto()) {
            Api.getDataService()
                    .appMeDeleteFollow(target_id, App.userid)
                    .compose(XApi.<BaseModel>getApiTransformer())
                    .compose(XApi.<BaseModel>getScheduler())
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        protected void onFail(NetError error) {
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            EventBus.getDefault().post(new UserEvent());
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, because it changes the hint and the fields read by the
     * done-action handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyTo(SecondBackEvent secondBackEvent) {
        this.msgback = secondBackEvent.getMsg();
        this.userback = secondBackEvent.getUser();
        comment_edit.setHint("回复："+userback);
    }
}
