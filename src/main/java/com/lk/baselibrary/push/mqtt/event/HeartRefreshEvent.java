/*
 * Carries a device imei and a refresh flag; isRefresh is a public field, so callers can set it
 * directly or through setRefresh.
 */
package com.lk.baselibrary.push.mqtt.event;

public class HeartRefreshEvent {
    public boolean isRefresh;
    private String imei;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
