/*
 * A centered grey line of text shown at the bottom of the list while more items load.
 */
package xin.wenbo.fengwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表加载更多时显示在底部的视图
 */
public class LoadMoreFooter extends TextView {

    public LoadMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Adds 12 dp of vertical padding, truncated rather than rounded: density 1.33 gives 15.96,
        // which is kept as 15.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setTextColor(Color.parseColor("#999999"));
        setText("正在加载...");
    }
}
