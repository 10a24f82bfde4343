package com.dorrelix.mine.function.web;

/**
 * EventBus message: an address the open WebActivity loads.
 */
public class WebBean {
    private String url;

    public WebBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
