/*
 * Static helpers that report analytics events through MobclickAgent.onEvent, some with a label
 * string and some with a map of attributes. They hold no state and return nothing. Most event ids
 * are literals. The click-login and banner reports take their ids from MtjConstans. Login type
 * codes 2 and 4 are turned into readable labels before being sent.
 */
package com.lk.baselibrary.mtj;

import android.content.Context;

import com.lk.baselibrary.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MtaUtils {
    private static String TAG = "MtaUtils";

    /**
     * 登录成功数据上报
     * @param context
     * @param loginType 登录方式
     * (2微信 4手机号登录)
     * @param loginAccount 登录账号
     * @param id 用户ID
     */
    public static void putLoginSuccessEvent(Context context,int loginType, String loginAccount, String id) {

        // Only 4 and 2 get a label. Any other code leaves loginTypeStr null, and HashMap stores
        // that null as the value. For example, loginType 4 gives "手机号登录".
        String loginTypeStr = null;
        if (loginType == 4){
            loginTypeStr = "手机号登录";
        }else if (loginType == 2){
            loginTypeStr = "微信登录";
        }
        Map<String,String> map = new HashMap<>();
        map.put("登录类型",loginTypeStr);
        map.put("用户id",id);
        map.put("登录账号",loginAccount);
        // Sent under the literal id "loginEvent", separate from MtjConstans.LOGIN_EVENT
        // ("clickLoginEvent") used for the button click.
        MobclickAgent.onEvent(context, "loginEvent",map);
        LogUtil.d(TAG,"登录成功上报");
    }

    /**
     * 点击登录按钮数据上报
     * @param context
     * @param loginType 填写的账号类型
     *                  (2微信 4手机号登录)
     * @param loginAccount 手机款信息(品牌+型号)
     */
    public static void putClickLoginBtnEvent(Context context,int loginType, String loginAccount) {
        String loginTypeStr = null;
        if (loginType == 4){
            loginTypeStr = "手机号登录";
        }else if (loginType == 2){
            loginTypeStr = "微信登录";
        }
        // A raw Map is used, so keys and values are not type-checked. The same 2/4 mapping as
        // above applies.
        Map map = new HashMap();
        map.put("登录信息", loginTypeStr);
        map.put("手机平台", loginAccount);
        MobclickAgent.onEvent(context, MtjConstans.LOGIN_EVENT, map);
    }

    /**
     * 点击注册按钮数据上报
     * @param context
     * @param registerAccount 注册账号（手机号或微信号）
     * @param loginAccount  手机款信息(品牌+型号)
     */
    public static void putClickRegisterBtnEvent(Context context, String registerAccount, String loginAccount) {
        Map<String,String> map = new HashMap<>();
        map.put("注册账号",registerAccount);
        map.put("手机平台",loginAccount);
        MobclickAgent.onEvent(context, "点击注册",map);
    }

    /**
     * 注册成功数据上报
     * @param registerAccount 注册账号（手机号或微信号）
     * @param loginAccount  手机款信息(品牌+型号)
     */
    public static void putRegisterSuccessEvent(Context context, String registerAccount, String loginAccount) {
        Map<String,String> map = new HashMap<>();
        map.put("注册账号",registerAccount);
        map.put("手机平台",loginAccount);
        MobclickAgent.onEvent(context,"注册完成",map);
        LogUtil.d(TAG,"注册成功上报");
    }

    /**
     * 页面跳转上报
     * @param context
     * @param evenId
     */
    public static void jumpEventStart(Context context, String evenId, String type) {
        // Caller-supplied event id and type are passed straight through as a single label, with no
        // attribute map.
        MobclickAgent.onEvent(context,evenId,type);
    }

    /**
     * 轮播广告点击统计上报
     * @param type 统计类型
     * 1：二维码跳转微信扩展点击事件
     * 2：小程序跳转
     * 3：普通URL跳转
     * @param content 内容
     */
    public static void clickBannerEventReport(Context context,int type, String content) {

        // Each banner click sends two events: this labelled one under MTJ_CLICK_BANNER, then a map
        // event under a literal id.
        MobclickAgent.onEvent(context,MtjConstans.MTJ_CLICK_BANNER,"轮播广告点击事件统计");
        Map<String,String> paramsMap = new HashMap<>();
        // At most one key is added. For example, type 2 gives {"小程序跳转": content}, and a type
        // outside 1 to 3 sends an empty map.
        if (type == 3){
            paramsMap.put("普通URL跳转",content);
        }else if (type == 2){
            paramsMap.put("小程序跳转",content);
        }else if (type == 1){
            paramsMap.put("二维码跳转微信扩展点击",content);
        }
        MobclickAgent.onEvent(context,"轮播广告点击事件统计",paramsMap);
        LogUtil.d(TAG,"轮播广告点击事件统计上报");
    }

    /**
     * 小程序Id点击事件统计上报
     * @param miniPrograrmId 小程序Id
     *
     */
    public static void clickMiniProgramEventReport(Context context,String miniPrograrmId)
    {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("小程序Id",miniPrograrmId);
        MobclickAgent.onEvent(context,"小程序商城点击事件统计",paramsMap);
        LogUtil.d(TAG,"小程序点击事件统计上报");
    }
    /**
     * 翻页广告点击事件统计上报
     * @param adId 广告Id
     * @param adLink 广告链接
     *
     */
    public static void clickMarqueeEventReport(Context context,String adId,String adLink)
    {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("翻页广告Id",adId);
        paramsMap.put("翻页广告链接",adLink);
        MobclickAgent.onEvent(context,"翻页广告点击事件统计",paramsMap);
        LogUtil.d(TAG,"翻页广告事件统计上报");
    }

    /**
     * 进入首页事件统计上报
     * @param userId 用户ID
     * @param evenId 事件ID
     * @param type 类型
     */
    public static void jumpMainEventReport(Context context,String userId,String evenId,String type){

        // The map carries only the user id, and the event id is the fixed literal "进入首页".
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("用户id",userId);
        MobclickAgent.onEvent(context,"进入首页",paramsMap);
        LogUtil.d(TAG,"进入首页上报");
    }

    /**
     * 复制链接点击事件统计上报
     */
    public static void copyLinkReport(Context context)
    {
        // Uses the label overload of onEvent rather than an attribute map, as does
        // openBrowserReport.
        MobclickAgent.onEvent(context,"copyLinkEvent","复制链接");
        LogUtil.d(TAG,"复制链接事件上报");
    }

    /**
     * 打开浏览器点击事件统计上报
     */
    public static void openBrowserReport(Context context)
    {
        MobclickAgent.onEvent(context,"openBrowserEvent","打开浏览器");
        LogUtil.d(TAG,"打开浏览器事件上报");
    }
    /**
     * 广告展示统计上报
     * @param adLink 广告Link
     * @param adSecond 广告时长
     */
    public static void adDeticlReport(Context context,String adLink,String adSecond){

        // The ad duration travels as a string because the attribute map holds only String values.
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("广告ID链接",adLink);
        paramsMap.put("广告时长",adSecond);
        MobclickAgent.onEvent(context,"广告展示统计",paramsMap);
    }
}
