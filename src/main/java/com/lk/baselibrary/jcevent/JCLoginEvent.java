package com.lk.baselibrary.jcevent;

/**
 * Result of a Juphoon login; subscribers read the public fields.
 */
public class JCLoginEvent {
    public boolean result;
    public int reason;

    public JCLoginEvent(boolean result, int reason) {
        this.result = result;
        this.reason = reason;
    }
}
