/*
 * Shared flags, broadcast action names, call-direction codes and the path of the crash log folder,
 * all used across the app.
 */
package com.lk.baselibrary.constants;

import android.content.Context;

import java.io.File;

public class Constants {
    public static final int BANNER_CONTENT_FOCUS = 1;
    public static final int BANNER_CONTENT_MINIPROGRAM = 2;
    public static final int BANNER_CONTENT_NORMAL = 3;
    /**
     * A mutable Boolean object, not a final primitive, so any code can switch the audit flag at
     * runtime.
     */
    public static Boolean ACTION_IS_IN_AUDIT = false;

    public static String ACTION_FINISH_HEART = "hreat_finish";
    public static String ACTION_FINISH_TEMP = "temp_finish";

    public static String ACTION_TICKING_HEART = "tick_hreat_ing";
    public static String ACTION_TICKING_TEMP = "tick_temp_ing";

    /**
     * The first two codes give the call direction and the last two give the call media; none of
     * them is final.
     */
    public static int CALL_IN = 1;//1：呼入
    public static int CALL_OUT = 2;//2：呼出
    public static int VIDEO_CALL = 3;//3：视频呼叫
    public static int VOICE_CALL = 4;//4：语音呼叫

    /**
     * Builds the path appLog/crash under the app's private files directory but does not create it,
     * so callers must create the folder before writing to it.
     */
    public static File getCrashFileDir(Context context){

        //应用私有目录下的崩溃日志目录
        File dirpath = new File(context.getFilesDir(), "appLog/crash");

        return dirpath;
    }
}
