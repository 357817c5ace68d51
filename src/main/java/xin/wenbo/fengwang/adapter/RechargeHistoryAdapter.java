/*
 * Lists coin history entries, and each row shows a description, a signed amount and a creation
 * time. onBindViewHolder reads the CoinHistoryEntity at the given position from the base adapter's
 * data, formats the amount and picks its color by sign.
 */
package xin.wenbo.fengwang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import xin.wenbo.fengwang.R;
import xin.wenbo.fengwang.entity.CoinHistoryEntity;

/**
 * 充值历史
 */

public class RechargeHistoryAdapter extends SimpleRecAdapter<CoinHistoryEntity, RechargeHistoryAdapter.ViewHolder> {
    public static final int TAG_VIEW = 0;

    public RechargeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_rechargehistory_list_item;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final CoinHistoryEntity item = data.get(position);

        holder.discription_texv.setText("" + item.getDiscription());
        // Positive amounts get an explicit plus sign, and others keep their own: 5 becomes "+5颗",
        // -3 becomes "-3颗", 0 becomes "0颗".
        holder.num_texv.setText("" + (item.getNum() > 0 ? "+" + item.getNum() : "" + item.getNum()) + "颗");
        // Only amounts above zero use the coin color; zero uses the warning color, like negative
        // amounts.
        if (item.getNum() > 0) {
            holder.num_texv.setTextColor(getColor(R.color.coloCoinFont));
        } else {
            holder.num_texv.setTextColor(getColor(R.color.coloWarningFont));
        }
        holder.create_time_texv.setText("" + item.getCreate_time());

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discription_texv)
        TextView discription_texv;//描述
        @BindView(R.id.num_texv)
        TextView num_texv;//数量
        @BindView(R.id.create_time_texv)
        TextView create_time_texv;//时间


        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the three text views once per holder, so later binds only set their text and
            // color.
            KnifeKit.bind(this, itemView);
        }
    }
}
