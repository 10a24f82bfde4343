/*
 * Forwards messages to android.util.Log only when ApkUtils.isApkInDebug reports a debug build for
 * MyApplication's context, so release builds log nothing through this class. That check runs on
 * every call. The one-argument variants use the fixed tag "TAG", and all variants except e(tag,
 * msg) drop calls with a null tag or message.
 */
package com.lk.baselibrary.utils;

import android.util.Log;

import com.lk.baselibrary.MyApplication;

public class LogUtil {
    private static final boolean isOpen = true;
    private static final String TAG = "TAG";
    /**
     * Unlike the other two-argument methods, this one does not check for null and passes a null
     * tag or msg straight to Log.e.
     */
    public static void e(String tag, String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())){
            Log.e(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&tag!=null&&msg!=null){
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&tag!=null&&msg!=null){
            Log.i(tag, msg);
        }
    }


    public static void w(String tag, String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&tag!=null&&msg!=null){
            Log.w(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&tag!=null&&msg!=null){
            Log.v(tag, msg);
        }
    }


    public static void e(String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&msg!=null){
                Log.e(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&msg!=null){
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&msg!=null){
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&msg!=null){
            Log.w(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (ApkUtils.isApkInDebug(MyApplication.getContext())&&msg!=null){
            Log.v(TAG, msg);
        }
    }
}
