package com.midezo.deviceinfo.rxretrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * The account's profile as the backend returns it.
 */
public class UserInfoResponse extends BaseResponse {

    private String name;
    private String phone;
    private String avator;
    private String wx_name;
    private int wx_status;
    private int status;
    private int accountStatus;
    private String feedbackEmail;
    private String juphoonKey;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvator() {
        return avator;
    }

    public String getWx_name() {
        return wx_name;
    }

    public int getWx_status() {
        return wx_status;
    }

    public int getStatus() {
        return status;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public String getJuphoonKey() {
        return juphoonKey;
    }

    @Override
    public String toString() {
        return "UserInfoResponse{name='" + name + "', phone='" + phone + "', wx_status=" + wx_status
                + ", status=" + status + ", accountStatus=" + accountStatus + "}";
    }
}
