package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers permission requests (e.g. when the camera was last refused) in their own
 * preferences file.
 */
public class PermissionSpHelper {

    private static final String SP_NAME = "permission_sp";
    private static PermissionSpHelper mHelper;
    private final SharedPreferences sp;

    private PermissionSpHelper(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static PermissionSpHelper init(Context context) {
        if (mHelper == null) {
            mHelper = new PermissionSpHelper(context);
        }
        return mHelper;
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
