package com.lk.baselibrary.utils;

import android.content.Context;
import android.os.Build;

import com.lk.baselibrary.utils.deviceid.TxOaidUtils;

/**
 * 手机系统与机型信息。
 */
public class DeviceUtils {

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 应用内的设备标识（见 TxOaidUtils），未同意隐私协议时为空串。
     */
    public static String getDeviceId(Context context) {
        return TxOaidUtils.getDeviceId(context, "DeviceUtils");
    }

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEMUI() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
