/*
 * Shows a list of users from ApiMeTUserEntity items, each row with a visible follow button.
 * onBindViewHolder fills avatar, nickname and fan count, paints the button from the item's
 * is_follow flag and hooks up follows and unfollows. These send the change for App.userid through
 * Api and post a UserEvent once the server answers. The item's flag decides both what the button
 * shows and what the next tap does, so it is updated together with the button. Whole-row taps
 * reach the base adapter's item listener with TAG_VIEW.
 */
package xin.wenbo.fengwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import xin.wenbo.fengwang.App;
import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiMeTUserEntity;
import xin.wenbo.fengwang.event.UserEvent;
import xin.wenbo.fengwang.model.BaseModel;
import xin.wenbo.fengwang.net.Api;
import xin.wenbo.fengwang.util.StringsUtil;

public class UserListAdapter extends SimpleRecAdapter<ApiMeTUserEntity, UserListAdapter.ViewHolder> {
    /**
     * The single tag reported for whole-row taps.
     */
    public static final int TAG_VIEW = 0;
    /**
     * Source of colours and of the Glide request, and the context for the self-follow toast.
     */
    Context context;

    public UserListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_user_list_item;
    }

    @Override
    public void onBindViewHolder(final UserListAdapter.ViewHolder holder, final int position) {
        final ApiMeTUserEntity item = data.get(position);
        // getIntegerStr turns the fans field into a number for the "粉丝：" label.
        holder.fans_texv.setText("粉丝：" + StringsUtil.getIntegerStr(item.getFans()));
        holder.nickname_texv.setText(item.getNickname() + "");

        // Both branches set text, colour and background, so a reused holder never keeps the last
        // row's button state. Any flag above zero counts as followed.
        if (StringsUtil.getIntegerStr(item.getIs_follow()) > 0) {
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
                // Decides from the item's flag, which is updated together with the button once
                // the request is sent, before it completes.
                if (StringsUtil.getIntegerStr(item.getIs_follow()) > 0) {
                    item.setIs_follow(0);
                    // unfollows returns nothing, so the row flips even when no request goes out
                    // for a logged-out user.
                    unfollows(item.getId());
                    holder.is_follows_btn.setText("关注");
                    holder.is_follows_btn.setBackgroundResource(R.drawable.butn2);
                    holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.white));
                } else if (follows(item.getId())) {
                    item.setIs_follow(1);
                    holder.is_follows_btn.setText("取消关注");
                    holder.is_follows_btn.setTextColor(context.getResources().getColor(R.color.coloCoinFont));
                    holder.is_follows_btn.setBackgroundResource(R.drawable.butn1);
                }
            }
        });

        // The default_normal placeholder stays until the avatar bitmap loads.
        Glide.with(context).load(item.getAvatar()).asBitmap().placeholder(R.mipmap.default_normal).into(holder.avatar_imgv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, and then the tap does nothing.
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, item, TAG_VIEW, holder);
            }
        });
    }

    /**
     * Requires App.isLoginAndGoto() to be true. Following one's own id only shows a toast.
     * Returns whether the request was sent.
     */
    private boolean follows(String target_id) {

        if (App.isLoginAndGoto()) {
            if (App.userid.equals(target_id)) {
                Toast.makeText(context, "不能关注自己！", Toast.LENGTH_LONG).show();
            } else {
                // The request names the target first and the current user second. It runs
                // asynchronously, so true means the request was sent, not that it was accepted.
                Api.getDataService().appMeAddFollow(target_id, App.userid)
                        .compose(XApi.<BaseModel>getApiTransformer())
                        .compose(XApi.<BaseModel>getScheduler())
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            protected void onFail(NetError error) {
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                // A UserEvent is posted only on success. A failure posts nothing
                                // and the row stays flipped.
                                EventBus.getDefault().post(new UserEvent());
                            }
                        });
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the current user's follow of target_id when logged in, with no self check.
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
                            EventBus.getDefault().post(new UserEvent());
                        }
                    });
        }
    }

    /**
     * Package-private fields, assigned by UserListAdapter$ViewHolder_ViewBinding and bound through
     * KnifeKit.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_imgv)
        RoundedImageView avatar_imgv;
        @BindView(R.id.fans_texv)
        TextView fans_texv;
        @BindView(R.id.nickname_texv)
        TextView nickname_texv;
        @BindView(R.id.is_follows_btn)
        Button is_follows_btn;

        public ViewHolder(View rootView) {
            super(rootView);
            KnifeKit.bind(this, rootView);
        }
    }

}
