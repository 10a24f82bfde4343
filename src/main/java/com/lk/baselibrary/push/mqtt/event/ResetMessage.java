package com.lk.baselibrary.push.mqtt.event;

/**
 * Names a watch that was reset, so its local rows can be dropped.
 */
public class ResetMessage {
    private String mImei;

    public ResetMessage(String imei) {
        this.mImei = imei;
    }

    public String getmImei() {
        return mImei;
    }
}
