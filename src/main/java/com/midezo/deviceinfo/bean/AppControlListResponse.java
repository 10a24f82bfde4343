package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The watch's app-control list.
 */
public class AppControlListResponse extends BaseResponse {
    @SerializedName("data")
    private List<AppControlResponse> appControlResponseList;

    public List<AppControlResponse> getAppControlResponseList() {
        return appControlResponseList;
    }
}
