package com.soltelix.tongxin.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

/**
 * The watches related to an account: those it administers and those of the chat groups it is in,
 * with the ad rate setting (2 asks for the ad config to be refreshed).
 */
public class DeviceResponse extends BaseResponse {
    @Expose
    private List<DeviceInfo> ownedDevices;
    @Expose
    private List<DeviceInfo> chatGroupDevices;
    @Expose
    private int adRate;

    public List<DeviceInfo> getOwnedDevices() {
        return ownedDevices;
    }

    public List<DeviceInfo> getChatGroupDevices() {
        return chatGroupDevices;
    }

    public int getAdRate() {
        return adRate;
    }
}
