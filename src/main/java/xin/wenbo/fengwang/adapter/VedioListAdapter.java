/*
 * Shows ApiVedioListEntity items as rows built from the adapter_vedio_list_item layout. Each row
 * has a title, play and comment counts, a price, a formatted time and a cover image. getLayoutId
 * and newViewHolder supply the layout and the holder to SimpleRecAdapter, and onBindViewHolder
 * reads the item at the position from the shared data list. Images go through the loader returned
 * by ILFactory, so this adapter keeps no Context.
 */
package xin.wenbo.fengwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.ApiVedioListEntity;
import xin.wenbo.fengwang.util.StringsUtil;

/**
 * 视频列表适配器
 */
public class VedioListAdapter extends SimpleRecAdapter<ApiVedioListEntity,VedioListAdapter.ViewHolder> {

    public static final int TAG_VIEW = 0;

    public VedioListAdapter(Context context)
    {
        super(context);

    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_vedio_list_item;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ApiVedioListEntity item = data.get(position);
        holder.title_texv.setText(item.getTitle());
        // The counts go through StringsUtil.getIntegerStr, and the space prefix also turns each
        // result into a String for setText.
        holder.plays_texv.setText(" "+ StringsUtil.getIntegerStr(item.getPlays()));
        holder.comments_texv.setText(" "+ StringsUtil.getIntegerStr(item.getComments()));
        // Null is tested before unboxing. A coin of 12 passes through getIntegerStr and intValue
        // and shows "蜜蜂糖：12颗", while null, 0 or a negative value shows "免费".
        if(item.getCoin() != null && item.getCoin() > 0){
            holder.coin_texv.setText("蜜蜂糖："+StringsUtil.getIntegerStr(item.getCoin()).intValue()+"颗");
        }else{
            holder.coin_texv.setText("免费");
        }
        // StringsUtil.formatTime2 turns the item's time into the displayed text.
        holder.time_texv.setText(StringsUtil.formatTime2(item.getTime()));
        // The same default_normal image is given for both Options arguments.
        ILFactory.getLoader().loadNet(holder.pic_imgv,item.getPic_url(),
                new ILoader.Options(R.mipmap.default_normal, R.mipmap.default_normal));

        // The listener is rebound on every bind and passes the captured position and item, plus
        // TAG_VIEW, to the item-click listener. It does nothing if no listener is set.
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
     * The annotated fields stay non-private so they can be assigned from outside the holder. The
     * constructor passes the holder and its itemView to KnifeKit.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pic_imgv)
        ImageView pic_imgv;
        @BindView(R.id.plays_texv)
        TextView plays_texv;
        @BindView(R.id.comments_texv)
        TextView comments_texv;
        @BindView(R.id.time_texv)
        TextView time_texv;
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
