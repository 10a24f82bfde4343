package com.lk.baselibrary.base;

import com.lk.baselibrary.utils.ServerSwitchUtil;

/**
 * Root of the app server's REST paths, for the server chosen in ServerSwitchUtil.
 */
public class BaseUrl {

    public static String getUrl() {
        return ServerSwitchUtil.getUrl();
    }
}
