package com.lk.baselibrary.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lk.baselibrary.MyApplication;

/**
 * Toast 工具。toastLimit 在 2 秒内不重复弹出同一段文字。
 */
public class ToastUtil {

    private static final long LIMIT_INTERVAL = 2000;
    private static String lastLimitText;
    private static long lastLimitTime;

    private static void show(final Context context, final CharSequence text, final int duration) {
        if (context == null || text == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), text, duration).show();
                }
            });
        }
    }

    public static void toastShort(String text) {
        show(MyApplication.getContext(), text, Toast.LENGTH_SHORT);
    }

    public static void toastShort(int resId) {
        toastShort(MyApplication.getContext(), resId);
    }

    public static void toastShort(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void toastShort(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showShortToast(String text) {
        toastShort(text);
    }

    public static void showShortToast(int resId) {
        toastShort(resId);
    }

    public static void showLongToast(String text) {
        show(MyApplication.getContext(), text, Toast.LENGTH_LONG);
    }

    /**
     * 与上一次 toastLimit 的文字相同且间隔不到 2 秒时不弹出。
     */
    public static synchronized void toastLimit(Context context, String text) {
        long now = System.currentTimeMillis();
        if (text == null || (text.equals(lastLimitText) && now - lastLimitTime < LIMIT_INTERVAL)) {
            return;
        }
        lastLimitText = text;
        lastLimitTime = now;
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void toastLimit(Context context, int resId) {
        if (context != null) {
            toastLimit(context, context.getString(resId));
        }
    }

    public static void toastLimit(String text) {
        toastLimit(MyApplication.getContext(), text);
    }
}
