package com.lk.baselibrary.jcevent;

/**
 * An incoming Juphoon video call, from the SDK or from an MQTT "video" push.
 */
public class JPHoonCallEvent {
    private String videoImei;
    private String account;
    private String appkey;
    private String videoId;
    private int maxCallTime;
    private int waitTime;
    private int disWidth;
    private int disHeight;
    private int watchDisWidth;
    private int watchDisHeight;
    private String deviceAccount;
    private String password;
    private String platform;

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public void setWatchDisWidth(int watchDisWidth) {
        this.watchDisWidth = watchDisWidth;
    }

    public void setWatchDisHeight(int watchDisHeight) {
        this.watchDisHeight = watchDisHeight;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
