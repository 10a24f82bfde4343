package com.dorrelix.location.utils;

import com.lk.baselibrary.MyApplication;

/**
 * Size conversions against the application's display density.
 */
public class UiUtils {
    public static int px2dp(float pxValue) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
