/*
 * Wraps SimpleDateFormat to turn epoch milliseconds into text with a caller's pattern, building a
 * new formatter on every call.
 */
package app.selravio.launcher.theme.lib.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换类
 */
public final class DateFormatter {

    /**
     * 日期格式化
     */
    public static String formatDate(long dateTime, String format) {
        // Without a locale the device's default locale decides month and day names.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(new Date(dateTime));
    }

    /**
     * 日期格式化
     */
    public static String formatDate(long dateTime, String format, Locale locale) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
        return formatter.format(new Date(dateTime));
    }

}
