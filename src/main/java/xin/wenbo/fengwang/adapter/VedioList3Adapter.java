/*
 * Shows ApiVedioListEntity items as rows built from the adapter_vedio_list3_item layout. Each row
 * has a title, a price, play and comment counts and a cover image, but no nickname. getLayoutId
 * and newViewHolder give SimpleRecAdapter the row layout and the holder. onBindViewHolder fills
 * each holder from the item at its position in the shared data list and forwards row clicks to the
 * registered item-click listener.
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

public class VedioList3Adapter extends SimpleRecAdapter<ApiVedioListEntity,VedioList3Adapter.ViewHolder> {
    public static final int TAG_VIEW = 0;
    /**
     * Held because each Glide load in onBindViewHolder starts from it.
     */
    Context context;
    public VedioList3Adapter(Context context)
    {
        super(context);
        this.context = context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.adapter_vedio_list3_item;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ApiVedioListEntity item = data.get(position);
        holder.title_texv.setText(item.getTitle());
        // The null test must come first because getCoin returns a boxed value. A coin of 3 gives
        // "蜜蜂糖：3颗", and null, 0 or anything below gives "免费".
        if(item.getCoin()!=null && item.getCoin()>0){
            holder.coin_texv.setText("蜜蜂糖："+item.getCoin()+"颗");
        }else{
            holder.coin_texv.setText("免费");
        }
        // Adding "" makes the count a String before it reaches setText.
        holder.plays_texv.setText(""+ StringsUtil.getIntegerStr(item.getPlays()));
        holder.comments_texv.setText(""+StringsUtil.getIntegerStr(item.getComments()));
        // default_normal is shown until the picture at getPic_url arrives.
        Glide.with(context).load(item.getPic_url()).asBitmap().placeholder(R.mipmap.default_normal).into(holder.pic_imgv);

        // The listener is set anew on each bind, so a click carries this row's item and position.
        // The click is dropped if no item-click listener is registered.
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
     * Binding annotations require non-private fields. The constructor hands the holder and its
     * itemView to KnifeKit.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pic_imgv)
        ImageView pic_imgv;
        @BindView(R.id.plays_texv)
        TextView plays_texv;
        @BindView(R.id.comments_texv)
        TextView comments_texv;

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
