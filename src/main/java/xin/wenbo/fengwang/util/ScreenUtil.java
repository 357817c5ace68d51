/*
 * Converts dp to pixels using the screen density, rounding half up: 3 dp at density 2.75 is 8.25 +
 * 0.5 = 8.75, truncated to 8.
 */
package xin.wenbo.fengwang.util;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    /**
     * dp 转为像素
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
