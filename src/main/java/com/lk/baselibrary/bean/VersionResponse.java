package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The newest app version the server offers.
 */
public class VersionResponse extends BaseResponse {
    @Expose
    private int version_code;
    @Expose
    private String android_version;
    @Expose
    private String android_content;
    @Expose
    private String android_url;
    /** 1 when the update may not be skipped. */
    @Expose
    private int forceUpdate;

    public int getVersion_code() {
        return version_code;
    }

    public void setVersion_code(int version_code) {
        this.version_code = version_code;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    public String getAndroid_url() {
        return android_url;
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    @Override
    public String toString() {
        return "VersionResponse{" +
                "version_code=" + version_code +
                ", android_version='" + android_version + '\'' +
                ", android_content='" + android_content + '\'' +
                ", android_url='" + android_url + '\'' +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
