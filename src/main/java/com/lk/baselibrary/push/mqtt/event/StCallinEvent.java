/*
 * Holds the parameters of an incoming video call in a mutable bean: display sizes, account
 * details, timing limits and encoder settings. Callers can build it with the no-argument
 * constructor and setters. They can also use the ten-argument constructor and then set the
 * remaining fields one by one. setFormType is the only setter that checks its input: it keeps the
 * source marker to one of the two TYPE_FROM constants and ignores any other value.
 */
package com.lk.baselibrary.push.mqtt.event;

public class StCallinEvent {
    public static final int TYPE_FROM_MQTT = 1; //表示通过mqtt发送的消息
    public static final int TYPE_FROM_JCSDK = 2; //表示通过jcsdk发送的消息
    private String platform;
    /**
     * Source marker for the call. It stays 0 until setFormType receives TYPE_FROM_MQTT (1) or
     * TYPE_FROM_JCSDK (2), so 0 means no valid source was ever set.
     */
    private int formType;
    private int disWidth;
    private int disHeight;
    private String appkey;
    private String videoId;
    private String videoImei;
    private String connectionAddress;
    private String account;
    private String password;
    private int maxCallTime;
    private int waitTime;
    private String deviceAccount;
    /**
     * Kept apart from disWidth/disHeight; nothing here derives one pair from the other, so each
     * pair must be set on its own.
     */
    private int watchDisWidth;
    private int watchDisHeight;
    private int videoType;
    private int fps;
    private int bitrate;

    public StCallinEvent(){}

    /**
     * Sets ten fields. platform, formType, connectionAddress, the watch sizes, videoType, fps and
     * bitrate keep their defaults (null or 0) until their setters are called.
     */
    public StCallinEvent(int disWidth, int disHeight, String appkey, String videoId,
                         String videoImei, String account, String password,
                         int maxCallTime, int waitTime, String deviceAccount) {
        this.disWidth = disWidth;
        this.disHeight = disHeight;
        this.appkey = appkey;
        this.videoId = videoId;
        this.videoImei = videoImei;
        this.account = account;
        this.password = password;
        this.maxCallTime = maxCallTime;
        this.waitTime = waitTime;
        this.deviceAccount = deviceAccount;
    }

    public int getDisWidth() {
        return disWidth;
    }

    public void setDisWidth(int disWidth) {
        this.disWidth = disWidth;
    }

    public int getDisHeight() {
        return disHeight;
    }

    public void setDisHeight(int disHeight) {
        this.disHeight = disHeight;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoImei() {
        return videoImei;
    }

    public void setVideoImei(String videoImei) {
        this.videoImei = videoImei;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getMaxCallTime() {
        return maxCallTime;
    }

    public void setMaxCallTime(int maxCallTime) {
        this.maxCallTime = maxCallTime;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public String getDeviceAccount() {
        return deviceAccount;
    }

    public void setDeviceAccount(String deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public int getWatchDisWidth() {
        return watchDisWidth;
    }

    public void setWatchDisWidth(int watchDisWidth) {
        this.watchDisWidth = watchDisWidth;
    }

    public int getWatchDisHeight() {
        return watchDisHeight;
    }

    public void setWatchDisHeight(int watchDisHeight) {
        this.watchDisHeight = watchDisHeight;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getFormType() {
        return formType;
    }

    public void setFormType(int formType) {
        // Any other value is dropped and the earlier value stays. For example, setFormType(3)
        // after setFormType(1) leaves formType at 1.
        if(formType!=TYPE_FROM_JCSDK && formType!=TYPE_FROM_MQTT) return;
        this.formType = formType;
    }

    public String getConnectionAddress() {
        return connectionAddress;
    }

    public void setConnectionAddress(String connectionAddress) {
        this.connectionAddress = connectionAddress;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
