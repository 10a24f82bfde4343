package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Steps per day over a date range ("yyyy-MM-dd" dates), today's count and the step switch.
 */
public class SetpListResponse extends BaseResponse {
    private MicPacerResponse.DataBean data;
    private List<DayStep> dataList;
    private int todaySetp;
    private int stepSwitch;

    public MicPacerResponse.DataBean getData() {
        return data;
    }

    public List<DayStep> getDataList() {
        return dataList;
    }

    public int getTodaySetp() {
        return todaySetp;
    }

    public int getStepSwitch() {
        return stepSwitch;
    }

    public static class DayStep {
        private String date;
        private int num;

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }
    }
}
