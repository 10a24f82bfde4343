package com.dorrelix.location.retrofit.response;

import com.dorrelix.location.bean.Rails;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The school-guardian fences of a watch.
 */
public class RailsListResponse extends BaseResponse {
    private List<Rails> rails;

    public List<Rails> getRails() {
        return rails;
    }
}
