package com.dorrelix.location.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

/**
 * How many raw positions of a day still wait to be parsed, and the parse state
 * ("unparsed", "parsing" or another value when done).
 */
public class UnparsedLocationCountResponse extends BaseResponse {
    private String parseStatus;
    private int count;

    public String getParseStatus() {
        return parseStatus;
    }

    public int getCount() {
        return count;
    }
}
