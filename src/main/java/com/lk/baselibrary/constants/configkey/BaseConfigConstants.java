/*
 * Holds shared configuration values as public static fields; only MOB_KEY is final, so the rest
 * can be reassigned at runtime.
 */
package com.lk.baselibrary.constants.configkey;

public class BaseConfigConstants {
    public static boolean isDebug = true;//是否打印调试

    public static  String WATCH_ASR_PLATFORM = "ASR";

    public static  String TECENT_MTA_APPKEY = "YOUR_MTA_APPKEY";

    public static final String MOB_KEY = "YOUR_MOB_KEY";
    public static boolean initSucceedForJuPhoon;
}
