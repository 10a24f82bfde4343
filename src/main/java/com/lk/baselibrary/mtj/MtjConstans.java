/*
 * Event id strings for analytics reports. MtaUtils reads LOGIN_EVENT and MTJ_CLICK_BANNER. The
 * fields are public static but not final, so any code may reassign them.
 */
package com.lk.baselibrary.mtj;

public class MtjConstans {
    public static String MAIN_EVENT = "jumpHomeEvent";  //进入首页
    public static String LOGIN_EVENT = "clickLoginEvent";   //点击登录按钮事件
    public static String MTJ_CLICK_BANNER = "bannerClickEvent"; //banner点击事件统计
    public static String MTJ_CLICK_MARQUEE = "marqueeClickEvent";   //点击滚动广告事件统计
    public static String MTJ_CLICK_MINIPROGRAM = "miniprogramClickEvent";   //点击小程序商城
    public static String AD_DETICAL_EVENT = "adDeticalEvent"; //广告统计
}
