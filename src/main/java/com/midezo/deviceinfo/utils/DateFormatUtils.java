package com.midezo.deviceinfo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers.
 */
public class DateFormatUtils {

    /**
     * The current local time as yyyy-MM-dd_HH-mm-ss (usable in file names).
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
    }
}
