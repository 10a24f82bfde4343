package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * 计算屏幕、状态栏和导航栏的高度（像素）。
 */
public class CalcScreenUtil {

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimen(activity.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (!checkDeviceHasNavigationBar(activity)) {
            return 0;
        }
        return getSystemDimen(activity.getResources(), "navigation_bar_height");
    }

    /**
     * 整块屏幕的高度（含状态栏和导航栏）。
     */
    @SuppressWarnings("deprecation")
    public static int getFullScreenHeight(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * 应用可用区域的高度。
     */
    @SuppressWarnings("deprecation")
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 可用高度比整屏少时，说明有导航栏。
     */
    public static boolean checkDeviceHasNavigationBar(Activity activity) {
        int bar = getSystemDimen(activity.getResources(), "navigation_bar_height");
        return bar > 0 && getFullScreenHeight(activity) - getScreenHeight(activity) >= bar;
    }

    private static int getSystemDimen(Resources resources, String name) {
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
