package com.lk.baselibrary.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Unread counts per device: group chat, single chat and cloud album.
 */
public class UnreadBean extends BaseResponse {
    @Expose
    public List<UnreadDevMsg> allDevUnreadList;

    public static class UnreadDevMsg {
        @Expose
        public String imei;
        @Expose
        public int imeiUnreadChatMsg;
        @Expose
        public int imeiUnreadSingleChatMsg;
        @Expose
        public int imeiHcyPhotosUnread;

        public String getImei() {
            return imei;
        }

        public int getImeiHcyPhotosUnread() {
            return imeiHcyPhotosUnread;
        }
    }
}
