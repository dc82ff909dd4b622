/*
 * Static helpers that parse date strings with a new SimpleDateFormat on each call. They turn the
 * result into a relative label, a comparison sign or a whole-day difference.
 */
package com.belvetor.zhj.mylibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    /** "yyyy-MM-dd HH:mm:ss" 转为 刚刚 / x分钟前 / x小时前 / x天前，30天以上给日期；无法解析时原样返回 */
    public static String getTimeInterval(String createTime) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(createTime);
        } catch (Exception e) {
            return createTime;
        }
        // A time in the future gives a negative diff, which falls into the first branch.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: 150 minutes reaches the next branch and gives 150 / 60 =
            // 2 hours.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // Ages of 30 days or more show the plain calendar date instead of a count.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /** a晚于b返回1，早于b返回-1，相同或无法解析返回0 */
    public static int DateStrCompare(String pattern, String a, String b) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // compareTo may return any magnitude; signum reduces it to -1, 0 or 1. Both strings
            // must parse with the same pattern.
            return Integer.signum(format.parse(a).compareTo(format.parse(b)));
        } catch (ParseException e) {
            return 0;
        }
    }

    /** later与earlier（"yyyy-M-d"或"yyyy-MM-dd"）相差的天数；无法解析返回0 */
    public static long getDateCount(String later, String earlier) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Rounded, so a daylight-saving hour does not drop a day.
            return Math.round((format.parse(later).getTime() - format.parse(earlier).getTime()) / (double) DAY);
        } catch (ParseException e) {
            return 0;
        }
    }
}
