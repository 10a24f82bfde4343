/*
 * Wraps the VComMediaSDK singleton behind one lazily created manager instance, for login,
 * conference join and leave, camera and microphone control and event callbacks. init must run
 * first: it stores the SDK instance in the static sdkEngine, and every other SDK call checks that
 * field and only logs "sdkEngine is null" when it is unset. The login state is a static volatile
 * flag. login sets it on result 0, and logOut and releaseSDK clear it. Camera position and
 * microphone state are cached in fields, so each device call re-sends the other current setting.
 * releaseSDK nulls the engine, so init must be called again before further use.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.IntDef;

import com.lk.baselibrary.utils.LogUtil;
import com.garreza.mediasdk.VComMediaSDK;
import com.garreza.mediasdk.VComSDKEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 功能描述:VCOMManager,sdk操作封装
 */
public class VCOMSDKManager {
    private static final String TAG = "VCOMManager";
    /**
     * Static and volatile, so every reader sees the latest write. login and releaseSDK write it
     * directly, and setLoginStatus writes it under the class lock.
     */
    private static volatile boolean isLogined = false;
    /**
     * Public, and also reachable through the getter and setter. releaseSDK resets it to null.
     */
    public String remoteUser = null;

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization creates INSTANCE exactly once even under concurrent calls.
     */
    private static final class VCManagerHolder {
        private static final VCOMSDKManager INSTANCE = new VCOMSDKManager();
    }
    //ip地址
    public static final String IP_ADDRESS = "203.0.113.10:8030";

    public static VCOMSDKManager getInstance() {
        return VCManagerHolder.INSTANCE;
    }

    /**
     * Null until init runs and null again after releaseSDK. Every SDK-facing method branches on
     * it.
     */
    private static VComMediaSDK sdkEngine = null;//VCOMSDK动作类

    /**
     * 初始化sdk
     *
     * @param context
     */
    public void init(Context context) {
        // A second init while the engine is set skips initialization and only logs. The
        // application context is passed rather than the caller's context.
        if (sdkEngine == null) {
            VComMediaSDK.GetInstance().VCOM_Initialize(0, "", context.getApplicationContext());
            sdkEngine = VComMediaSDK.GetInstance();
        }
        LogUtil.e(TAG, "初始化VComMediaSDK");
    }

