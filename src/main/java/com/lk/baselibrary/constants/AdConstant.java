/*
 * Holds fixed names, keys and slot IDs for the advertising vendors and the analytics setup,
 * grouped by vendor, so that other code can refer to them by name.
 */
package com.lk.baselibrary.constants;

/**
 * ADVERSTERS lists three of the five vendor codes (YQ, GDT and ADSCOPE); WH and YB are declared
 * but left out. The array is neither final nor copied, so any code can change its entries at
 * runtime.
 */
public class AdConstant {

    //广告商
    public static final String ADVERSTER_YUNQING = "YQ";
    public static final String ADVERSTER_TENCENT_GDT = "GDT";
    public static final String ADVERSTER_WH = "WH";
    public static final String ADVERSTER_YBAD = "YB";
    /**
     * Vendor codes are plain strings, so any comparison against them is exact and case-sensitive.
     */
    public static final String ADVERSTER_ADSCOPE = "ADSCOPE";

    //广告商列表
    public static String[] ADVERSTERS = new String[]{ADVERSTER_YUNQING, ADVERSTER_TENCENT_GDT, ADVERSTER_ADSCOPE};

    public static final String UMENG_APPID = "YOUR_UMENG_APPID";
    public static final String BUGLY_APPID = "YOUR_BUGLY_APPID";
    /**
     * Entries that come in pairs, such as an app ID and a slot ID, belong to the same vendor and
     * are passed to that vendor's setup code together.
     */
    public static final String YUNQING_HOME_AD_XP_ID = "a36ca4a7ec570628";
    //上报云晴PK
    public static final boolean REPORT_YUNQINGPK = false;

    //应用宝渠道
    public static final String UMENG_WATCH_CHANNEL = "应用宝";

    //云竞小程序ICON广告参数
    public static final String YUNJING_HOME_ICON_ID = "tongx_android_syicon";//首页
    /**
     * The three icon slot IDs differ only in their suffix, one for each screen named in the
     * trailing comment.
     */
    public static final String YUNJING_LOCATION_ICON_ID = "tongx_android_dwicon";//定位
    public static final String YUNJING_WECHAT_ICON_ID = "tongx_android_wlicon";//上网

    public static final String YUNJING_ID = "062de7656dea5d3d";

    //云竞闪屏广告参数
    public static final String YUNJING_SPLASH_ID = "f48e353d8d2ff0d2";

    //广点通渠道id
    public static final String GDT_APP_ID = "YOUR_GDT_APP_ID"; //广点通appId
    //腾讯开屏广告位
    public static final String GDT_SPLASH_POST_ID = "6050351950024077";

    /**
     * Holds the same "WH" value as ADVERSTER_WH, so code can check either one and get the same
     * match.
     */
    public static final String ADVERSTER_WH_COPE = "WH";
    public static final String ADVERSTER_WH_APPID = "YOUR_WH_APPID";
    public static final String ADVERSTER_WH_APPKEY = "YOUR_WH_APPKEY";

    //WH开屏广告位
    public static final String ADVERSTER_WH_SPLASH_ID = "5075";

    //WH触摸屏关屏广告位
    public static final String ADVERSTER_WH_TOUCH_OFF_SCREEN_ID = "5076";

    //WH触摸屏不关屏广告位
    public static final String ADVERSTER_WH_TOUCH_NO_SCREEN_ID = "5077";

    //YB广告参数
    public static final String YB_APP_ID = "YOUR_YB_APP_ID";
    public static final String YB_KEYSECRET = "YOUR_YB_KEYSECRET";
    /**
     * Unlike YB_APP_ID and YB_KEYSECRET, this splash slot is a fixed value.
     */
    public static final String YB_SPLASH = "Zx5uA85jFBh5X4kjHLRO";

    //ADSCOPE开屏广告位
    public static final String ADSCOPE_APPID = "YOUR_ADSCOPE_APPID";
    public static final String ADSCOPE_SPLASH_ID = "104030";
}
