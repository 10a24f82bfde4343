package com.midezo.deviceinfo.utils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;

/**
 * Database helpers.
 */
public class DBUtils {

    /**
     * Drops every stored device and the current-device cache; the user row stays.
     */
    public static void deleteAllDeviceWithoutUser(DaoSession daoSession, DataCache dataCache) {
        daoSession.getDeviceInfoDao().deleteAll();
        dataCache.setDevice(null);
    }
}
