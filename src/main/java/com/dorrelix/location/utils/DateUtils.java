/*
 * Formats epoch-second timestamps and yyyy-MM-dd strings for display, and does day arithmetic in
 * seconds. Double timestamps go through stamp2Long to become whole milliseconds, then become a
 * Date that SimpleDateFormat or Android's DateFormat formats in the default time zone. The
 * message-time methods compare a stamp with the current time through three calendar-field
 * differences (year, month, day of year) and pick a relative label from them. Date strings are
 * parsed to local midnight in seconds for day offsets and day counts.
 */
package com.dorrelix.location.utils;

import android.text.format.DateFormat;
import android.util.Log;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用的时间格式化方法
 */
public class DateUtils {

    /**
     * 传入时间戳获取时分
     */
    public static String getHourAndTime(double stamp) {
        // The stamp is in seconds; stamp2Long drops the fraction and scales it to milliseconds
        // before the HH:mm formatting.
        long time = stamp2Long(stamp);
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(time);
    }

    /**
     * 获取指定日期的格式化输出
     */
    public static String getFormatDate(String date) {
        Date d;
        // If date does not parse, the empty string is returned instead of throwing.
        String time = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            d = dateFormat.parse(date);
            time = DateFormat.format("yyyy年MM月dd日", d).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        // Formatted with the default locale and time zone at the moment of the call.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 将时间戳转化为时间显示样式
     */
    public static String stamp2Time(double stamp) {
        long time = stamp2Long(stamp);
        // Android's DateFormat.format is used here; it reads the pattern letters MM, dd, HH and mm
        // as month, day, hour and minute.
        return DateFormat.format("MM月dd日 HH:mm", new Date(time)).toString();
    }

    /**
     * 将时间戳转化为日期显示样式
     */
    public static String stamp2Date(double stamp) {
        long time = stamp2Long(stamp);
        return DateFormat.format("yyyy-MM-dd", new Date(time)).toString();
    }

    /**
     * 将时间戳转化为中文日期显示样式
     */
    public static String stamp2DateStr(double stamp) {
        long time = stamp2Long(stamp);
        return DateFormat.format("yyyy年MM月dd日 HH:mm", new Date(time)).toString();
    }

    /**
     * Converts seconds to milliseconds through text. The value is formatted as currency in the
     * US locale with grouping off, and the ten characters before the last '.' are taken as
     * seconds. Example: 1500000000.25 formats as "$1500000000.25" in a US locale, so the dot sits
     * at index 11, substring(1, 11) gives "1500000000", and the result is 1500000000000. The
     * fraction is dropped. When no '.' is found, or fewer than 11 characters precede it, the
     * result is 0.
     */
    private static long stamp2Long(double stamp) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        format.setGroupingUsed(false);
        String temp = format.format(stamp);
        int index = temp.lastIndexOf(".");
        String second;
        if (index < 11) {
            //做容错处理，时间戳为0的情况
            second = "0";
        } else {
            second = temp.substring(index - 10, index).trim();
        }
        Log.d("Stamp", "时间戳：" + second);
        return Long.parseLong(second.concat("000"));
    }

