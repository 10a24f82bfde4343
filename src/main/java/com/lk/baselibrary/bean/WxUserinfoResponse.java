package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * WeChat's user info reply (sns/userinfo); sex is 1 for male, 2 for female.
 */
public class WxUserinfoResponse extends BaseResponse {
    @Expose
    private String openid;
    @Expose
    private String nickname;
    @Expose
    private int sex;
    @Expose
    private String headimgurl;
    @Expose
    private String unionid;
    /** The WeChat access token this info was fetched with. */
    @Expose
    private String localAccesstoken;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getLocalAccesstoken() {
        return localAccesstoken;
    }

    public void setLocalAccesstoken(String localAccesstoken) {
        this.localAccesstoken = localAccesstoken;
    }
}
