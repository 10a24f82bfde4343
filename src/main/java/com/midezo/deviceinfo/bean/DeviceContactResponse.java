package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;

import java.util.List;

/**
 * The watch's contacts: family members (type 1, with an account) and plain contacts.
 */
public class DeviceContactResponse extends BaseResponse {
    private List<WhiteContactInfoUtli> data;

    public List<WhiteContactInfoUtli> getData() {
        return data;
    }
}