    /**
     * 获取当前时间戳
     *
     * @return int
     */
    public static int getStampOfCurrentTime() {
        // Whole seconds since the epoch, with the millisecond remainder dropped by the division
        // before the narrowing cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * 获取指定日期0点时的时间戳
     * [0000-00-00]
     */
    public static long getStampOfDayBegin(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Stays 0 when date does not parse. Midnight is taken in the default time zone, and the
        // result is in whole seconds.
        long time = 0;
        try {
            time = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time / 1000;
    }

    /**
     * 算数起始日期相隔指定天数的时间戳
     * (0000-00-00)
     *
     * @param origin 0000-00-00
     */
    public static long getStampApartDays(String origin, int apart) {
        // Adds fixed 86400-second days to the start-of-day stamp; for example, apart 3 adds
        // 259200, and a negative apart moves backwards.
        return getStampOfDayBegin(origin) + apart * 24 * 60 * 60;
    }

    /**
     * 获得两个时间之间相隔的天数
     *
     * @return int
     */
    public static int getApartBetweenTwoDays(String first, String last) {
        // Rounding absorbs gaps that are not whole days, such as 169200 seconds, which gives 1.958
        // and rounds to 2.
        float begin = getStampOfDayBegin(first);
        float end = getStampOfDayBegin(last);
        // The order of the arguments does not matter, and the result is rounded to the nearest whole
        // day. Example: midnights 172800 seconds apart give 2.
        int apart = Math.round(Math.abs((begin - end) / (24 * 60 * 60)));
        return apart;
    }

    /**
     * 消息中心时间显示样式
     */
    public static String getMsgCenterTime(double stamp) {
        long time = stamp2Long(stamp);
        Date date = new Date(time);
        Date currentDate = new Date();
        // The three differences compare calendar fields, so the year check has to come first. Month
        // differences are only meaningful within one year, and day differences across one year boundary.
        int dayStatus = calculateDayStatus(date, currentDate);
        int monthStatus = calculateMonthStatus(date, currentDate);
        int yearStatus = calculateYearStatus(date, currentDate);
        // Across one new year, dayStatus still counts real days: with a stamp on day 365 of a
        // 365-day year and today on day 1, it is 1 + 365 - 365 = 1, so the result shows 昨天 instead
        // of 1年前.
        if (yearStatus == 0 || (yearStatus == 1 && dayStatus <= 2)) {
            //同一年
            if (dayStatus == 0) {
                //当天
                return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (dayStatus == 1) {
                //昨天
                return new SimpleDateFormat("昨天 HH:mm", Locale.getDefault()).format(date);
            } else if (dayStatus == 2) {
                //前天
                return new SimpleDateFormat("前天 HH:mm", Locale.getDefault()).format(date);
            } else if (monthStatus == 0) {
                // Reached when the stamp is 3 or more days back within the same calendar month.
                return dayStatus + "天前";
            } else {
                // 同一年
                return monthStatus + "个月前";
            }
        } else {
            // Counts calendar years, so a stamp more than two days back in the previous year
            // already shows 1年前.
            return yearStatus + "年前";
        }
    }

    /**
     * 计算两个时间的年份差
     */
    private static int calculateYearStatus(Date beforeDate, Date afterDate) {
        // Difference of the YEAR fields in the default time zone; it is positive when afterDate
        // falls in a later year.
        int before;
        int after;
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(beforeDate);
        before = beforeCalendar.get(Calendar.YEAR);
        Calendar afterCalendar = Calendar.getInstance();
        afterCalendar.setTime(afterDate);
        after = afterCalendar.get(Calendar.YEAR);
        return after - before;
    }

    /**
     * 计算两个时间的月份差
     */
    private static int calculateMonthStatus(Date beforeDate, Date afterDate) {
        // Compares MONTH fields (0 to 11) only and ignores the year, so the callers use it only
        // once yearStatus is known to be 0.
        int before;
        int after;
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(beforeDate);
        before = beforeCalendar.get(Calendar.MONTH);
        Calendar afterCalendar = Calendar.getInstance();
        afterCalendar.setTime(afterDate);
        after = afterCalendar.get(Calendar.MONTH);
        return after - before;
    }

    /**
     * 计算两个时间在年中的天数差
     *
     * @param beforeDate 开始时间
     * @param afterDate  结束时间
     */
    private static int calculateDayStatus(Date beforeDate, Date afterDate) {
        int before;
        int after;
        Calendar beforeCalendar = Calendar.getInstance();
        beforeCalendar.setTime(beforeDate);
        before = beforeCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar afterCalendar = Calendar.getInstance();
        afterCalendar.setTime(afterDate);
        after = afterCalendar.get(Calendar.DAY_OF_YEAR);
        // When afterDate falls in a later year, getActualMaximum adds the length of beforeDate's
        // year, either 365 or 366, so a span across the new year stays positive.
        if (afterCalendar.get(Calendar.YEAR) > beforeCalendar.get(Calendar.YEAR)) {
            after += beforeCalendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return after - before;
    }

    /**
     * 定位消息时间显示样式
     */
    public static String getLocationMsgCenterTime(double stamp) {
        Log.d("timestamp", "stamp:" + stamp);
        long time = stamp2Long(stamp);
        Log.d("timestamp", "time:" + time);
        Date date = new Date(time);
        Log.d("timestamp", "date:" + date.getTime());
        Date currentDate = new Date();
        Log.d("timestamp", "currentDate:" + currentDate.getTime());
        int dayStatus = calculateDayStatus(date, currentDate);
        Log.d("timestamp", "dayDifference:" + dayStatus);
        int monthStatus = calculateMonthStatus(date, currentDate);
        Log.d("timestamp", "monthDifference:" + monthStatus);
        int yearStatus = calculateYearStatus(date, currentDate);
        Log.d("timestamp", "yearDifference:" + yearStatus);
        if (yearStatus == 0 || (yearStatus == 1 && dayStatus <= 2)) {
            //同一年
            if (dayStatus == 0) {
                //当天
                long between = currentDate.getTime() - date.getTime();
                Log.d("timestamp", "between:" + between);
                long day = between / (24 * 60 * 60 * 1000);
                Log.d("timestamp", "day:" + day);
                long hour = between / (60 * 60 * 1000) - day * 24;
                Log.d("timestamp", "hour:" + hour);
                long min = between / (60 * 1000) - day * 24 * 60 - hour * 60;
                Log.d("timestamp", "min:" + min);
                if (hour > 0) {
                    return hour + "小时前";
                } else if (min > 0) {
                    return min + "分钟前";
                } else {
                    return "刚刚";
                }
            } else if (dayStatus == 1) {
                //昨天
                return new SimpleDateFormat("昨天 HH:mm", Locale.getDefault()).format(date);
            } else if (dayStatus == 2) {
                //前天
                return new SimpleDateFormat("前天 HH:mm", Locale.getDefault()).format(date);
            } else if (monthStatus == 0) {
                return dayStatus + "天前";
            } else {
                // 同一年
                return monthStatus + "个月前";
            }
        } else {
            return yearStatus + "年前";
        }
    }

    /**
     * 定位消息时间显示样式(新)
     */
    public static String getNewLocationMsgCenterTime(double stamp) {
        long time = stamp2Long(stamp);
        Date date = new Date(time);
        Date currentDate = new Date();
        int dayStatus = calculateDayStatus(date, currentDate);
        int monthStatus = calculateMonthStatus(date, currentDate);
        int yearStatus = calculateYearStatus(date, currentDate);
        String timeMsg;
        // Checked from the coarsest level down: any year gap shows the full date, any month gap
        // shows month and day, and only then are days and minutes examined.
        if (yearStatus >= 1) {
            timeMsg = DateFormat.format("yyyy年MM月dd日 HH:mm", date).toString();
            return timeMsg;
        }
        if (monthStatus != 0) {
            timeMsg = DateFormat.format("MM月dd日 HH:mm", date).toString();
            return timeMsg;
        }
        // Only a gap of exactly one day gets the 昨天 label; two or more days within the same month
        // show month, day and time.
        if (dayStatus >= 1) {
            //不是今天
            if (dayStatus == 1) {
                //昨天
                timeMsg = "昨天 " + DateFormat.format("HH:mm", date).toString();
            } else {
                timeMsg = DateFormat.format("MM月dd日 HH:mm", date).toString();
            }
            return timeMsg;
        } else {
            // The same breakdown into days, hours and minutes as the older variant. Here one hour
            // or more shows 今天 with the clock time, 2 to 59 minutes shows a count, and under 2
            // minutes shows 刚刚; for example, 100,000 ms gives min 1, which shows 刚刚.
            long between = currentDate.getTime() - date.getTime();
            long day = between / (24 * 60 * 60 * 1000);
            long hour = between / (60 * 60 * 1000) - day * 24;
            long min = between / (60 * 1000) - day * 24 * 60 - hour * 60;
            if (hour >= 1) {
                //一小时前
                timeMsg = "今天 " + DateFormat.format("HH:mm", date).toString();
                return timeMsg;
            } else if (min >= 2 && min < 60) {
                timeMsg = min + "分钟前";
                return timeMsg;
            } else {
                return "刚刚";
            }
        }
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
}
