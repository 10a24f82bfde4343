package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The watch's steps of each day of a date range ("yyyy-MM-dd"), today's count and whether step
 * counting is on (stepSwitch 1). A reply about one day carries that day in data instead.
 */
public class SetpListResponse extends BaseResponse {
    private MicPacerResponse.DataBean data;
    private List<DayBean> dataList;
    private int todaySetp;
    private int stepSwitch;

    public MicPacerResponse.DataBean getData() {
        return data;
    }

    public List<DayBean> getDataList() {
        return dataList;
    }

    public int getTodaySetp() {
        return todaySetp;
    }

    public int getStepSwitch() {
        return stepSwitch;
    }

    public static class DayBean {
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
