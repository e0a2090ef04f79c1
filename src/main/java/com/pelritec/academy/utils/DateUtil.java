package com.pelritec.academy.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date and time texts for the screens, in the device's time zone. Times are epoch milliseconds.
 */
public class DateUtil {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * The current time in milliseconds as text; requests send it as their timestamp.
     */
    public static String getcurrentTimeMillis() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today as yyyy-MM-dd.
     */
    public static String getDate_() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getDateToString(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String timeStamp2Date(String millis, String format) {
        return TimeUtils.timeStamp2Date(millis, format);
    }

    /**
     * Today's weekday, e.g. "星期一".
     */
    public static String getWeek() {
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * A greeting for the time of day: before 12 "上午好", before 18 "下午好", else "晚上好".
     */
    public static String getApm() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 12 ? "上午好" : hour < 18 ? "下午好" : "晚上好";
    }

    /**
     * The time left from start to end, e.g. "1天02小时03分04秒"; the day part only when there is
     * one, and "00小时00分00秒" once end has passed.
     */
    public static String dateDiff(long start, long end) {
        long s = Math.max(0, (end - start) / 1000);
        long days = s / 86400;
        String rest = String.format("%02d小时%02d分%02d秒", s % 86400 / 3600, s % 3600 / 60, s % 60);
        return days > 0 ? days + "天" + rest : rest;
    }

    /**
     * A duration in milliseconds as hours and minutes, e.g. 5400000 gives "1小时30分钟" and 600000
     * gives "10分钟".
     */
    public static String formatDuring(long millis) {
        long minutes = millis / 60000;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }
}
