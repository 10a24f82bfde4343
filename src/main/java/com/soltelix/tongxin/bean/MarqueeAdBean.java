package com.soltelix.tongxin.bean;

import com.google.gson.annotations.Expose;

/**
 * One marquee ad: its title, small icon, landing URL and optional WeChat mini-program.
 */
public class MarqueeAdBean {
    @Expose
    private int id;
    @Expose
    private String title;
    @Expose
    private String smallIcon;
    @Expose
    private String url;
    @Expose
    private String smallProgramId;
    @Expose
    private String smallProgramPath;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getUrl() {
        return url;
    }

    public String getSmallProgramId() {
        return smallProgramId;
    }

    public String getSmallProgramPath() {
        return smallProgramPath;
    }
}
