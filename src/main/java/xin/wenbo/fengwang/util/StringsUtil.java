/*
 * Turns raw server values into display text: counts, dates, durations and null-safe strings. Every
 * numeric helper treats null or non-numeric input as 0.
 */
package xin.wenbo.fengwang.util;

/**
 * 字符串显示工具
 */
public class StringsUtil {

    /**
     * null 为 0
     */
    public static Integer getIntegerStr(Integer num) {
        return num == null ? 0 : num;
    }

    /**
     * null 或不是整数时为 0，例如 "12" 为 12，"abc" 为 0
     */
    public static Integer getIntegerStr(String num) {
        try {
            // trim allows surrounding spaces, so " 7 " gives 7. A null num fails inside the try
            // and also gives 0.
            return Integer.valueOf(num.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 粉丝数，满一万显示为 "1.2万"
     */
    public static String getFansStr(String fans) {
        int num = getIntegerStr(fans);
        // 12345 gives 12345 / 10000.0 = 1.2345, shown with one decimal as "1.2万"; 9999 stays
        // "9999".
        return num < 10000 ? "" + num : String.format("%.1f万", num / 10000.0);
    }

    /**
     * 只取日期部分，"2019-01-02 10:00:00" 为 "2019-01-02"，null 为 ""
     */
    public static String getDataStr(String date) {
        if (date == null) {
            return "";
        }
        int index = date.indexOf(' ');
        // Text with no space, such as a bare date, is returned whole.
        return index < 0 ? date : date.substring(0, index);
    }

    /**
     * null 为 ""
     */
    public static String getString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 秒数转为时长，75 为 "01:15"，3725 为 "01:02:05"
     */
    public static String formatTime2(String seconds) {
        int time = getIntegerStr(seconds);
        // Exactly 3600 already takes the hours form, "01:00:00". Below it the minutes are not
        // capped at 60, so 3599 is "59:59".
        if (time >= 3600) {
            return String.format("%02d:%02d:%02d", time / 3600, time % 3600 / 60, time % 60);
        }
        return String.format("%02d:%02d", time / 60, time % 60);
    }
}
