package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * State of a device's cloud album authorisation and the pages that go with it.
 */
public class YunpanConfigResponse extends BaseResponse {
    @Expose
    private int status;
    @Expose
    private String authPageUrl;
    @Expose
    private String authUUID;
    @Expose
    private String hcyAlbumURL;
    @Expose
    private String hcyAlbumSettingURL;
    @Expose
    private String hcyAlbumCloseURL;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuthPageUrl() {
        return authPageUrl;
    }

    public void setAuthPageUrl(String authPageUrl) {
        this.authPageUrl = authPageUrl;
    }

    public String getAuthUUID() {
        return authUUID;
    }

    public void setAuthUUID(String authUUID) {
        this.authUUID = authUUID;
    }

    public String getHcyAlbumURL() {
        return hcyAlbumURL;
    }

    public void setHcyAlbumURL(String hcyAlbumURL) {
        this.hcyAlbumURL = hcyAlbumURL;
    }

    public String getHcyAlbumSettingURL() {
        return hcyAlbumSettingURL;
    }

    public void setHcyAlbumSettingURL(String hcyAlbumSettingURL) {
        this.hcyAlbumSettingURL = hcyAlbumSettingURL;
    }

    public String getHcyAlbumCloseURL() {
        return hcyAlbumCloseURL;
    }

    public void setHcyAlbumCloseURL(String hcyAlbumCloseURL) {
        this.hcyAlbumCloseURL = hcyAlbumCloseURL;
    }
}
