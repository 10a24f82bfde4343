package com.lk.chatlibrary.bean.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

/**
 * Reply to a sent message: its server id and its content (the text, or the URL of the uploaded
 * image or voice file).
 */
public class SendMessageResponse extends BaseResponse {
    @Expose
    private String id;
    @Expose
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
