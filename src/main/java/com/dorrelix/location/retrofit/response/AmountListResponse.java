package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Amount;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The days of a watch that have track history.
 */
public class AmountListResponse extends BaseResponse {
    private List<Amount> daily;

    public List<Amount> getDaily() {
        return daily;
    }

    public void setDaily(List<Amount> daily) {
        this.daily = daily;
    }
}
