package com.dorrelix.mine.utils;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formats of the profile tab. Server stamps are seconds since the epoch.
 */
public class DateUtils {

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 将时间戳转化为时间显示样式
     */
    public static String stamp2Time(double stamp) {
        return DateFormat.format("MM月dd日 HH:mm", new Date((long) (stamp * 1000))).toString();
    }

    /**
     * 将时间戳转化为日期显示样式
     */
    public static String stamp2Date(double stamp) {
        return DateFormat.format("yyyy-MM-dd", new Date((long) (stamp * 1000))).toString();
    }
}
