package com.midezo.deviceinfo.bean;

/**
 * A time range ("HH:mm" to "HH:mm") in which an app is controlled.
 */
public class AppControlTimeBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
