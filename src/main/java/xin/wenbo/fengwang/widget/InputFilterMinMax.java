/*
 * Restricts an input field to integers between min and max by testing the whole text that each
 * edit would produce.
 */
package xin.wenbo.fengwang.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框只接受 min 到 max 之间的整数
 */
public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberFormatException at once if either bound is not an integer.
     */
    public InputFilterMinMax(String min, String max) {
        this(Integer.parseInt(min), Integer.parseInt(max));
    }

    /**
     * 输入后的整个文本在范围内时接受（返回 null），否则丢弃这次输入
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Rebuilds the text as it would be after the edit. With a range of 1 to 100, "10" plus
            // a typed "0" gives 100 and is kept; another "0" gives 1000 and is dropped.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            int input = Integer.parseInt(result);
            if (input >= min && input <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // An empty or non-numeric result also ends here. Returning "" only replaces the new
        // characters, so a deletion that empties the field still goes through.
        return "";
    }
}
