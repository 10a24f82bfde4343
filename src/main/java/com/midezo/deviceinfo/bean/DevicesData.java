package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.ArrayList;

/**
 * The account's watches and family members, each with its profile.
 */
public class DevicesData extends BaseResponse {
    private ArrayList<DevicesValue> watches;
    private ArrayList<DevicesValue> families;

    public ArrayList<DevicesValue> getWatches() {
        return watches;
    }

    public ArrayList<DevicesValue> getFamilies() {
        return families;
    }
}
