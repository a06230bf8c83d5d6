/*
 * Parses server timestamps in one fixed pattern and formats chat message times relative to today.
 * periodMessageTime parses with string2Date, compares calendar fields with now and with yesterday,
 * and picks a display pattern; input it cannot parse is returned unchanged. A new SimpleDateFormat
 * is made on each call, so threads never share one of these unsynchronized objects.
 */
package com.lorrovex.radiation.hpsystem.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeUtil {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * "yyyy-MM-dd HH:mm:ss" 格式的字符串转为Date，格式不对时返回null
     */
    public static Date string2Date(String time) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }

    /**
     * 消息时间显示：今天显示 "HH:mm"，昨天显示 "昨天 HH:mm"，
     * 今年显示 "M月d日 HH:mm"，更早显示 "yyyy年M月d日 HH:mm"
     */
    public static String periodMessageTime(String time) {
        Date date = string2Date(time);
        if (date == null) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        // Subtracting one day of the year rolls back across year boundaries, so on the first day
        // of a year, yesterday falls in the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String pattern;
        if (isSameDay(msg, now)) {
            pattern = "HH:mm";
        } else if (isSameDay(msg, yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "M月d日 HH:mm";
        } else {
            pattern = "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.ERA) == c2.get(Calendar.ERA)
                && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
