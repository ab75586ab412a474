package com.norvonia.togo.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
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
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 从 startTime 到现在的毫秒数, 以事件 eventId 上报
     */
    public static void calculateTime(Context context, long startTime, String eventId) {
        int duration = (int) (getCurr() - startTime);
        MobclickAgent.onEventValue(context, eventId, new HashMap<String, String>(), duration);
    }
}
