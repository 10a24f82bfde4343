package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The watch's class timetable: the eight class periods ("HH:mm-HH:mm", four in the morning, four
 * in the afternoon), each weekday's eight subjects, and whether it is on ("1").
 */
public class ScheduleResponse extends BaseResponse {
    private List<String> class_time;
    private List<List<String>> content;
    private String switchs;

    public List<String> getClass_time() {
        return class_time;
    }

    public List<List<String>> getContent() {
        return content;
    }

    public String getSwitchs() {
        return switchs;
    }
}
