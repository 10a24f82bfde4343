/*
 * Extends BaseResponse with one string, backShowMsg, marked @Expose so Gson includes it when
 * exposure filtering is on.
 */
package com.dorrelix.mine.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class ExceptionResponseBean extends BaseResponse {

    @Expose
    String backShowMsg;

    public String getBackShowMsg() {
        return backShowMsg;
    }

    public void setBackShowMsg(String backShowMsg) {
        this.backShowMsg = backShowMsg;
    }
}
