/*
 * Parses a date string with a pattern the caller gives.
 */
package xin.wenbo.fengwang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期转换工具
 */
public class DateFormatUtil {

    /**
     * 按 pattern 解析日期，如 "yyyy-MM-dd HH:mm:ss"
     */
    public static Date stringToDate(String text, String pattern) throws ParseException {
        // A new formatter is made on each call, since SimpleDateFormat is not thread-safe. It uses
        // the default locale and time zone, and text that does not match throws ParseException.
        return new SimpleDateFormat(pattern).parse(text);
    }
}
