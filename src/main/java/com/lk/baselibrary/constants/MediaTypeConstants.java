/*
 * Content type strings that stored data is checked against, using exact case-sensitive comparison,
 * to pick how a link is opened.
 */
package com.lk.baselibrary.constants;

/**
 * Each constant gives a link's target type: a web page, an in-app ad jump, a mini program, a deep
 * link, or a third-party page opened through a WeChat official account.
 */
public class MediaTypeConstants {
    //网页链接
    public static final String TYPE_WEBPAGE = "web";
    //本应用内广告跳转链接
    public static final String TYPE_AD_SDK_JUMP = "ADSDK_jump";
    //小程序
    public static final String TYPE_MINI_PROGRAM = "small_program";
    //DeepLink跳转
    public static final String TYPE_AD_DEEP_LINK = "deeplink";

    //微信公众号跳转第三方h5
    public static final String TYPE_WEB_WX_PUBLIC = "web_jump_WXGZ";
}
