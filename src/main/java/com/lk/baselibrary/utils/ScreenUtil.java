/*
 * Reads screen size and density from the platform and converts between dp and px. init copies the
 * window's pixel size into the static screenWidth and screenHeight fields, which keep their
 * 720×1280 defaults until it runs. The other methods query the display on each call and do not use
 * those fields.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.lk.baselibrary.MyApplication;

/**
 * 设备屏幕分辨率工具类
 */
public class ScreenUtil {

    public static int screenWidth = 720;
    public static int screenHeight = 1280;



    /**
     * @param activity 入参传递activity，用于获取屏幕width、height
     */
    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().
                getMetrics(dm);
        ScreenUtil.screenWidth = dm.widthPixels;
        ScreenUtil.screenHeight = dm.heightPixels;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dpToPx(Context context, float dp) {
        // A null context returns -1 instead of a size, so callers must expect negative results.
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: at density 2.0, 16 dp becomes 32 px.
        return dp * scale;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float pxToDp(Context context, float px) {
        if (context == null) {
            return -1;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return px / scale;
    }

    /**
     * 解决按钮宽高为小数后显示问题，这里四舍五入取整
     */
    public static float dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number: 10.4
        // gives 10 and 10.5 gives 11. A null context gives -1 + 0.5, which truncates to 0.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /**
     * 解决按钮宽高为小数后显示问题，这里四舍五入取整
     */
    public static float pxToDpCeilInt(Context context, float px) {
        // Rounds to the nearest whole dp in the same way: 2.4 gives 2 and 2.5 gives 3.
        return (int) (pxToDp(context, px) + 0.5f);
    }


    /**
     * 获取设备的分辨率
     *
     * @param context
     * @return 分辨率数组   [宽度  高度]
     */
    public static int[] getDeviceWH(Context context) {
        // Index 0 holds the width and index 1 the height, in pixels.
        int[] devWH = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        devWH[0] = screenWidth;
        devWH[1] = screenHeight;
        return devWH;
    }

    /**
     * 获取density密度
     *
     * @param context
     * @return 屏幕密度 densityDpi，如 320
     */
    public static float getDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        float density = dm.density;     //2.0
        int densityDpi = dm.densityDpi; //320
        float xdpi = dm.xdpi;
        float ydpi = dm.ydpi;
        LogUtil.e("DisplayMetrics", "density=" + density + "; densityDPI=" + densityDpi);
        // The densityDpi value is returned widened to float. The scale factor density is only
        // logged.
        return densityDpi;
    }

    //获取手机的宽度
    public static int getPhoneWidth(Context context) {
        // The window service comes from the application instance, so this is the default display's
        // width rather than any particular window's.
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        return width;
    }

    //获取手机的高度
    public static int getPhoneHeight(Context context) {
        WindowManager wm = (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        return height;
    }

    //获取默认的字体大小，传入的值，是1280X720下的设计值
    public static int getfontsize(Context context, int defaultFontSize) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        int fontSize;
        // Scales a size designed for a 1280-pixel-tall screen by the real height, then truncates.
        // Example: 24 at height 1920 gives 24 × 1920 / 1280 = 36.
        fontSize = (int) (defaultFontSize * (float) dm.heightPixels / 1280);
        return fontSize;
    }


}
