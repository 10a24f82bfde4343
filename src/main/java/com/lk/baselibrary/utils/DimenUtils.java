package com.lk.baselibrary.utils;

import android.content.Context;

/**
 * 屏幕尺寸。
 */
public class DimenUtils {

    /**
     * 应用可用的屏幕高度（像素）。
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
