package com.midezo.adddevice.rxretrofit.response;

/**
 * What the QQ sign-in reports on success.
 */
public class QQLoginResponse {
    private String openid;
    private String access_token;

    public String getOpenid() {
        return openid;
    }

    public String getAccess_token() {
        return access_token;
    }
}
