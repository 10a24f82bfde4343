package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCAccountItem;
import java.util.List;

/**
 * Result of an online-status query for a watch ("imei-" account).
 */
public class JCallRemoteUserStatusEvent {
    private boolean result;
    private List<JCAccountItem> userStatusList;
    private boolean userOnLine;

    public JCallRemoteUserStatusEvent(boolean result, List<JCAccountItem> userStatusList) {
        this.result = result;
        this.userStatusList = userStatusList;
    }

    public boolean isUserOnLine() {
        return userOnLine;
    }

    public void setUserOnLine(boolean userOnLine) {
        this.userOnLine = userOnLine;
    }
}