    /**
     * 设置用户参数
     *
     * @param userName
     * @param userId
     * @param appid
     * @param token
     * @param extra    扩展信息
     */
    public void setUserConfig(String userName, String userId, String appid, String token, String extra) {
        if (sdkEngine != null) {
            LogUtil.e(TAG, "设置用户参数 userName:" + userName + ",userId:" + userId + ",appId:" + appid + ",token:***" + ",extra:" + extra);
            sdkEngine.VCOM_SetUserConfig(userName, userId, appid, token, extra);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * 登录sdk
     *
     * @param userName 用户名，同时用作用户ID
     * @param ipUrl   服务端IP 地址
     * @param appId   为null时按空字符串处理
     * @param TIMEOUT 登陆超时时间
     * @param extra   扩展信息
     * @return 1000：sdk未初始化; 否则为VCOM_Login的返回值
     */
    public int login(String userName, String ipUrl, String appId, int TIMEOUT, String extra) {
        Log.d(TAG, "ipUrl:" + ipUrl + ",TIMEOUT:" + TIMEOUT + "extra:" + extra);
        // Stays 1000 only when sdkEngine is null. Otherwise it is replaced by whatever VCOM_Login
        // returns.
        int returnCode = 1000;
        if (sdkEngine != null) {
            if (appId == null) {
                appId = "";
            }
            LogUtil.e(TAG, "登录SDK ipUrl:" + ipUrl + ",timeOut:" + TIMEOUT + ",extra:" + extra);
            // Before each login the user config is sent again, with userName as both name and id,
            // appId (null turned into "") and empty token and extra.
            sdkEngine.VCOM_SetUserConfig(userName, userName, appId, "", "");
            returnCode = sdkEngine.VCOM_Login(ipUrl, TIMEOUT, extra);
            // Only 0 sets the flag. Any other code leaves isLogined as it was, so a flag that is
            // already true stays true after a failed retry.
            if (returnCode == 0) {
                isLogined = true;
            }
            LogUtil.e(TAG, "登录SDK result:" + returnCode);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }

        return returnCode;
    }

    /**
     * 登出sdk
     */
    public void logOut() {
        if (sdkEngine != null) {
            LogUtil.e(TAG, "登出sdk");
            sdkEngine.VCOM_Logout();
            // The flag is cleared right after VCOM_Logout returns, without looking at any result.
            setLoginStatus(false);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * 加入房间
     *
     * @param ConferenceID 会议号
     * @param nPassword    会议密码
     * @param extra        扩展信息
     */
    public void joinConference(String ConferenceID, String nPassword, String extra) {
        if (sdkEngine != null) {
            LogUtil.e(TAG, "加入房间 roomId:" + ConferenceID + ",password:***" + ",extra:" + extra);
            sdkEngine.VCOM_JoinConference(ConferenceID, nPassword, extra);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * 离开会议
     */
    public void leaveConference() {
        if (sdkEngine != null) {
            LogUtil.e(TAG, "离开房间");
            sdkEngine.VCOM_LeaveConference();
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * 切换摄像头
     */
    public void switchCamera(@CAMERA int cameraPosition) {
        if (sdkEngine != null) {
            LogUtil.e(TAG, "切换摄像头");
            // The new position is cached. It is sent together with the last micStatus from
            // muteMic, which is MIC_OPEN (1) until muteMic has run.
            this.cameraPosition = cameraPosition;
            sdkEngine.VCOM_SetCaptureDevice(cameraPosition, micStatus);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * Read only by muteMic. The setter does not call the SDK, so a change takes effect on the next
     * muteMic call.
     */
    private int localVideoEnable = 1;

    public void setLocalVideoEnable(int localVideoEnable) {
        this.localVideoEnable = localVideoEnable;
    }

    private int cameraPosition = 0;
    private int micStatus = 1;
    public static final int CAMERA_FORE = 0;
    public static final int CAMERA_BACK = 1;

    /**
     * 禁/启用麦克风
     */
    public void muteMic(@MICCONTROL int micStatus) {
        if (sdkEngine != null) {
            LogUtil.e(TAG, "禁启用麦克风");
            this.micStatus = micStatus;
            // The local stream is reopened with the cached localVideoEnable and the new mic state.
            // For example, muteMic(MIC_MUTE) with default video sends (0, 1, 0, "").
            sdkEngine.VCOM_OpenLocalMediaStream(0, localVideoEnable, micStatus, "");
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * 设置回调事件
     *
     * @param eventCallback
     */
    public void setEventCallback(VComSDKEvent eventCallback) {
        LogUtil.e(TAG, "设置回调事件 sdkEngine:" + sdkEngine);
        if (sdkEngine != null) {
            sdkEngine.SetSDKEvent(eventCallback);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    /**
     * 清除回调事件
     *
     * @param eventCallback
     */
    public void removeEventCallback(VComSDKEvent eventCallback) {
        LogUtil.e(TAG, "设置回调事件 sdkEngine:" + sdkEngine);
        if (sdkEngine != null) {
            sdkEngine.RemoveSDKEvent(eventCallback);
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
    }

    public VComMediaSDK getSdkEngine() {
        return sdkEngine;
    }

    public void releaseSDK() {

        LogUtil.e(TAG, "释放sdk");
        if (sdkEngine != null) {
            sdkEngine.VCOM_Release();
            // Nulling the field lets a later init initialize the SDK again.
            sdkEngine = null;
        } else {
            LogUtil.e(TAG, "sdkEngine is null");
        }
        // Login flag and remoteUser are reset even when the engine was already null.
        isLogined = false;
        remoteUser = null;
    }

    public void setLoginStatus(boolean loginStatus) {
        // Writes take the class lock, while getLoginStatus reads the volatile field without it.
        synchronized (VCOMSDKManager.class) {
            isLogined = loginStatus;
        }
    }

    public boolean getLoginStatus() {
        return isLogined;
    }

    public String getRemoteUser() {
        return remoteUser;
    }

    public void setRemoteUser(String remoteUser) {
        this.remoteUser = remoteUser;
    }

    /**
     * Source-only IntDef. It lets lint limit muteMic arguments to MIC_MUTE or MIC_OPEN but adds no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MIC_MUTE, MIC_OPEN})
    @interface MICCONTROL {

    }

    public static final int MIC_MUTE = 0;//禁用麦克风

    public static final int MIC_OPEN = 1;//启用麦克风

    /**
     * Same source-only lint check for switchCamera, limited to CAMERA_FORE or CAMERA_BACK.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CAMERA_FORE, CAMERA_BACK})
    @interface CAMERA {

    }
}
