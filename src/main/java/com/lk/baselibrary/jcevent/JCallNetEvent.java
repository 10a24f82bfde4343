package com.lk.baselibrary.jcevent;

/**
 * The remote side's video receive network status during a Juphoon call.
 */
public class JCallNetEvent {
    private int netStatus;

    public int getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }
}
