package com.lk.baselibrary.jcevent;

import com.juphoon.cloud.JCCallItem;

/**
 * A message received inside a Juphoon call.
 */
public class JCCallMessageEvent {
    private String type;
    private String content;
    private JCCallItem jcCallItem;

    public JCCallMessageEvent(String type, String content, JCCallItem jcCallItem) {
        this.type = type;
        this.content = content;
        this.jcCallItem = jcCallItem;
    }
}
