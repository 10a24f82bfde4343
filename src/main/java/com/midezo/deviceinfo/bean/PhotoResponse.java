package com.midezo.deviceinfo.bean;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The photos the watch took on request, newest first: id, picture URL and time (seconds).
 */
public class PhotoResponse extends BaseResponse {
    private List<PhotoBean> data;

    public List<PhotoBean> getData() {
        return data;
    }

    public static class PhotoBean {
        private String id;
        private String url;
        private long time;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public long getTime() {
            return time;
        }
    }
}
