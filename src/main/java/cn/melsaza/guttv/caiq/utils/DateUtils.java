/*
 * Converts between a time string and epoch milliseconds using a caller-given SimpleDateFormat
 * pattern with the Chinese locale.
 */
package cn.melsaza.guttv.caiq.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 pattern 把时间字符串转成毫秒；解析不了时为 0
     */
    public static long timeStrToTimeLong(String time, String pattern) {
        try {
            // A new formatter is made on each call, so none is shared. Only ParseException is
            // caught; an invalid pattern still throws IllegalArgumentException.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String timeLongToTimeStr(long time, String pattern) {
        // Formats in the default time zone, since none is set on the formatter.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
