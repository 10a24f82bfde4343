package com.lk.baselibrary.dao;

/**
 * A heart rate measurement asked of a watch: the value shown before it, and when the request expires (ms).
 */
public class DeviceHeartRecord {
    private String imei;
    private String lastHeart;
    private long lastHeartStamp;
    private long timeOutMillions;

    public DeviceHeartRecord(String imei, String lastHeart, long lastHeartStamp, long timeOutMillions) {
        this.imei = imei;
        this.lastHeart = lastHeart;
        this.lastHeartStamp = lastHeartStamp;
        this.timeOutMillions = timeOutMillions;
    }

    public DeviceHeartRecord() {
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLastHeart() {
        return this.lastHeart;
    }

    public void setLastHeart(String lastHeart) {
        this.lastHeart = lastHeart;
    }

    public long getLastHeartStamp() {
        return this.lastHeartStamp;
    }

    public void setLastHeartStamp(long lastHeartStamp) {
        this.lastHeartStamp = lastHeartStamp;
    }

    public long getTimeOutMillions() {
        return this.timeOutMillions;
    }

    public void setTimeOutMillions(long timeOutMillions) {
        this.timeOutMillions = timeOutMillions;
    }
}
