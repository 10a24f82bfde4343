/*
 * Stores the chosen login type and a per-type token expiry in the default SharedPreferences,
 * through a lazily created singleton. setLoginType and getLoginType write and read the type.
 * setExpireTime turns a lifetime in seconds into an absolute expiry time for TYPE_QQ or TYPE_WX,
 * and isTokenValid compares that time with the current clock.
 */
package com.lk.baselibrary.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginUtils {
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WX = 2;
    //设备标识
    public static final int TYPE_IMEI = 3;
    //手机号
    public static final int TYPE_PHONE = 4;

    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_SECRET = "YOUR_WX_SECRET";

    private final static String LOGIN_TYPE = "LOGIN_TYPE";
    public final static String QQ_EXPIRE_TIME = "QQ_EXPIRE_TIME";
    public final static String WX_EXPIRE_TIME = "WX_EXPIRE_TIME";

    private SharedPreferences mSharedPreferences;

    /**
     * Binds the default preferences of MyApplication's context once, when the singleton is first
     * built.
     */
    private LoginUtils() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
    }

    /**
     * The holder class is loaded on the first get(), and class initialisation guarantees INSTANCE
     * is created exactly once, even across threads.
     */
    private static class Holder {
        private static final LoginUtils INSTANCE = new LoginUtils();
    }

    public static LoginUtils get() {
        return Holder.INSTANCE;
    }

    /**
     * 获取保存到本地的登录方式
     */
    public int getLoginType() {
        // Throws for any stored value other than TYPE_QQ or TYPE_WX. That includes 0 when nothing
        // has been saved yet and values saved as TYPE_IMEI or TYPE_PHONE, so one of the two
        // accepted types must have been set first.
        int loginType = mSharedPreferences.getInt(LOGIN_TYPE, 0);
        if (loginType != TYPE_QQ && loginType != TYPE_WX) {
            throw new NullPointerException("登录类型设置必须为 " + TYPE_QQ + "：QQ 或者 " + TYPE_WX + "：微信");
        }
        return mSharedPreferences.getInt(LOGIN_TYPE, 0);
    }

    /**
     * 保存第三方登录方式
     *
     * @param loginType 登录类型
     */
    public void setLoginType(int loginType) {
        // Stores any int without validation; apply writes it asynchronously.
        mSharedPreferences.edit().putInt(LOGIN_TYPE, loginType).apply();
    }

    public void setExpireTime(int loginType, String expireTime) {
        // expireTime is a count of seconds as a decimal string: "7200" at time T stores T +
        // 7,200,000 ms. A non-numeric string throws NumberFormatException, and for types other
        // than TYPE_QQ and TYPE_WX nothing is stored.
        long timeStamp = System.currentTimeMillis() + Long.parseLong(expireTime) * 1000;
        if (loginType == LoginUtils.TYPE_QQ) {
            mSharedPreferences.edit().putLong(QQ_EXPIRE_TIME, timeStamp).apply();
        } else if (loginType == LoginUtils.TYPE_WX) {
            mSharedPreferences.edit().putLong(WX_EXPIRE_TIME, timeStamp).apply();
        }

    }

    /**
     * token 是否过期
     *
     * @return true 没有过期 false 过期
     */
    public boolean isTokenValid(int loginType) {
        long expireTime = 0;
        if (loginType == LoginUtils.TYPE_QQ) {
            expireTime = mSharedPreferences.getLong(QQ_EXPIRE_TIME, 0);
        } else if (loginType == LoginUtils.TYPE_WX) {
            expireTime = mSharedPreferences.getLong(WX_EXPIRE_TIME, 0);
        }
        // Integer division by 1000 means that less than one second remaining counts as expired.
        // Other types, or a type with no expiry saved (read as 0), always give false.
        return (expireTime - System.currentTimeMillis()) / 1000 > 0;
    }

    /**
     * A source-only annotation with no members, so it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginType {
    }
}
