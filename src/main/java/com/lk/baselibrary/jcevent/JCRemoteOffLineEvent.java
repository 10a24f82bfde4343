package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * Posted when the callee is offline or unknown.
 */
public class JCRemoteOffLineEvent {
    private boolean offLine;
    private JCCallItem jcCallItem;

    public void setOffLine(boolean offLine) {
        this.offLine = offLine;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
