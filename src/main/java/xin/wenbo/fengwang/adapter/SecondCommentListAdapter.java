/*
 * Shows a list of comments, one ApiVedioCommentEntity per row, and wires each row's controls.
 * onBindViewHolder fills the texts, paints the follow button from the item's follow flag and
 * attaches click handlers. The follow handler calls follows or unfollows, which send the request
 * through Api and post a UserEvent on EventBus when the server answers. Tapping the comment text
 * posts a SecondBackEvent, the report button opens ReportActivity and the avatar opens
 * UserInfoActivity. The flag on the item is the state shared between binding and clicks.
 */
package xin.wenbo.fengwang.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiVedioCommentEntity;
import xin.wenbo.fengwang.event.SecondBackEvent;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.ReportActivity;
import xin.wenbo.fengwang.ui.UserInfoActivity;
import xin.wenbo.fengwang.util.StringsUtil;

public class SecondCommentListAdapter extends SimpleRecAdapter<ApiVedioCommentEntity, SecondCommentListAdapter.ViewHolder> {
    /**
     * Tag passed to the item-click listener for taps on the whole row. It is the only tag this
     * adapter sends.
     */
    public static final int TAG_VIEW = 0;
    /**
     * An Activity, used to launch ReportActivity and UserInfoActivity through Router and to read
     * colours and start Glide loads.
     */
    Activity context;

    public SecondCommentListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_second_comment_list_item;
    }

    @Override
    public void onBindViewHolder(final SecondCommentListAdapter.ViewHolder holder, final int position) {
        final ApiVedioCommentEntity item = data.get(position);
        // Appending "" turns a null field into the text "null" rather than passing null to
        // setText.
        holder.nickname_texv.setText(item.getUser_nickname() + "");
        holder.comment_texv.setText(item.getComment() + "");
        holder.time_texv.setText(item.getCreate_time() + "");

        // A flag above zero means the current user follows the commenter, so the button offers
        // "取消关注" (unfollow); otherwise it offers "关注" (follow). Both branches set text, colour and
        // background, since a reused holder still shows the previous row's look.
        if (StringsUtil.getIntegerStr(item.getUser_is_follow()) > 0) {
            holder.is_follows_btn.setText("取消关注");
            holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
            holder.is_follows_btn.setBackgroundResource(R.drawable.butn1);
        } else {
            holder.is_follows_btn.setText("关注");
            holder.is_follows_btn.setBackgroundResource(R.drawable.butn2);
            holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.is_follows_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item's flag, not the button text, so repeated taps alternate between
                // unfollow and follow. The flag and button flip once the request is sent,
                // without waiting for the server.
                if (StringsUtil.getIntegerStr(item.getUser_is_follow()) > 0) {
                    item.setUser_is_follow(0);
                    // unfollows sends nothing when the user is not logged in, yet the flag and the
                    // button here still switch to the unfollowed look.
                    unfollows(item.getUser_id());
                    holder.is_follows_btn.setText("关注");
                    holder.is_follows_btn.setBackgroundResource(R.drawable.butn2);
                    holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));

                } else if (follows(item.getUser_id())) {
                    item.setUser_is_follow(1);
                    holder.is_follows_btn.setText("取消关注");
                    holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
                    holder.is_follows_btn.setBackgroundResource(R.drawable.butn1);
                }
            }
        });

        Glide.with(context).load(item.getUser_avatar()).asBitmap().placeholder(R.mipmap.default_normal).into(holder.avatar_imgv);

        holder.comment_texv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the commenter's nickname and comment text to any SecondBackEvent
                // subscriber. The adapter does nothing more with the tap.
                EventBus.getDefault().post(new SecondBackEvent(item.getUser_nickname(), item.getComment()));
            }
        });

        holder.report_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Type "2" and the comment's own id identify what is reported. The text passed
                // along reads "nickname: 回复 comment".
                Router.newIntent(context).to(ReportActivity.class)
                        .putString("type", "2")
                        .putString("target_id", item.getId())
                        .putString("text", item.getUser_nickname() + ": 回复 " + item.getComment())
                        .launch();
            }
        });

        holder.avatar_imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile from create_userid, while the follow button acts on user_id.
                Router.newIntent(context).to(UserInfoActivity.class).putString("id", item.getCreate_userid()).launch();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, item, TAG_VIEW, holder);
            }
        });
    }

    /**
     * Follows target_id on behalf of App.userid. Nothing is sent unless App.isLoginAndGoto()
     * returns true. Targeting oneself only shows the toast "不能关注自己！" (cannot follow yourself).
     * Returns whether the request was sent.
     */
    private boolean follows(String target_id) {

        if (App.isLoginAndGoto()) {
            if (App.userid.equals(target_id)) {
                Toast.makeText(context, "不能关注自己！", Toast.LENGTH_LONG).show();
            } else {
                // Arguments go target first, then the current user. The request is asynchronous,
                // so true is returned before the server answers.
                Api.getDataService().appMeAddFollow(target_id, App.userid)
                        .compose(XApi.<BaseModel>getApiTransformer())
                        .compose(XApi.<BaseModel>getScheduler())
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            protected void onFail(NetError error) {
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                // A UserEvent is posted only on success. onFail is empty, so after
                                // a failed follow the flag keeps the 1 set by the click handler.
                                EventBus.getDefault().post(new UserEvent());
                            }
                        });
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the follow from App.userid to target_id, and sends nothing unless
     * App.isLoginAndGoto() is true. Unlike follows it has no self check and no return value, so
     * the caller flips the row whether or not a request went out.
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
                        public void onNext(BaseModel model) {
                            // Success posts a UserEvent; failure posts nothing.
                            EventBus.getDefault().post(new UserEvent());
                        }
                    });
        }
    }

    /**
     * Fields are package-private so SecondCommentListAdapter$ViewHolder_ViewBinding can assign
     * them. KnifeKit.bind runs in the constructor, before onBindViewHolder reads any of them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.report_btn)
        TextView report_btn;
        @BindView(R.id.time_texv)
        TextView time_texv;

        public ViewHolder(View rootView) {
            super(rootView);
            KnifeKit.bind(this, rootView);
        }
    }

}
