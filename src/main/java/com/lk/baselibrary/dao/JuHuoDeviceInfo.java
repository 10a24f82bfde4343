/*
 * Holds a device's identity, several op-prefixed int settings and a float voltage as a Gson-mapped
 * record. Every field carries @Expose and none has @SerializedName, so each JSON key equals its
 * field name. Beyond what it inherits from BaseResponse, the class only stores and returns values.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class JuHuoDeviceInfo  extends BaseResponse{
    @Expose
    private String imei;
    @Expose
    private int vendor;
    @Expose
    private String name;
    @Expose
    private String phone;
    @Expose
    private String avator;
    /**
     * The op fields are plain ints with no range check; whatever number arrives is stored.
     */
    @Expose
    private int opRejectStrangeCall;
    @Expose
    private int opSettingVolume;
    @Expose
    private int opLocationMode;
    @Expose
    private int opDialSwitch;
    /**
     * voltage is a float, so fractional readings are kept, and getVoltage returns the value as
     * stored.
     */
    @Expose
    private float voltage;

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public int getOpLocationMode() {
        return opLocationMode;
    }

    public void setOpLocationMode(int opLocationMode) {
        this.opLocationMode = opLocationMode;
    }

    public int getOpSettingVolume() {
        return opSettingVolume;
    }

    public void setOpSettingVolume(int opSettingVolume) {
        this.opSettingVolume = opSettingVolume;
    }

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getOpDialSwitch() {
        return opDialSwitch;
    }

    public void setOpDialSwitch(int opDialSwitch) {
        this.opDialSwitch = opDialSwitch;
    }

    /**
     * Sets all ten fields positionally. The four op ints sit next to each other after avator, so
     * swapping two of them still compiles and stores settings in the wrong fields.
     */
    public JuHuoDeviceInfo(String imei, int vendor, String name, String phone, String avator, int
            opRejectStrangeCall,int opSettingVolume, int opLocationMode, int opDialSwitch,float voltage) {
        this.imei = imei;
        this.vendor = vendor;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.opRejectStrangeCall = opRejectStrangeCall;
        this.opSettingVolume = opSettingVolume;
        this.opLocationMode  = opLocationMode;
        this.opDialSwitch    = opDialSwitch;
        this.voltage = voltage;
    }

    /**
     * Leaves every int and the float at 0 and every String null until Gson or the setters fill
     * them.
     */
    public JuHuoDeviceInfo() {
    }
}
