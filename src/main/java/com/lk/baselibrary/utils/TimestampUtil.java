package com.lk.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampUtil {

    /** Now, in seconds with the milliseconds as fraction, as the server stamps its messages. */
    public static double getTimeStamp() {
        return System.currentTimeMillis() / 1000.0;
    }

    /** Now as "yyyy年MM月dd日 HH:mm:ss". */
    public static String getChineseCurrentDate() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
