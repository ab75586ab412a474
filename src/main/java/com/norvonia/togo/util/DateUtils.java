/*
 * Turns millisecond and second timestamps into text in fixed patterns, reads text back into a
 * Date, counts calendar days between two dates, and reports elapsed time to Umeng analytics. Every
 * formatting method ends in format(long, String), and the second-based getters multiply by 1000
 * first. Nothing is cached between calls.
 */
package com.norvonia.togo.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 时间: 当前时间, 格式化, 页面停留时长的统计
 */
public class DateUtils {

    public static long getCurr() {
        return System.currentTimeMillis();
    }

    public static String format(long time, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. Output uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 毫秒时间戳 (文本) 的格式化 */
    public static String format(String time, String pattern) {
        // Text that is not a whole number makes Long.parseLong throw NumberFormatException, and
        // null throws as well.
        return format(Long.parseLong(time), pattern);
    }

    /**
     * 从 startTime 到现在的毫秒数, 以事件 eventId 上报
     */
    public static void calculateTime(Context context, long startTime, String eventId) {
        // Elapsed milliseconds since startTime, narrowed to int before they are reported.
        int duration = (int) (getCurr() - startTime);
        // The duration goes out as the event's numeric value, with an empty attribute map.
        MobclickAgent.onEventValue(context, eventId, new HashMap<String, String>(), duration);
    }

    /** 秒级时间戳 (文本) 的日期, 如 "2017-05-01" */
    public static String getNewDate(String seconds) {
        // Seconds become milliseconds here: "1" gives 1000 ms after the epoch, shown in the local
        // zone.
        return format(Long.parseLong(seconds) * 1000, "yyyy-MM-dd");
    }

    /** 秒级时间戳 (文本) 的日期和时刻, 如 "2017-05-01 08:30:00" */
    public static String getNewDateAccurate(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "yyyy-MM-dd HH:mm:ss");
    }

    /** 按 pattern 读出的时间; 读不出时为 null */
    public static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // SimpleDateFormat.parse reads from the start of text and may ignore trailing
            // characters. A ParseException becomes null below.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** later 比 earlier 晚几个日历日 (同一天为 0, 昨天为 1); 缺一个日期时为 -1 */
    public static int separateDayOfDay(Date later, Date earlier) {
        if (later == null || earlier == null) {
            return -1;
        }
        // Both dates are first moved to local midnight, so 23:00 one day and 08:00 the next give 1
        // although they are only nine hours apart. If later comes before earlier, the count is
        // negative.
        return (int) ((startOfDay(later) - startOfDay(earlier)) / (24L * 3600 * 1000));
    }

    private static long startOfDay(Date date) {
        // Uses the default zone, the same zone that format() uses.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** 秒级时间戳 (文本) 的日期和时刻到分钟, 如 "2017-05-01 08:30" */
    public static String getNewDateAccurate2(String seconds) {
        return format(Long.parseLong(seconds) * 1000, "yyyy-MM-dd HH:mm");
    }
}
