package com.midezo.adddevice.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PhoneInfo {

    /**
     * The app's version name, or "" when the package cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
