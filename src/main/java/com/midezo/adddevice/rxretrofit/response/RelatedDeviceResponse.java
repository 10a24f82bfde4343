package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.ChatGroupDevicesInfo;
import com.lk.baselibrary.dao.OwnedDevicesInfo;

import java.util.List;

/**
 * The watches an account administers and the watches of the chat groups it belongs to.
 */
public class RelatedDeviceResponse extends BaseResponse {
    @Expose
    @SerializedName("ownedDevices")
    private List<OwnedDevicesInfo> ownedDevicesInfos;
    @Expose
    @SerializedName("chatGroupDevices")
    private List<ChatGroupDevicesInfo> chatGroupDevicesInfos;

    public List<OwnedDevicesInfo> getOwnedDevicesInfos() {
        return ownedDevicesInfos;
    }

    public List<ChatGroupDevicesInfo> getChatGroupDevicesInfos() {
        return chatGroupDevicesInfos;
    }
}
