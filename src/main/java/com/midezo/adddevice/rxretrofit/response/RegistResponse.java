package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Answer of the login and register calls: the account's openid and token.
 */
public class RegistResponse extends BaseResponse {
    @Expose
    private String openid;
    @Expose
    private String accesstoken;
    @Expose
    private int status;

    public String getOpenid() {
        return openid;
    }

    public String getAccesstoken() {
        return accesstoken;
    }

    public int getStatus() {
        return status;
    }
}
