/*
 * Shows ApiVedioListEntity items as rows built from the adapter_vedio_list2_item layout.
 * getLayoutId and newViewHolder give SimpleRecAdapter the row layout and the holder.
 * onBindViewHolder then reads the item at the given position from the shared data list. It fills
 * the title, price, play and comment counts, nickname and cover image, and forwards a row click to
 * the registered item-click listener.
 */
package xin.wenbo.fengwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.util.StringsUtil;

/**
 * 视频列表适配器
 */

public class VedioList2Adapter extends SimpleRecAdapter<ApiVedioListEntity,VedioList2Adapter.ViewHolder> {
    public static final int TAG_VIEW = 0;
    /**
     * Kept because each Glide image load in onBindViewHolder starts from a Context.
     */
    Context context;
    public VedioList2Adapter(Context context)
    {
        super(context);
        this.context = context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.adapter_vedio_list2_item;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ApiVedioListEntity item = data.get(position);
        holder.title_texv.setText(item.getTitle());
        // getCoin returns a boxed value, so it is checked for null before the comparison unboxes
        // it. A coin of 5 shows "蜜蜂糖：5颗", while null, 0 or a negative value shows "免费".
        if(item.getCoin()!=null && item.getCoin()>0){
            holder.coin_texv.setText("蜜蜂糖："+item.getCoin()+"颗");
        }else{
            holder.coin_texv.setText("免费");
        }
        // Prefixing "" turns the StringsUtil result into a String before it reaches setText.
        holder.plays_texv.setText(""+ StringsUtil.getIntegerStr(item.getPlays()));
        holder.comments_texv.setText(""+StringsUtil.getIntegerStr(item.getComments()));
        holder.nickname_texv.setText("网名："+item.getNickname());
        // The default_normal image shows until the cover URL loads, and asBitmap decodes the
        // result as a still bitmap.
        Glide.with(context).load(item.getPic_url()).asBitmap().placeholder(R.mipmap.default_normal).into(holder.pic_imgv);

        // The listener is replaced on every bind and reports the position and item captured at
        // that bind. A click does nothing while no item-click listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position,item,TAG_VIEW,holder);
                }
            }
        });
    }

    /**
     * The fields are package-visible and annotated with their view ids, because binding cannot
     * assign private fields. The constructor passes the holder and its item view to KnifeKit.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_imgv)
        ImageView pic_imgv;
        @BindView(R.id.plays_texv)
        TextView plays_texv;
        @BindView(R.id.comments_texv)
        TextView comments_texv;
        @BindView(R.id.nickname_texv)
        TextView nickname_texv;

        @BindView(R.id.title_texv)
        TextView title_texv;
        @BindView(R.id.coin_texv)
        TextView coin_texv;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);

        }
    }
}
