package com.midezo.deviceinfo.bean;

import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The watch's timed power on ("startTime") and off ("endTime") and whether it is on (switch 1).
 */
public class TimeShutResponse extends BaseResponse {
    private String startTime;
    private String endTime;
    @SerializedName("switch")
    private int switchX;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getSwitchX() {
        return switchX;
    }
}
