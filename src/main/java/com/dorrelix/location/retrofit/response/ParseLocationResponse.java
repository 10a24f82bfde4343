/*
 * Gson model for the reply to the parse-location request, built on BaseResponse, whose result code
 * and message the subscribers in this module check. Each field is filled from the JSON key named
 * in its @SerializedName. The three counts are kept as strings exactly as received, so callers
 * must parse them before doing any arithmetic.
 */
package com.dorrelix.location.retrofit.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;

/**
 * 解析定位返回
 */
public class ParseLocationResponse extends BaseResponse {

    @Expose
    @SerializedName("message")
    private String message;// 信息

    @Expose
    @SerializedName("count")
    private String count;// 定位总个数

    @Expose
    @SerializedName("queueSize")
    private String queueSize;// 队列定位总个数

    @Expose
    @SerializedName("activeParseCount")
    private String activeParseCount;// 正在解析的定位个数


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getQueueSize() {
        return queueSize;
    }

    public void setQueueSize(String queueSize) {
        this.queueSize = queueSize;
    }

    public String getActiveParseCount() {
        return activeParseCount;
    }

    public void setActiveParseCount(String activeParseCount) {
        this.activeParseCount = activeParseCount;
    }
}
