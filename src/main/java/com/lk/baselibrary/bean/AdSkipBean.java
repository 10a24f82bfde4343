package com.lk.baselibrary.bean;

/**
 * Where a tapped ad leads: a web page, a WeChat mini program, a deep link or an ad SDK.
 */
public class AdSkipBean {
    private String id;
    private String title;
    private String smallProgramId;
    private String smallProgramPath;
    private String url;
    /** "web", "small_program", "ADSDK_jump" or "deeplink". */
    private String type;
    private String sdkAdType;

    public AdSkipBean(String id, String title, String smallProgramId, String url, String type) {
        this.id = id;
        this.title = title;
        this.smallProgramId = smallProgramId;
        this.url = url;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSmallProgramId() {
        return smallProgramId;
    }

    public String getSmallProgramPath() {
        return smallProgramPath;
    }

    public void setSmallProgramPath(String smallProgramPath) {
        this.smallProgramPath = smallProgramPath;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public String getSdkAdType() {
        return sdkAdType;
    }

    public void setSdkAdType(String sdkAdType) {
        this.sdkAdType = sdkAdType;
    }
}
