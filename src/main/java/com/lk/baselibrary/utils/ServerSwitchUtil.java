/*
 * Picks the API base URL, the root URL and the MQTT broker URI. A value stored in the default
 * shared preferences under KEY_SERVER_ROOT or KEY_MQTT_TCP takes priority. Otherwise a boolean in
 * SpHelper chooses between the built-in test and production addresses, defaulting to production.
 */
package com.lk.baselibrary.utils;

import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;

/**
 * 用来切换服务器
 */
public class ServerSwitchUtil {

    public static final boolean SERVER_TYPE_TEST = true;
    public static final boolean SERVER_TYPE_PRODUCTION = false;
    private static final String KEY_SERVER_TYPE = "server_type";
    /** Optional settings read before the test/production choice: a server root URL ending in "/" and an MQTT broker URI. */
    public static final String KEY_SERVER_ROOT = "server_root_url";
    public static final String KEY_MQTT_TCP = "server_mqtt_tcp";

    /**
     * Returns null when the key is unset. This reads the default preference file, which is a
     * different store from the SpHelper flag that holds the server type.
     */
    private static String setting(String key) {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString(key, null);
    }

    public static boolean getServerType() {
        return SpHelper.init(MyApplication.getContext()).getBoolean(KEY_SERVER_TYPE, SERVER_TYPE_PRODUCTION);  //默认是正式服
    }

    /**
     * Takes effect on the next getter call, since every getter reads the flag again instead of
     * caching it.
     */
    public static void setServerType(boolean serverType) {
        SpHelper.init(MyApplication.getContext()).putBoolean(KEY_SERVER_TYPE, serverType);
    }

    public static String getServerTypeName() {
        return getServerType() ? "测试服" : "正式服";
    }

    public static String getBaseUrl() {
        if (setting(KEY_SERVER_ROOT) != null) {
            // An override root must end with "/", because "getway/" is appended to it as is.
            return setting(KEY_SERVER_ROOT) + "getway/";
        }
        if (getServerType()) {
            return "http://apitest.app.example/getway/";
        } else {
            return "https://api.app.example/getway/";
        }
    }

    public static String getUrl() {
        if (setting(KEY_SERVER_ROOT) != null) {
            return setting(KEY_SERVER_ROOT);
        }
        if (getServerType()) {
            return "http://apitest.app.example/";
        } else {
            return "https://api.app.example/";
        }
    }


    public static String getMqttTcp() {
        // The stored value is returned unchanged, so it must already be a full broker URI
        // including scheme and port.
        if (setting(KEY_MQTT_TCP) != null) {
            return setting(KEY_MQTT_TCP);
        }
        if (getServerType()) {
            return "tcp://apitest.app.example:1883";
        } else {
            return "tcp://push.app.example:1883";
        }
    }
}
