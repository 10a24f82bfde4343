package com.lk.baselibrary.dao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A watch bound to the account (one row per IMEI). openid is the account it was stored for.
 */
public class DeviceInfo {
    private String imei;
    private String openid;
    private String name;
    private String phone;
    private String avator;
    private String sex;
    private String groupid;
    private String identity;
    private int vendor;
    private int supportVideoCall;
    private int supportStep;
    private int supportPhoto;
    private int supportFindDevice;
    private int supportFlow;
    private int supportReward;
    private int supportRecharge;
    private int supportTemperature;
    private int supportHeartRate;
    private int supportWiFi;
    private int supportTiming;
    private int supportTimeTable;
    private int supportCallDial;
    private int videoTime;
    private int waitDuration;
    private String videoId;
    private String watchCustomFunction;
    private int hcyPhotosUnread;

    public DeviceInfo(String imei, String openid, String name, String phone, String avator, String sex, String groupid, String identity, int vendor, int supportVideoCall, int supportStep, int supportPhoto, int supportFindDevice, int supportFlow, int supportReward, int supportRecharge, int supportTemperature, int supportHeartRate, int supportWiFi, int supportTiming, int supportTimeTable, int supportCallDial, int videoTime, int waitDuration, String videoId, String watchCustomFunction, int hcyPhotosUnread) {
        this.imei = imei;
        this.openid = openid;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.sex = sex;
        this.groupid = groupid;
        this.identity = identity;
        this.vendor = vendor;
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.supportRecharge = supportRecharge;
        this.supportTemperature = supportTemperature;
        this.supportHeartRate = supportHeartRate;
        this.supportWiFi = supportWiFi;
        this.supportTiming = supportTiming;
        this.supportTimeTable = supportTimeTable;
        this.supportCallDial = supportCallDial;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;
        this.watchCustomFunction = watchCustomFunction;
        this.hcyPhotosUnread = hcyPhotosUnread;
    }

    public DeviceInfo() {
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIdentity() {
        return this.identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getVendor() {
        return this.vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public int getSupportVideoCall() {
        return this.supportVideoCall;
    }

    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return this.supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return this.supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return this.supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    public int getSupportFlow() {
        return this.supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }

    public int getSupportReward() {
        return this.supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getSupportRecharge() {
        return this.supportRecharge;
    }

    public void setSupportRecharge(int supportRecharge) {
        this.supportRecharge = supportRecharge;
    }

    public int getSupportTemperature() {
        return this.supportTemperature;
    }

    public void setSupportTemperature(int supportTemperature) {
        this.supportTemperature = supportTemperature;
    }

    public int getSupportHeartRate() {
        return this.supportHeartRate;
    }

    public void setSupportHeartRate(int supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
    }

    public int getSupportWiFi() {
        return this.supportWiFi;
    }

    public void setSupportWiFi(int supportWiFi) {
        this.supportWiFi = supportWiFi;
    }

    public int getSupportTiming() {
        return this.supportTiming;
    }

    public void setSupportTiming(int supportTiming) {
        this.supportTiming = supportTiming;
    }

    public int getSupportTimeTable() {
        return this.supportTimeTable;
    }

    public void setSupportTimeTable(int supportTimeTable) {
        this.supportTimeTable = supportTimeTable;
    }

    public int getSupportCallDial() {
        return this.supportCallDial;
    }

    public void setSupportCallDial(int supportCallDial) {
        this.supportCallDial = supportCallDial;
    }

    public int getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return this.waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getWatchCustomFunction() {
        return this.watchCustomFunction;
    }

    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }

    public int getHcyPhotosUnread() {
        return this.hcyPhotosUnread;
    }

    public void setHcyPhotosUnread(int hcyPhotosUnread) {
        this.hcyPhotosUnread = hcyPhotosUnread;
    }

    /**
     * One entry of watchCustomFunction, which holds a JSON object of function codes (e.g.
     * {"GF":1,"HTF":1,"RS":0}); 0 when the watch does not report the function.
     */
    public int getWatchCustomFunction(String function) {
        if (watchCustomFunction == null || watchCustomFunction.isEmpty()) {
            return 0;
        }
        try {
            return new JSONObject(watchCustomFunction).optInt(function, 0);
        } catch (JSONException e) {
            return 0;
        }
    }

    /** Whether the watch offers one-to-one chats besides its group chat (function "SC"). */
    public boolean hasSingleChat() {
        return getWatchCustomFunction("SC") != 0;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "imei='" + imei + '\'' +
                ", openid='" + openid + '\'' +
                ", name='" + name + '\'' +
                ", groupid='" + groupid + '\'' +
                ", identity='" + identity + '\'' +
                ", vendor=" + vendor +
                '}';
    }
}
