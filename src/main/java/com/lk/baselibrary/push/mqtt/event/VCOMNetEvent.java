package com.lk.baselibrary.push.mqtt.event;

/**
 * The watch's network status during a VCOM call, taken from a "videoNetStatus" push.
 */
public class VCOMNetEvent {
    private int netStatus;

    public VCOMNetEvent(int netStatus) {
        this.netStatus = netStatus;
    }

    public int getNetStatus() {
        return netStatus;
    }
}
