package com.soltelix.tongxin.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * The WeChat mini-program shop button: whether it shows (1), its icon and the program to open.
 */
public class MiniProgramResponse extends BaseResponse {
    @Expose
    private int isShow;
    @Expose
    private String iconUrl;
    @Expose
    private String smallProgramId;
    @Expose
    private String smallProgramPath;

    public int getIsShow() {
        return isShow;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSmallProgramId() {
        return smallProgramId;
    }

    public String getSmallProgramPath() {
        return smallProgramPath;
    }

    @Override
    public String toString() {
        return "MiniProgramResponse{isShow=" + isShow + ", iconUrl='" + iconUrl + "', smallProgramId='"
                + smallProgramId + "', smallProgramPath='" + smallProgramPath + "'}";
    }
}
