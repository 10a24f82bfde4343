package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * One page of the watch alarm messages.
 */
public class MsgBean extends BaseResponse {
    private List<Messages> messages;

    public List<Messages> getMessages() {
        return messages;
    }

    public static class Messages {
        private String id;
        private String name;
        private String imei;
        private String type;
        private int battery;
        private String content;
        private String action;
        private String railName;
        private String data;
        private Double timestamp;
        private String locType;
        private String address;
        private String lat;
        private String lon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImei() {
            return imei;
        }

        public String getType() {
            return type;
        }

        public int getBattery() {
            return battery;
        }

        public String getContent() {
            return content;
        }

        public String getAction() {
            return action;
        }

        public String getRailName() {
            return railName;
        }

        public String getData() {
            return data;
        }

        public Double getTimestamp() {
            return timestamp;
        }

        public String getLocType() {
            return locType;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
