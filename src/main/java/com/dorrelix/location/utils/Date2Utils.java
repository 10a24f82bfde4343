/*
 * Converts between seven-character week masks and Chinese labels, and formats today's date or a
 * millisecond time as yyyy-MM-dd. getBinaryWeek maps 周一 through 周日 to mask positions 0 to 6. Four
 * masks (every day, Monday to Friday, weekend, none) map to fixed labels in both directions. Any
 * other mask is turned into names taken from the week_repeat string array, and parsing removes the
 * line separator that the LF variant inserts.
 */
package com.dorrelix.location.utils;

import com.dorrelix.location.R;
import com.lk.baselibrary.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Date2Utils {
    /**
     * Used both to break the displayed label and to strip that break when parsing, so the two
     * directions must use the same value.
     */
    private static final String SEPARATOR = System.getProperty("line.separator",
            "\n");
    /**
     * These four constants are shared by both conversions, so for example "1111100" becomes
     * "周一至周五", and that label converts back to "1111100".
     */
    private static final String ALL_DAY = "每天";
    private static final String WEEKEND = "周末";
    private static final String WEEKDAY = "周一至周五";
    private static final String ONCE = "一次";

    /**
     * 二进制日期转字符串去除\n分割空格分割的字符串
     *
     * @param week
     * @return
     */
    public static String getFormatWeekWithoutLF(String week) {
        return getFormatWeekBinary(week, false);
    }

    /**
     * 二进制日期转字符串带\n分割空格分割的字符串
     *
     * @param week
     * @return
     */
    public static String getFormatWeekWithLF(String week) {
        return getFormatWeekBinary(week, true);
    }

    /**
     * 二进制日期转字符串
     *
     * @param week binary
     * @param LF   是否需要换行符
     */
    private static String getFormatWeekBinary(String week, boolean LF) {
        String result;
        // Switching on a String throws NullPointerException when week is null.
        switch (week) {
            case "1111111":
                result = ALL_DAY;
                break;
            case "1111100":
                result = WEEKDAY;
                break;
            case "0000011":
                result = WEEKEND;
                break;
            case "0000000":
                result = ONCE;
                break;
            default:
                // Each '1' at index i appends array[i] plus a space, so the resource array needs
                // at least as many entries as the mask has characters. For example, "1010000"
                // yields array[0], array[2], each followed by a space, and the trailing space is
                // kept.
                char[] arr = week.toCharArray();
                StringBuilder builder = new StringBuilder();
                String[] array = UI2Utils.getStringArray(MyApplication.getContext(),
                        R.array.week_repeat);
                for (int i = 0; i < arr.length; i++) {
                    if ('1' == arr[i]) {
                        builder.append(array[i]);
                        builder.append(" ");
                    }
                }
                // The separator is inserted at character index 9 only when a break is requested
                // and the text is longer than 9 characters.
                if (LF && 9 < builder.length()) {
                    builder.insert(9, SEPARATOR);
                }
                result = builder.toString();
                break;
        }
        return result;
    }

    /**
     * 字符串日期转换二进制日期
     *
     * @param weekStr
     * @return
     */
    public static String getBinaryWeek(String weekStr) {
        String result;
        switch (weekStr) {
            case ALL_DAY:
                result = "1111111";
                break;
            case WEEKDAY:
                result = "1111100";
                break;
            case WEEKEND:
                result = "0000011";
                break;
            case ONCE:
                result = "0000000";
                break;
            default:
                // replaceAll treats SEPARATOR as a regular expression. After it, tokens are split
                // on single spaces, and any token that is not a day name is ignored.
                weekStr = weekStr.replaceAll(SEPARATOR, "");
                String[] week = weekStr.split(" ");
                // Starts from all zeros, so "周二 周四" produces "0101000"; a label with no recognised
                // day yields "0000000".
                char[] redWeek = new char[]{'0', '0', '0', '0', '0', '0', '0'};
                for (String day : week) {
                    switch (day) {
                        case "周一":
                            redWeek[0] = '1';
                            break;
                        case "周二":
                            redWeek[1] = '1';
                            break;
                        case "周三":
                            redWeek[2] = '1';
                            break;
                        case "周四":
                            redWeek[3] = '1';
                            break;
                        case "周五":
                            redWeek[4] = '1';
                            break;
                        case "周六":
                            redWeek[5] = '1';
                            break;
                        case "周日":
                            redWeek[6] = '1';
                            break;
                    }
                }
                result = String.valueOf(redWeek);
                break;
        }
        return result;
    }

    /**
     * 整型时间值转两位字符串
     *
     * @param time
     * @return
     */
    public static String time2Str(int time) {
        // Pads single digits only: 7 becomes "07", and 12 stays "12".
        if (time < 10) {
            return "0" + time;
        }
        return String.valueOf(time);
    }

    /**
     * 获取当前日期(yyyy-MM-dd)
     *
     * @return
     */
    public static String getNowDate() {
        // Uses the default time zone at the moment of the call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取yyyy-MM-dd格式日期
     *
     * @param time 时间
     * @return
     */
    public static String forMat(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat.format(Object) accepts the boxed long as epoch milliseconds.
        return sdf.format(time);
    }
}
