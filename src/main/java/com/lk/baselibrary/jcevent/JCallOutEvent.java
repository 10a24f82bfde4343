package com.lk.baselibrary.jcevent;

/**
 * Posted when an outgoing Juphoon call has been placed.
 */
public class JCallOutEvent {
    private boolean nowCallOut;

    public boolean isNowCallOut() {
        return nowCallOut;
    }

    public void setNowCallOut(boolean nowCallOut) {
        this.nowCallOut = nowCallOut;
    }
}
