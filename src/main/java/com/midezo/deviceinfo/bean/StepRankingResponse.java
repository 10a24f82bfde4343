package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

public class StepRankingResponse extends BaseResponse {
    private List<StepBean> data;

    public List<StepBean> getData() {
        return data;
    }
}
