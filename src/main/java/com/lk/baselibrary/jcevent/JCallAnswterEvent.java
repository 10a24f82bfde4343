package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * Posted while a Juphoon call is talking (the remote side answered).
 */
public class JCallAnswterEvent {
    private JCCallItem jcCallItem;

    public JCCallItem getJcCallItem() {
        return jcCallItem;
    }

    public void setJcCallItem(JCCallItem jcCallItem) {
        this.jcCallItem = jcCallItem;
    }
}
