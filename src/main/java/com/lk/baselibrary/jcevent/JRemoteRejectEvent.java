package com.lk.baselibrary.jcevent;

/**
 * The watch rejected the video call that this user (openid) placed to it (imei).
 */
public class JRemoteRejectEvent {
    private String imei;
    private String openId;

    public JRemoteRejectEvent(String imei, String openId) {
        this.imei = imei;
        this.openId = openId;
    }

    public String getImei() {
        return imei;
    }

    public String getOpenId() {
        return openId;
    }
}
