/*
 * Holds one device's profile and capability settings as a plain data record that Gson fills from
 * JSON and writes back to it. When the Gson instance is built to honour @Expose, only the
 * annotated fields take part. Each support field reads the snake_case key named in its
 * @SerializedName rather than its Java name. The class does no checking of its own: constructors
 * and setters store whatever they are given, and getters return it unchanged.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatGroupDevicesInfo {



    /**
     * The phone and vendor accessors sit above the field declarations. Java allows members in any
     * order, so this placement has no effect on behaviour.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }
    @Expose
    private String imei;
    @Expose
    private String avator;
    @Expose
    private String name;
    @Expose
    private int   vendor;
    @Expose
    private String phone;

    @Expose
    private String groupid;
    @Expose
    private String identity;
    @Expose
    private String sex;

    /**
     * From here on, each flag is an int whose JSON key differs from the field name; for example,
     * the key support_video lands in supportVideoCall. The getters and setters use the Java names,
     * so only the annotation string ties a flag to its key.
     */
    @Expose
    @SerializedName("support_video")
    private int supportVideoCall;

    @Expose
    @SerializedName("support_step")
    private int supportStep;//计步器

    @Expose
    @SerializedName("support_photo")
    private int supportPhoto;//拍照

    @Expose
    @SerializedName("support_find")
    private int supportFindDevice;//查找

    @Expose
    @SerializedName("support_costFlow")
    private int supportFlow;//费用查询

    @Expose
    @SerializedName("support_flower")
    private int supportReward;//奖赏

    @Expose
    @SerializedName("support_voucherCenter")
    private int supportRecharge;//充值

    @Expose
    @SerializedName("support_temperature")
    private int supportTemperature;//温度

    @Expose
    @SerializedName("support_heartRate")
    private int supportHeartRate;//心率血压

    @Expose
    @SerializedName("support_wifi")
    private int supportWiFi;//WIFI

    @Expose
    @SerializedName("support_timingSwitch")
    private int supportTiming;//定时开关机

    @Expose
    @SerializedName("support_schoolTimeTable")
    private int supportTimeTable;//课程表

    @Expose
    @SerializedName("support_dialswitch")
    private int supportCallDial;//禁止拨号

    @Expose
    private int videoTime   ;//可视通话时长
    @Expose
    private int waitDuration;//等待通话时长，默认是0
    @Expose
    private String videoId;

    /**
     * This value is stored and returned as the raw String Gson reads; this class does not parse
     * it.
     */
    @Expose
    private String watchCustomFunction;

    public String getWatchCustomFunction() {
        return watchCustomFunction;
    }

    public void setWatchCustomFunction(String watchCustomFunction) {
        this.watchCustomFunction = watchCustomFunction;
    }

    /**
     * Gives Gson and callers an instance in which every int starts at 0 and every String at null
     * until fields are set.
     */
    public ChatGroupDevicesInfo() {
        super();
    }

    /**
     * Sets only the eight identity fields. Every support flag, videoTime and waitDuration stay 0,
     * and videoId and watchCustomFunction stay null, so an object built here reports 0 for every
     * feature flag.
     */
    public ChatGroupDevicesInfo(String imei, String avator,
            String name, int vendor, String phone, String groupid, String identity, String sex) {
        super();
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
    }

    /**
     * Copies all 25 arguments straight into the fields of the same name. Arguments 9 to 23 are
     * fifteen ints in a row: the thirteen support flags, then videoTime and waitDuration. A caller
     * that swaps two of them compiles cleanly and stores a value in the wrong field; for example,
     * the thirteenth argument lands in supportFlow.
     */
    public ChatGroupDevicesInfo(String imei, String avator,
            String name, int vendor, String phone, String groupid, String identity, String sex, int supportVideoCall, int supportStep,
            int supportPhoto, int supportFindDevice, int supportFlow, int supportReward, int supportRecharge, int supportTemperature,
            int supportHeartRate, int supportWiFi, int supportTiming, int supportTimeTable, int supportCallDial, int videoTime, int
            waitDuration, String videoId,String watchCustomFunction) {
        super();
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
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

    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * The flag getters return the stored int unchanged. This class attaches no meaning to
     * particular values, so callers decide what a given number stands for.
     */
    public int getSupportVideoCall() {
        return supportVideoCall;
    }

    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    /**
     * getVideoTime and getWaitDuration return the ints exactly as received; no unit conversion
     * happens here.
     */
    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getSupportFlow() {
        return supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }

    public int getSupportReward() {
        return supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getSupportRecharge() {
        return supportRecharge;
    }

    public void setSupportRecharge(int supportRecharge) {
        this.supportRecharge = supportRecharge;
    }

    public int getSupportTemperature() {
        return supportTemperature;
    }

    public void setSupportTemperature(int supportTemperature) {
        this.supportTemperature = supportTemperature;
    }

    public int getSupportHeartRate() {
        return supportHeartRate;
    }

    public void setSupportHeartRate(int supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
    }

    public int getSupportWiFi() {
        return supportWiFi;
    }

    public void setSupportWiFi(int supportWiFi) {
        this.supportWiFi = supportWiFi;
    }

    public int getSupportTiming() {
        return supportTiming;
    }

    public void setSupportTiming(int supportTiming) {
        this.supportTiming = supportTiming;
    }

    public int getSupportTimeTable() {
        return supportTimeTable;
    }

    public void setSupportTimeTable(int supportTimeTable) {
        this.supportTimeTable = supportTimeTable;
    }

    public int getSupportCallDial() {
        return supportCallDial;
    }

    public void setSupportCallDial(int supportCallDial) {
        this.supportCallDial = supportCallDial;
    }
}
