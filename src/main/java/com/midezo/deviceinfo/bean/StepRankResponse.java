package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * A page of the step ranking board, best first.
 */
public class StepRankResponse extends BaseResponse {
    private List<StepBean> data;

    public List<StepBean> getData() {
        return data;
    }
}
