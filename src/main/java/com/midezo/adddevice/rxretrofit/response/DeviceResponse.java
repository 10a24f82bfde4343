package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * A watch's admin (queryDeviceManager): its openid and phone, none while nobody administers it.
 */
public class DeviceResponse extends BaseResponse {
    @Expose
    private String admin_openid;
    @Expose
    private String admin_phone;

    public String getAdmin_openid() {
        return admin_openid;
    }

    public String getAdmin_phone() {
        return admin_phone;
    }
}
