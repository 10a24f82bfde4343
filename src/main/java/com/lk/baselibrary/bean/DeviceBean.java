package com.lk.baselibrary.bean;

/**
 * EventBus event: a cloud album message (type 100 or 101) arrived for a device.
 */
public class DeviceBean {
    private String imei;
    private String accesstoken;
    private String openid;
    private int type;
    private String msg;

    public DeviceBean(String imei, String accesstoken, String openid, int type, String msg) {
        this.imei = imei;
        this.accesstoken = accesstoken;
        this.openid = openid;
        this.type = type;
        this.msg = msg;
    }

    public String getImei() {
        return imei;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getOpenid() {
        return openid;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
