package com.dorrelix.location.utils;

import android.content.Context;

/**
 * Resource helpers.
 */
public class UI2Utils {
    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }
}
