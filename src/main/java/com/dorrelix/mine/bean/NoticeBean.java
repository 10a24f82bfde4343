package com.dorrelix.mine.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * One page of the system notices.
 */
public class NoticeBean extends BaseResponse {
    private List<NoticeMessage> messages;

    public List<NoticeMessage> getMessages() {
        return messages;
    }

    public static class NoticeMessage {
        private String id;
        private String name;
        private String imei;
        private String phone;
        private String type;
        private String content;
        private Double timestamp;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImei() {
            return imei;
        }

        public String getPhone() {
            return phone;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public Double getTimestamp() {
            return timestamp;
        }
    }
}
