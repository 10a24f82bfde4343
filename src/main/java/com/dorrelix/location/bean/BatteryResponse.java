package com.dorrelix.location.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * Battery of a watch: percent, and its level with the scale the watch reports (0 when none).
 */
public class BatteryResponse extends BaseResponse {
    private float battery;
    private int max_level;
    private int curr_level;

    public float getBattery() {
        return battery;
    }

    public int getMax_level() {
        return max_level;
    }

    public int getCurr_level() {
        return curr_level;
    }
}
