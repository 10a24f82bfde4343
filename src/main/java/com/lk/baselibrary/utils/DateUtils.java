package com.lk.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** A server time stamp (seconds) as "yyyy-MM-dd HH:mm". */
    public static String forMatHeartDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(stamp * 1000));
    }

    /** An hour or minute with two digits, e.g. 7 gives "07". */
    public static String time2Str(int time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }
}
