/*
 * Unit tests of pure helpers: number and text formatting in StringsUtil, date parsing in
 * DateFormatUtil and the numeric range check of InputFilterMinMax. They run under Robolectric
 * because InputFilterMinMax is fed a SpannableString, an Android class.
 */
package xin.wenbo.fengwang;

import android.text.SpannableString;

import java.text.ParseException;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xin.wenbo.fengwang.util.DateFormatUtil;
import xin.wenbo.fengwang.util.StringsUtil;
import xin.wenbo.fengwang.widget.InputFilterMinMax;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void stringsUtilNumbers() {
        // Null, non-numeric, decimal and out-of-int input all give 0, where 2147483648 is one past
        // Integer.MAX_VALUE; surrounding spaces are accepted, as " 12 " shows.
        assertEquals(0, (int) StringsUtil.getIntegerStr((Integer) null));
        assertEquals(7, (int) StringsUtil.getIntegerStr(7));
        assertEquals(0, (int) StringsUtil.getIntegerStr((String) null));
        assertEquals(0, (int) StringsUtil.getIntegerStr("abc"));
        assertEquals(0, (int) StringsUtil.getIntegerStr(""));
        assertEquals(0, (int) StringsUtil.getIntegerStr("1.5"));
        assertEquals(0, (int) StringsUtil.getIntegerStr("2147483648"));
        assertEquals(12, (int) StringsUtil.getIntegerStr(" 12 "));
        assertEquals(-3, (int) StringsUtil.getIntegerStr("-3"));
        assertEquals("0", StringsUtil.getFansStr(null));
        assertEquals("9999", StringsUtil.getFansStr("9999"));
        // From 10000 on, the count is shown in 万 with one decimal: 12345 is 1.2345万, shown as
        // "1.2万".
        assertEquals("1.0万", StringsUtil.getFansStr("10000"));
        assertEquals("1.2万", StringsUtil.getFansStr("12345"));
        assertEquals("00:00", StringsUtil.formatTime2(null));
        assertEquals("00:00", StringsUtil.formatTime2("x"));
        // Seconds become mm:ss below an hour and hh:mm:ss from 3600 on: 3725 is 1 h, 2 min, 5 s,
        // so "01:02:05"; null or non-numbers give "00:00".
        assertEquals("01:15", StringsUtil.formatTime2("75"));
        assertEquals("59:59", StringsUtil.formatTime2("3599"));
        assertEquals("01:00:00", StringsUtil.formatTime2("3600"));
        assertEquals("01:02:05", StringsUtil.formatTime2("3725"));
    }

    @Test
    public void stringsUtilTexts() {
        assertEquals("", StringsUtil.getDataStr(null));
        // Only the date part of a date-time is kept; a bare date comes back unchanged and null
        // gives an empty string.
        assertEquals("2019-01-02", StringsUtil.getDataStr("2019-01-02 10:00:00"));
        assertEquals("2019-01-02", StringsUtil.getDataStr("2019-01-02"));
        assertEquals("", StringsUtil.getString(null));
        assertEquals("a", StringsUtil.getString("a"));
    }

    @Test
    public void dateFormatUtil() throws Exception {
        Calendar c = Calendar.getInstance();
        c.setTime(DateFormatUtil.stringToDate("2019-12-31 23:59:58", "yyyy-MM-dd HH:mm:ss"));
        assertEquals(2019, c.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, c.get(Calendar.MONTH));
        assertEquals(31, c.get(Calendar.DAY_OF_MONTH));
        assertEquals(23, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(58, c.get(Calendar.SECOND));
        // Each of these strings must throw ParseException; fail is reached only if parsing
        // succeeds.
        for (String bad : new String[]{"", "tomorrow", "2019/12/31 10:00:00"}) {
            try {
                DateFormatUtil.stringToDate(bad, "yyyy-MM-dd HH:mm:ss");
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }

    /**
     * Simulates typing typed at cursor position at into the existing text before, with no
     * selection. By the InputFilter contract, a null result accepts the edit and "" drops it.
     */
    private static CharSequence put(InputFilterMinMax f, String before, int at, String typed) {
        return f.filter(typed, 0, typed.length(), new SpannableString(before), at, at);
    }

    @Test
    public void inputFilterMinMax() {
        // Range 1 to 25: "5" after "2" and "2" before "5" both give 25 and are kept. "26" and "0"
        // fall outside, letters and "-" are not numbers, and eleven nines overflow an int.
        InputFilterMinMax f = new InputFilterMinMax(1, 25);
        assertNull(put(f, "", 0, "1"));
        assertNull(put(f, "2", 1, "5"));
        assertNull(put(f, "5", 0, "2"));
        assertEquals("", put(f, "2", 1, "6"));
        assertEquals("", put(f, "", 0, "0"));
        assertEquals("", put(f, "", 0, "a"));
        assertEquals("", put(f, "1", 1, "-"));
        assertEquals("", put(f, "", 0, "99999999999"));
        // Deleting the 5 of "25" (empty replacement over 1..2) leaves 2, which is in range, so it
        // is accepted.
        assertNull(f.filter("", 0, 0, new SpannableString("25"), 1, 2));
        // The String constructor sets the same kind of bounds, here 0 to 10: "0" and "10" pass,
        // "11" does not.
        InputFilterMinMax upload = new InputFilterMinMax("0", "10");
        assertNull(put(upload, "", 0, "0"));
        assertNull(put(upload, "1", 1, "0"));
        assertEquals("", put(upload, "1", 1, "1"));
    }
}
