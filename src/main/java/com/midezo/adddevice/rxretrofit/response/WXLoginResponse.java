package com.midezo.adddevice.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * WeChat's answer to the exchange of a login code for an access token.
 */
public class WXLoginResponse extends BaseResponse {
    @Expose
    private String access_token;
    @Expose
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
