package com.dorrelix.location.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Answer to adding a fence: the id the server gave it.
 */
public class RailsResponse extends BaseResponse {
    private String id;

    public String getId() {
        return id;
    }
}
