/*
 * Joins a location name with a place-name text after cutting up to three given fragments out of
 * that text.
 */
package com.lk.baselibrary.utils;

/**
 * 地址处理工具类
 */
public class MapAddressDescUtils {

    /**
     * 根据传入的参数拼接地址
     */
    public static String getAddress(String locationName, String dropName1,
                                    String dropName2, String dropName3, String mGoogleName) {
        // If mGoogleName is null or empty, locationName is returned as is. Otherwise each
        // non-empty drop name is removed at every occurrence, in the order 1, 2, 3. Example:
        // locationName "A", dropName1 "B", mGoogleName "BCB" gives "AC".
        String desc = locationName;
        if (mGoogleName != null && !mGoogleName.equals("")) {
            if (dropName1 != null && !dropName1.equals("")) {
                if (mGoogleName.contains(dropName1)) {
                    mGoogleName = mGoogleName.replace(dropName1, "");
                }
            }

            if (dropName2 != null && !dropName2.equals("")) {
                if (mGoogleName.contains(dropName2)) {
                    mGoogleName = mGoogleName.replace(dropName2, "");
                }
            }

            if (dropName3 != null && !dropName3.equals("")) {
                if (mGoogleName.contains(dropName3)) {
                    mGoogleName = mGoogleName.replace(dropName3, "");
                }
            }

            desc = locationName + mGoogleName;
        }
        return desc;
    }
}
