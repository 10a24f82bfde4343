package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * One day's steps of the watch (count, target, calories, distance; no data for a day without
 * any) and whether step counting is on (stepSwitch 1).
 */
public class MicPacerResponse extends BaseResponse {
    private DataBean data;
    private int stepSwitch;

    public DataBean getData() {
        return data;
    }

    public int getStepSwitch() {
        return stepSwitch;
    }

    public static class DataBean {
        private int num;
        private int target;
        private double calorie;
        private double distance;

        public int getNum() {
            return num;
        }

        public int getTarget() {
            return target;
        }

        public double getCalorie() {
            return calorie;
        }

        public double getDistance() {
            return distance;
        }
    }
}
