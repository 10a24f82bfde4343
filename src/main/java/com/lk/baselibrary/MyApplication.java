package com.lk.baselibrary;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lk.baselibrary.constants.AdConstant;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.crash.TongxinCrashHandler;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.AppModule;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * 基础 Application：全局 Context、Dagger AppComponent、Activity 栈管理和视频通话状态。
 * 应用模块的 Application 继承它，并在其中用 @Subscribe 处理推送事件。
 */
public class MyApplication extends Application {

    private static final String TAG = "MyApplication";

    private static MyApplication instance;

    private static AppComponent appComponent;

    // 对方拒接后回到首页时需要拉取最近一次视频记录
    public static boolean needGetLastVideo = false;

    // 应用从后台回到前台（热启动）时为 true，读取后复位
    private static boolean backFromBackground = false;

    private int startedActivities = 0;

    private boolean callIng = false;

    private boolean videoCallPre = false;

    // 菊风来电时记下的媒体类型（视频/语音），没有时为 0
    private int pendingCallMedia = 0;

    private String oaid = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        TongxinCrashHandler.getInstance().init(this);
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 本类没有 @Subscribe 方法时（只有子类有），不注册
            LogUtil.d(TAG, "no subscriber methods: " + e.getMessage());
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities == 0) {
                    backFromBackground = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.removeActivity(activity);
                dealOnActivityDestroyed(activity);
            }
        });
    }

    /**
     * 子类在任一 Activity 销毁时做清理（例如关闭挂在它上面的对话框）。
     */
    protected void dealOnActivityDestroyed(Activity activity) {
    }

    public static Context getContext() {
        return instance == null ? null : instance.getApplicationContext();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * 首次启动之后、且同意隐私协议后才初始化的第三方 SDK（友盟统计、MobPush）。
     */
    public void initThirdPartSdks() {
        UMConfigure.init(this, AdConstant.UMENG_APPID, AdConstant.UMENG_WATCH_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String id) {
                oaid = id == null ? "" : id;
            }
        });
        getRegistrationId();
    }

    public String getOaid() {
        return oaid;
    }

    public static boolean hasAgreePrivacy() {
        SpHelper.init(getContext());
        return SpHelper.isAgreePrivacy();
    }

    /**
     * 向推送 SDK 取注册 ID，取到后存入 "registrationid"，登录时上传。
     */
    public static void getRegistrationId() {
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String rid) {
                LogUtil.d(TAG, "registrationid:" + rid);
                if (rid != null) {
                    SpHelper.init(getContext()).putString(SpHelper.REGISTRATIONID, rid);
                }
            }
        });
    }

    /**
     * 用户的 openid 作为推送别名。
     */
    public static void setMobConfig(String openid) {
        MobPush.setAlias(openid);
    }

    public static void initJuPhoon(String appKey) {
        if (JCManager.getInstance().client == null) {
            JCManager.getInstance().initialize(getContext(), appKey);
        }
    }

    /**
     * 热启动（从后台回到前台）后可以展示一次插屏广告；视频通话界面在前台时不展示。
     */
    public static boolean canShowAd() {
        boolean show = backFromBackground && (instance == null || !instance.videoCallPre);
        backFromBackground = false;
        return show;
    }

    public static void clearNotify() {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void clearNotify(int id) {
        NotificationManager manager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(id);
        }
    }

    /**
     * 通话界面的 "call_media"：服务端给出视频/语音时用它，否则用菊风来电时记下的类型，都没有时按视频。
     */
    public static void putCallMediaExtra(Intent intent, int callType) {
        int media = Constants.VIDEO_CALL;
        if (callType == Constants.VIDEO_CALL || callType == Constants.VOICE_CALL) {
            media = callType;
        } else if (instance != null && instance.pendingCallMedia != 0) {
            media = instance.pendingCallMedia;
        }
        if (instance != null) {
            instance.pendingCallMedia = 0;
        }
        intent.putExtra("call_media", media);
    }

    /**
     * 视频厂商名称，写入视频日志。4：菊风，5：VCOM。
     */
    public static String getVideoVendor(int videoType) {
        switch (videoType) {
            case 4:
                return "菊风";
            case 5:
                return "VCOM";
            default:
                return "未知(" + videoType + ")";
        }
    }

    public boolean isCallIng() {
        return callIng;
    }

    public void setCallIng(boolean callIng) {
        this.callIng = callIng;
    }

    public void setVideoCallPre(boolean videoCallPre) {
        this.videoCallPre = videoCallPre;
    }

    public void setPendingCallMedia(int callMedia) {
        this.pendingCallMedia = callMedia;
    }
}
