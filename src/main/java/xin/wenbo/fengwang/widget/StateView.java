/*
 * A centered grey message shown in place of a list that failed to load, telling the user to pull
 * down to retry.
 */
package xin.wenbo.fengwang.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表加载出错时显示的视图
 */
public class StateView extends TextView {

    public StateView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setText("加载失败，下拉刷新重试");
    }
}
