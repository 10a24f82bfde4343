package com.lk.baselibrary.utils;

import com.juphoon.cloud.JCCallItem;
import com.lk.baselibrary.managers.JCManager;

import java.util.List;

/**
 * Helpers for the Juphoon call screen: the call in progress and the wording of network states.
 */
public class JCCallUtils {

    /**
     * The call in progress, or null when there is none. Only one call is kept at a time (an
     * incoming call is dropped while another is running), so it is the first call item.
     */
    public static JCCallItem getActiveCall() {
        if (JCManager.getInstance().call == null) {
            return null;
        }
        List<JCCallItem> items = JCManager.getInstance().call.getCallItems();
        if (items == null || items.isEmpty()) {
            return null;
        }
        return items.get(0);
    }

    /**
     * The network state of the call, as the video the other side receives.
     */
    public static String genNetStatus(JCCallItem item) {
        String hint = genNetStatusHint(item.getVideoNetReceiveStatus());
        return hint == null ? "未知" : hint;
    }

    /**
     * Wording of a network status: -3 is no network (the call is ended for it), lower numbers are
     * worse and higher ones better; any other value (such as -100, not measured) has none.
     */
    public static String genNetStatusHint(int netStatus) {
        switch (netStatus) {
            case -3:
                return "无网络";
            case -2:
                return "很差";
            case -1:
                return "差";
            case 0:
                return "一般";
            case 1:
                return "好";
            case 2:
                return "很好";
            default:
                return null;
        }
    }
}
