package com.midezo.deviceinfo.bean;

import java.util.List;

/**
 * One app on the watch under app control. status is 1 for on and 0 for off.
 */
public class AppControlResponse {
    private String appId;
    private String name;
    private String avator;
    private int status;
    private List<AppControlTimeBean> timeList;

    public String getAppId() {
        return appId;
    }

    public String getName() {
        return name;
    }

    public String getAvator() {
        return avator;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<AppControlTimeBean> getTimeList() {
        return timeList;
    }
}
