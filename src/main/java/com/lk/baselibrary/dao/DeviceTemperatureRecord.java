package com.lk.baselibrary.dao;

/**
 * A body temperature measurement asked of a watch: the value shown before it, and when the request expires (ms).
 */
public class DeviceTemperatureRecord {
    private String imei;
    private String lastTemperature;
    private long lastTemperatureStamp;
    private long timeOutMillions;

    public DeviceTemperatureRecord(String imei, String lastTemperature, long lastTemperatureStamp, long timeOutMillions) {
        this.imei = imei;
        this.lastTemperature = lastTemperature;
        this.lastTemperatureStamp = lastTemperatureStamp;
        this.timeOutMillions = timeOutMillions;
    }

    public DeviceTemperatureRecord() {
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getLastTemperature() {
        return this.lastTemperature;
    }

    public void setLastTemperature(String lastTemperature) {
        this.lastTemperature = lastTemperature;
    }

    public long getLastTemperatureStamp() {
        return this.lastTemperatureStamp;
    }

    public void setLastTemperatureStamp(long lastTemperatureStamp) {
        this.lastTemperatureStamp = lastTemperatureStamp;
    }

    public long getTimeOutMillions() {
        return this.timeOutMillions;
    }

    public void setTimeOutMillions(long timeOutMillions) {
        this.timeOutMillions = timeOutMillions;
    }
}
