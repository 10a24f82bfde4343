package com.midezo.deviceinfo.bean;

import java.util.List;

/**
 * The timetable sent back to the watch as one JSON body.
 */
public class ScheduleRequest {
    private String openid;
    private String accesstoken;
    private List<String> class_time;
    private List<List<String>> content;
    private String switchs;

    public ScheduleRequest(String openid, String accesstoken, List<String> class_time,
                           List<List<String>> content, String switchs) {
        this.openid = openid;
        this.accesstoken = accesstoken;
        this.class_time = class_time;
        this.content = content;
        this.switchs = switchs;
    }
}
