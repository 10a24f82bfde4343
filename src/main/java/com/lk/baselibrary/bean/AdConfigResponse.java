package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Splash ad settings: whether ads are on, and which advertiser serves in which daily time window.
 */
public class AdConfigResponse extends BaseResponse {
    @Expose
    private int isOpen;
    @Expose
    private List<AdListBean> adList;

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public List<AdListBean> getAdList() {
        return adList;
    }

    public void setAdList(List<AdListBean> adList) {
        this.adList = adList;
    }

    @Override
    public String toString() {
        return "AdConfigResponse{" +
                "isOpen=" + isOpen +
                ", adList=" + adList +
                '}';
    }

    public static class AdListBean {
        /** "GDT", "YQ", "YB" or "WH". */
        @Expose
        private String adverster_name;
        /** Start of the daily window, "HH:mm". */
        @Expose
        private String ad_start;
        /** End of the daily window, "HH:mm". */
        @Expose
        private String ad_finish;

        public String getAdverster_name() {
            return adverster_name;
        }

        public void setAdverster_name(String adverster_name) {
            this.adverster_name = adverster_name;
        }

        public String getAd_start() {
            return ad_start;
        }

        public void setAd_start(String ad_start) {
            this.ad_start = ad_start;
        }

        public String getAd_finish() {
            return ad_finish;
        }

        public void setAd_finish(String ad_finish) {
            this.ad_finish = ad_finish;
        }

        @Override
        public String toString() {
            return "AdListBean{" +
                    "adverster_name='" + adverster_name + '\'' +
                    ", ad_start='" + ad_start + '\'' +
                    ", ad_finish='" + ad_finish + '\'' +
                    '}';
        }
    }
}
