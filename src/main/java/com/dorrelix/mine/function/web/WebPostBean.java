package com.dorrelix.mine.function.web;

/**
 * EventBus message posted by WebActivity when the cloud-album page reaches its temporary page.
 */
public class WebPostBean {
    private String msg;

    public WebPostBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
