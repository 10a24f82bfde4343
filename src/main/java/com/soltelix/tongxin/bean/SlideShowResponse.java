package com.soltelix.tongxin.bean;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * The home tab's banner slides and marquee ads.
 */
public class SlideShowResponse extends BaseResponse {
    @Expose
    private List<MarqueeAdBean> slideshow;
    @Expose
    private List<MarqueeAdBean> marqueeAdList;

    public List<MarqueeAdBean> getSlideshow() {
        return slideshow;
    }

    public List<MarqueeAdBean> getMarqueeAdList() {
        return marqueeAdList;
    }

    @Override
    public String toString() {
        return "SlideShowResponse{slideshow=" + slideshow + ", marqueeAdList=" + marqueeAdList + '}';
    }
}
