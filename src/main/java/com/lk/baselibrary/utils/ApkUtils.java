package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PowerManager;

import com.lk.baselibrary.BuildConfig;

/**
 * 应用信息（包名、版本、渠道、是否 debug 包）和来电时点亮屏幕。
 */
public class ApkUtils {

    public static class AppInfo {
        private final String pkName;
        private final String versionName;
        private final int versionCode;

        public AppInfo(String pkName, String versionName, int versionCode) {
            this.pkName = pkName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getPkName() {
            return pkName;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }
    }

    /**
     * 取不到版本信息时版本名为空串、版本号为 0，包名总是 context 的包名。
     */
    public static AppInfo getAppInfo(Context context) {
        String pkName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkName, 0);
            return new AppInfo(pkName, info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppInfo(pkName, "", 0);
        }
    }

    /**
     * 可调试（debug）包返回 true；context 为 null 时返回 false。
     */
    public static boolean isApkInDebug(Context context) {
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 渠道：清单中 meta-data "BaiduMobAd_CHANNEL"，没有时为构建的 flavor。
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get("BaiduMobAd_CHANNEL") != null) {
                return String.valueOf(metaData.get("BaiduMobAd_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return BuildConfig.FLAVOR;
    }

    public static String getChannelName(Context context) {
        return getChannel(context);
    }

    /**
     * 点亮屏幕 10 秒（视频来电时）。
     */
    @SuppressWarnings("deprecation")
    public static void wakeUpAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null || pm.isInteractive()) {
            return;
        }
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "tongxin:wakeup");
        wakeLock.acquire(10 * 1000L);
    }
}
