package com.lk.baselibrary.utils;

import com.lk.baselibrary.MyApplication;

/**
 * 用来切换服务器
 */
public class ServerSwitchUtil {

    /**
     * Stored as a boolean where true means test. A missing key reads as false, which means
     * production.
     */
    public static final boolean SERVER_TYPE_TEST = true;
    public static final boolean SERVER_TYPE_PRODUCTION = false;
    private static final String KEY_SERVER_TYPE = "server_type";

    /**
     * Read from SP on every call, so every URL getter follows the latest setServerType value.
     */
    public static boolean getServerType() {
        return SpHelper.init(MyApplication.getContext()).getBoolean(KEY_SERVER_TYPE, SERVER_TYPE_PRODUCTION);  //默认是正式服
    }

    public static void setServerType(boolean serverType) {
        SpHelper.init(MyApplication.getContext()).putBoolean(KEY_SERVER_TYPE, serverType);
    }

    public static String getServerTypeName() {
        return getServerType() ? "测试服" : "正式服";
    }

    public static String getBaseUrl() {
        if (getServerType()) {
            // The test hosts use plain http and the production hosts use https. The three getters
            // must switch together on the same flag.
            return "http://apitest.app.example/getway/";
        } else {
            return "https://api.app.example/getway/";
        }
    }

    public static String getUrl() {
        if (getServerType()) {
            return "http://apitest.app.example/";
        } else {
            return "https://api.app.example/";
        }
    }


    public static String getMqttTcp() {
        if (getServerType()) {
            return "tcp://apitest.app.example:1883";
        } else {
            return "tcp://push.app.example:1883";
        }
    }
}
