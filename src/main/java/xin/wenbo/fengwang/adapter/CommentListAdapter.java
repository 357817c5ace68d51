/*
 * Shows video comments, one ApiVedioCommentEntity per row, and wires each row's controls to follow
 * requests and to other screens. onBindViewHolder fills the row from the entry at the given
 * position and sets the follow button's label and colors from the item's follow flag. It also
 * attaches click handlers that open the second-comment, report and user info screens through
 * Router. A follow or unfollow tap updates the item and the button at once and sends the matching
 * request; a successful reply posts a UserEvent on the default EventBus.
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
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.ui.ReportActivity;
import xin.wenbo.fengwang.ui.SecondCommentActivity;
import xin.wenbo.fengwang.ui.UserInfoActivity;
import xin.wenbo.fengwang.util.StringsUtil;

public class CommentListAdapter extends SimpleRecAdapter<ApiVedioCommentEntity, CommentListAdapter.ViewHolder> {
    /**
     * Kept as an Activity because the Router intents, Toasts, Glide loads and color lookups in
     * this class all start from it.
     */
    Activity context;
    /**
     * Tag passed with every row tap to the item click listener; this adapter sends no other tag.
     */
    public static final int TAG_VIEW = 0;

    public CommentListAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Row layout id handed to the base adapter; every id bound in ViewHolder must exist in it,
        // or binding the holder fails.
        return R.layout.adapter_comment_list_item;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // data is the base adapter's list, and position must be a valid index in it.
        final ApiVedioCommentEntity item = data.get(position);

        holder.fans_texv.setText("粉丝：" + StringsUtil.getFansStr(item.getUser_fans()));
        // The empty-string prefix turns each value into text, so a null field is shown as the word
        // null rather than causing a failure.
        holder.nickname_texv.setText("" + item.getUser_nickname());
        holder.comment_texv.setText("" + item.getComment());
        holder.time_texv.setText("" + item.getCreate_time());

        // Rows are recycled, so both branches set the label, text color and background. A flag
        // above zero counts as already followed; zero or below counts as not followed.
        if (StringsUtil.getIntegerStr(item.getUser_is_follow()) > 0) {
            holder.is_follows_btn.setText("取消关注");//1已经关注
            holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
            holder.is_follows_btn.setBackgroundResource(R.drawable.butn1);
        } else {
            holder.is_follows_btn.setText("关注");
            holder.is_follows_btn.setBackgroundResource(R.drawable.butn2);
            holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Each bind sets a new listener, replacing the old one, so a recycled row acts on the item
        // it currently shows.
        holder.is_follows_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The flag is read again at click time, so repeated taps keep toggling. The item
                // and button change once the request is sent, before it finishes.
                if (StringsUtil.getIntegerStr(item.getUser_is_follow()) > 0) {//1已经关注
                    // Unlike the follow branch, this branch does not depend on a return value: the
                    // item and button switch to not-followed whatever unfollows does.
                    item.setUser_is_follow(0);
                    unfollows(item.getUser_id());

                    holder.is_follows_btn.setText("关注");
                    holder.is_follows_btn.setBackgroundResource(R.drawable.butn2);
                    holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
                } else if (follows(item.getUser_id())) {//0未关注
                    item.setUser_is_follow(1);

                    holder.is_follows_btn.setText("取消关注");
                    holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
                    holder.is_follows_btn.setBackgroundResource(R.drawable.butn1);
                }
            }
        });

        // The placeholder image is shown while the avatar bitmap loads.
        Glide.with(context).load(item.getUser_avatar()).asBitmap().placeholder(R.mipmap.default_normal).into(holder.avatar_imgv);

        holder.comment_texv.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // The whole entity is passed as a serializable
                                                       // extra, so ApiVedioCommentEntity must stay
                                                       // Serializable.
                                                       Router.newIntent(context).to(SecondCommentActivity.class).putSerializable("apiVedioCommentEntity", item)
                                                               .launch();
                                                   }
                                               }
        );

        holder.report_btn.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // The report screen gets type "2", the comment id as
                                                     // its target, and a quote built from the nickname
                                                     // and the comment; for example, nickname X and
                                                     // comment Y give "X: 回复 Y".
                                                     Router.newIntent(context).to(ReportActivity.class)
                                                             .putString("type", "2")
                                                             .putString("target_id", item.getId())
                                                             .putString("text", item.getUser_nickname() + ": 回复 " + item.getComment())
                                                             .launch();
                                                 }
                                             }
        );

        holder.avatar_imgv.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // The avatar opens the profile of getCreate_userid,
                                                     // while following uses getUser_id.
                                                     Router.newIntent(context).to(UserInfoActivity.class)
                                                             .putString("id",  item.getCreate_userid())
                                                             .launch();
                                                 }
                                             }
        );

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, row taps do nothing.
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, item, TAG_VIEW, holder);
                }
            }
        });

    }

    /**
     * 关注
     */
    private boolean follows(String target_id) {
        // When App.isLoginAndGoto() returns false, no request is sent and false tells the click
        // handler to leave the row unchanged.
        if (App.isLoginAndGoto() == false) {
            return false;
        }
        // App.userid must be non-null here because equals is called on it.
        if (App.userid.equals(target_id)) {
            Toast.makeText(context, "不能关注自己！", Toast.LENGTH_LONG).show();
            return false;
        }

        // The request runs asynchronously through the API transformer and scheduler. true is
        // returned as soon as it is subscribed, before any reply arrives.
        Api.getDataService().appMeAddFollow(target_id, App.userid)
                .compose(XApi.<BaseModel>getApiTransformer())
                .compose(XApi.<BaseModel>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel baseModel) {
                        // A new UserEvent tells other subscribers that follow data has changed.
                        EventBus.getDefault().post(new UserEvent());
                    }
                });
        return true;
    }

    /**
     * Works like follows but has no self-check and no return value; it sends the delete request
     * only when the login check passes.
     */
    private void unfollows(String target_id) {
        if (App.isLoginAndGoto() == false) {
            return;
        }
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
                    }
                });
    }

    /**
     * The fields have no access modifier so that the binding class in this package can assign
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_imgv)
        ImageView avatar_imgv;//头像
        @BindView(R.id.fans_texv)
        TextView fans_texv;//粉丝数
        @BindView(R.id.nickname_texv)
        TextView nickname_texv;//昵称
        @BindView(R.id.comment_texv)
        TextView comment_texv;//评论
        @BindView(R.id.is_follows_btn)
        Button is_follows_btn;//是否关注
        @BindView(R.id.report_btn)
        TextView report_btn;//举报
        @BindView(R.id.time_texv)
        TextView time_texv;//时间


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once, in the constructor, and onBindViewHolder relies on all seven
            // fields being set.
            KnifeKit.bind(this, itemView);
        }
    }
}
