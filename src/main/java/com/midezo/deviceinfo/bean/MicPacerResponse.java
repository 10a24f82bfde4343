package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

/**
 * One day's steps of the watch: count, target, calories and distance, and the step switch.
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
