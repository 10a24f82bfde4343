package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lk.baselibrary.MyApplication;

/**
 * App-wide flags kept in their own preferences file (e.g. "firstUse").
 */
public class PreferencesUtils {

    public static final String PREFERENCE_NAME = "tongxin_preferences";

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putBoolean(String key, boolean value) {
        return getSp().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getSp().getBoolean(key, defaultValue);
    }
}
