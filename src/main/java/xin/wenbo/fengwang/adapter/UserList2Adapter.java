/*
 * Lists users from ApiMeTUserEntity items with avatar, nickname and fan count. It keeps each row's
 * follow flag, button look and server request in step. onBindViewHolder paints the row and wires
 * the follow button to follows or unfollows, which call Api for the current user and post a
 * UserEvent on EventBus on success. Row taps go to the base adapter's item listener with TAG_VIEW.
 * The follow button is hidden on every bind, so its handler runs only if something else makes it
 * visible.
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

public class UserList2Adapter extends SimpleRecAdapter<ApiMeTUserEntity, UserList2Adapter.ViewHolder> {
    public static final int TAG_VIEW = 0;
    /**
     * Used for colours, for Glide and for the self-follow toast.
     */
    Context context;

    public UserList2Adapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        // Same row layout as UserListAdapter.
        return R.layout.adapter_user_list_item;
    }

    @Override
    public void onBindViewHolder(final UserList2Adapter.ViewHolder holder, final int position) {
        final ApiMeTUserEntity item = data.get(position);
        // The fan count goes through StringsUtil.getIntegerStr and is shown after the "粉丝：" (fans)
        // label.
        holder.fans_texv.setText("粉丝：" + StringsUtil.getIntegerStr(item.getFans()));
        holder.nickname_texv.setText(item.getNickname() + "");

        // Hidden before its state is painted, so the text, colours and click handler below are set
        // on a button that is not shown.
        holder.is_follows_btn.setVisibility(View.GONE);

        // A flag above zero shows "取消关注" (unfollow) on butn1; otherwise it shows "关注" (follow) on
        // butn2. Both branches reset all three properties because holders are reused across rows.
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
                // Toggles on the item's flag and flips the button once a request is sent, before
                // it returns.
                if (StringsUtil.getIntegerStr(item.getIs_follow()) > 0) {
                    // The flag is cleared even when unfollows sends nothing because the user is
                    // not logged in.
                    item.setIs_follow(0);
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

        // Loads the avatar as a bitmap into the rounded view, with default_normal shown while it
        // loads.
        Glide.with(context).load(item.getAvatar()).asBitmap().placeholder(R.mipmap.default_normal).into(holder.avatar_imgv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, item, TAG_VIEW, holder);
            }
        });
    }

    /**
     * Sends nothing unless App.isLoginAndGoto() returns true. Following oneself only shows a
     * toast. Returns whether the request was sent.
     */
    private boolean follows(String target_id) {

        if (App.isLoginAndGoto()) {
            if (App.userid.equals(target_id)) {
                Toast.makeText(context, "不能关注自己！", Toast.LENGTH_LONG).show();
            } else {
                // Target first, current user second. true is returned as soon as the request is
                // subscribed, before any reply.
                Api.getDataService().appMeAddFollow(target_id, App.userid)
                        .compose(XApi.<BaseModel>getApiTransformer())
                        .compose(XApi.<BaseModel>getScheduler())
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            protected void onFail(NetError error) {
                            }

                            @Override
                            public void onNext(BaseModel model) {
                                // Only a successful reply posts a UserEvent. onFail ignores the
                                // error, so the row keeps its flipped state.
                                EventBus.getDefault().post(new UserEvent());
                            }
                        });
                return true;
            }
        }

        return false;
    }

    /**
     * Deletes the current user's follow of target_id when App.isLoginAndGoto() is true. It has no
     * self check and reports nothing back to the caller.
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
                            // Posts a UserEvent on success; a failure posts nothing.
                            EventBus.getDefault().post(new UserEvent());
                        }
                    });
        }
    }

    /**
     * Package-private fields, written by UserList2Adapter$ViewHolder_ViewBinding and bound through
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
