/*
 * Wraps the app's default SharedPreferences behind one shared instance with typed get/put helpers,
 * plus the string keys the app stores under. init must run before any instance method, because
 * every helper reads the static preferences field that only init sets. Writes go through apply, so
 * each put changes the in-memory copy at once and reaches disk later. A static privacy check and a
 * privacy-consent helper build on the same store, and the consent flag they use is the one the
 * device-id code checks before handing out an id.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * 常用键值对存储：SharedPreferences
 * 一般用于存储不常用、数量量不大的小量数据，比如App中的配置数据
 */
public class SpHelper {

    /**
     * Shared by the single instance and the static isAgreePrivacy; it stays null until the first
     * init call, which is how isAgreePrivacy tells whether the store has been opened.
     */
    private static SharedPreferences sp = null;
    private static SpHelper mSpHelper = null;

    /**
     * Only the first call uses its context to open the default preferences and create the
     * instance; later calls ignore the context and return the same object. Since the constructor
     * is private, holding an instance means sp is already set.
     */
    public static SpHelper init(Context context) {
        if (sp == null) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
            mSpHelper = new SpHelper();
        }
        return mSpHelper;
    }

    /**
     * 用户协议同意标识
     */
    public final static String AGREE_BOOK = "agree_protocol";
    /**
     * These two flags are set to false and true by markPrivacyAgreed alongside AGREE_BOOK.
     */
    public final static String NEVER_CHECK_PRIVACY = "never_check_privacy";
    public final static String IS_CHECK_PRIVACY = "is_check_privacy";

    public final static String LOGIN_PHONE = "phone_login";
    public final static String LOGIN_WECHAT = "wechat_login";
    public final static String LOGIN_IMEI = "imei_login";

    public final static String REGISTRATIONID = "registrationid";
    public final static String OPEN_TOME = "open_tome";
    public final static String UN_PLAY = "un_play";

    public final static String OPEN_ID = "openid";
    public final static String ACCESS_TOKEN = "accesstoken";
    public final static String ACCOUNT = "account";
    public final static String PASSWORD = "password";
    public final static String ADDRESS = "address";
    public final static String HAS_BIND = "has_bind";

    public final static String DATE = "version_date";
    public final static String FORCEUPDATE = "forceUpdate";

    public final static String LAST_USE_DEVICE = "last_use_device";
    /**
     * Also read by TxOaidUtils.getUserIdFromDevice as the last stored source for a device id.
     */
    public final static String DEVICE_ID = "device_id";

    public final static String YUNXIANGCE = "yunxiangce";
    public final static String JUPHONNE_KEY = "juphoonKey";

    public final static String OPEN_AD = "open_ad";
    public final static String AD_CONFIG = "ad_config";
    public final static String UPDATE_AD_CONFIG = "update_ad_config";

    public final static String STATUS_DIRECTION_PUSH = "status_direction_push"; //状态栏锚点通知

    public final static String HINT_SET_CLASSTIME_VISIBLE = "hint_set_classtime_visible";

    public final static String MARQUEE_YUNPAN = "marquee_yunpan";
    public final static String MARQUEE_YUNPAN_NUM = "marquee_yunpan_num";

    public final static String NO_SHOW_WX_NOTIFICATION = "no_show_wx_notification"; // 不显示微信通知栏

    // 记录是否发起过“是否允许通知权限”的询问
    public final static String NOTIFICATION_PERMISSION_ASKED = "notification_permission_asked";
    // 记录用户是否拒绝过“允许通知权限”的询问
    public final static String NOTIFICATION_PERMISSION_DENIED = "notification_permission_denied";
    // 白名单指导信息请求
    public final static String REQUEST_WHITEINFO = "request_white_info";

    /**
     * Kept only in source, so marking a key parameter with it documents intent but nothing checks
     * the key at compile or run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SpKey {

    }

    private SpHelper() {
    }

    /**
     * 写入int类型值
     *
     * @param key      键
     * @param intValue 值
     */
    public void putInt(@SpHelper.SpKey String key, int intValue) {
        // apply does not report failure; a caller needing to know the write reached disk gets no
        // signal here.
        sp.edit().putInt(key, intValue).apply();
    }

    /**
     * 读取int类型值
     *
     * @param key          键
     * @param defaultValue 默认值
     */
    public int getInt(@SpHelper.SpKey String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /**
     * 写入long类型值
     *
     * @param key       键
     * @param longValue 值
     */
    public void putLong(@SpHelper.SpKey String key, long longValue) {
        sp.edit().putLong(key, longValue).apply();
    }

    /**
     * 读取long类型值
     *
     * @param key          键
     * @param defaultValue 默认值
     */
    public long getLong(@SpHelper.SpKey String key, Long defaultValue) {
        // The boxed default is unboxed before the lookup, and the stored value is returned when
        // the key holds a long.
        return sp.getLong(key, defaultValue);
    }


    /**
     * 写入float类型值
     * @param key 键
     * @param floatValue 值
     */
    public void putFloat(@SpHelper.SpKey String key, float floatValue) {
        sp.edit().putFloat(key, floatValue).apply();
    }

    /**
     * 读取float类型值
     * @param key 键
     * @param defaultValue 默认值
     */
    public Float getFloat(@SpHelper.SpKey String key, Float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }


    /**
     * 写入boolean类型值
     * @param key 键
     * @param booleanValue 值
     */
    public void putBoolean(@SpHelper.SpKey String key, boolean booleanValue) {
        sp.edit().putBoolean(key, booleanValue).apply();
    }

    /**
     * 读取boolean类型值
     *@param key 键
     *@param defaultValue 默认值
     */
    public Boolean getBoolean(@SpHelper.SpKey String key, boolean defaultValue) {
        // The primitive result is boxed into Boolean; it is never null because the default covers
        // a missing key.
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * 写入String类型值
     * @param key 键
     * @param stringValue 值
     */
    public void putString(@SpHelper.SpKey String key, String stringValue) {
        sp.edit().putString(key, stringValue).apply();
    }

    /**
     * 写入 StringSet 类型值
     */
    public void putStringSet(@SpHelper.SpKey String key, Set<String> stringSet) {
        sp.edit().putStringSet(key, stringSet).apply();
    }

    /**
     * 获取 StringSet 类型值
     * @param key 键
     * @param defaultValue 默认值
     */
    public Set<String> getStringSet(@SpHelper.SpKey String key, Set<String> defaultValue) {
        return sp.getStringSet(key, defaultValue);
    }
    /**
     * 读取String类型值
     * @param key 键
     * @param defaultValue 默认值为null 或 ""
     */
    public String getString(@SpHelper.SpKey String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    /**
     * 删除特定的SharePreference
     * @param key String类型的key
     */
    public void remove(@SpHelper.SpKey String key) {
        // Checking first means an absent key opens no editor and schedules no write.
        if (isExist(key)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * 判断特定的SharePreference是否存在
     * @param key key 字符串的key
     * @return  存在返回true
     */
    public boolean isExist(@SpHelper.SpKey String key) {
        return sp.contains(key);
    }

    /**
     * 是否已同意隐私协议
     * @return 是/否
     */
    public static boolean isAgreePrivacy() {
        // Being static, this can run before init; in that case it reports no consent instead of
        // touching an unopened store.
        if (sp == null) {
            return false;
        }
        return sp.getBoolean(AGREE_BOOK, false);
    }

    /**
     * 标记已同意隐私协议
     */
    public void markPrivacyAgreed() {
        // Each flag is written with its own apply, so the three values are queued as three
        // separate commits rather than one atomic edit.
        putBoolean(AGREE_BOOK, true);
        putBoolean(IS_CHECK_PRIVACY, true);
        putBoolean(NEVER_CHECK_PRIVACY, false);
    }
}
