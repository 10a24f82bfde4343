/*
 * Sets up the app process and turns server pushes into on-screen prompts and screens. On start it
 * caches screen metrics into static fields, and it starts third-party SDKs only after first use
 * has ended and the protocol flag is set. Push message events arrive on the main thread and are
 * dispatched by type string. Each type either shows a formatted alert over the activity AppManager
 * reports as last, or starts another screen by class name. Both incoming-call event kinds clear
 * any sticky reject event, wake the device and fetch the video config from the server. The
 * config's video type then picks a handler, which packs the call data into an intent, checks and
 * logs it, and starts the call screen unless a call is already in progress. The loginDialog field
 * is shared between the offline-login prompt and the activity-destroyed callback.
 */
package com.soltelix.tongxin;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.constants.configkey.BaseConfigConstants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.push.mqtt.event.StCallinEvent;
import com.lk.baselibrary.retrofit.BaseNetApi;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.uuzuche.lib_zxing.DisplayUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoltelixWatchApplicatiion extends MyApplication {
    private Activity currentActivity;
    public static boolean YUNQING_HOME_AD_XP_ID_BOOLEAM = false;

    /**
     * Holds the dialog from the "LoginOffLine" branch so dealOnActivityDestroyed can dismiss it
     * and drop the reference. Only the most recent dialog is kept: a second LoginOffLine push
     * replaces the reference, and the earlier dialog is no longer tracked.
     */
    private AlertDialog loginDialog;


    @Override
    public void onCreate() {
        // The base application's setup runs first, before the display metrics and preference flags
        // below are read.
        super.onCreate();
        initDisplayOpinion();
        // The defaults make a fresh install skip SDK start: firstUse reads true when the key is
        // absent, and agree_protocol reads false.
        boolean isFirstUse = PreferencesUtils.getBoolean("firstUse", true);
        boolean agreeProtolol = SpHelper.init(this).getBoolean("agree_protocol", false);

        // Both stored values must have moved off their defaults. With firstUse=false and
        // agree_protocol=true the SDKs start here. Any other combination, such as firstUse=false
        // with agree_protocol=false, leaves the inherited initThirdPartSdks uncalled from this
        // method.
        if(!isFirstUse && agreeProtolol){
            initThirdPartSdks();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install lets classes in secondary dex files load on runtimes without built-in
        // multidex support. It runs right after the base context is attached and before onCreate.
        MultiDex.install(base);
    }

    /**
     * Returns true only when a running process has this pid and is named exactly
     * "com.soltelix.tongxin". It returns false in every other process, and also when the
     * ActivityManager is unavailable.
     */
    private boolean isInMyProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        if (mActivityManager != null)
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid && "com.soltelix.tongxin".equals(appProcess.processName)) {
                    return true;
                }
            }
        return false;
    }


    /**
     * Copies the current display metrics into DisplayUtil's static fields so code without a
     * Context can read the screen size. The pixel sizes are stored as they are, and the dip sizes
     * are converted through DisplayUtil.px2dip. The only caller is onCreate, so the values are the
     * ones in effect when the process started.
     */
    private void initDisplayOpinion() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        DisplayUtil.density = displayMetrics.density;
        DisplayUtil.densityDPI = displayMetrics.densityDpi;
        DisplayUtil.screenWidthPx = displayMetrics.widthPixels;
        DisplayUtil.screenhightPx = displayMetrics.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(),
                displayMetrics.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(),
                displayMetrics.heightPixels);
    }

    // Handles MQTT push messages
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent event) {
        // The device name prefers the locally stored DeviceInfo row for the event's imei and falls
        // back to the name in the event when no row exists. Only some branches use deviceName;
        // others format event.getName() directly.
        DeviceInfo deviceInfo = getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
        String deviceName = deviceInfo != null ? deviceInfo.getName() : event.getName();
        // A Java string switch matches exactly and is case-sensitive, so any type not listed here
        // does nothing.
        switch (event.getType()) {
            case "Recall":
                String msgContent = event.getContent();
                // Recall content is shown every time, without the isShowDialog check that most
                // other branches apply.
                DialogUtils.showTextDialog(AppManager.getLastActivity(), msgContent);
                break;


            case "abnormalHeartRate":
                String heartFormat = MyApplication.getContext().getResources().getString(R.string.alert_annormal_heart);
                // The alert format takes the event's name first and the reported data value
                // second.
                String msg = String.format(heartFormat, event.getName(), event.getData());
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), msg);
                }
                break;

            case "abnormalBodyTemperature":
                String tempFormat = MyApplication.getContext().getResources().getString(R.string.alert_annormal_temp);
                String msg2 = String.format(tempFormat, event.getName(), event.getData());
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), msg2);
                }
                break;
            case "systemUpdate":
                String content = event.getContent();
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), content);
                }
                break;
            case "lowBattery":
                String format = getResources().getString(R.string.low_battery);
                // The percent sign is added after formatting. With a battery value of 15, the
                // message ends in "15%" after the format's own text.
                String msg3 = String.format(format, event.getName(), event.getBattery()) + "%";
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), msg3);
                }
                break;
            case "identityTransfered":
                String format1 = getResources().getString(R.string.identity_transfered);
                String str = String.format(format1, deviceName);
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), str);
                }
                break;
            case "unbind":
                String format2 = getResources().getString(R.string.delete_memeber);
                String s = String.format(format2, event.getName(), event.getImei());
                if (event.isShowDialog()) {
                    // For unbind, all the work happens when the user taps OK, not when the push
                    // arrives.
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), s, new DialogUtils.OnDialogOkListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            // Reads every DeviceInfo row left after the unbind, and the count
                            // decides where the user goes next.
                            final List<DeviceInfo> list = GreenDaoManager.getInstance().getSession()
                                    .getDeviceInfoDao().queryBuilder().build().list();
                            // No bound devices remain in this branch.
                            if (null != list && list.isEmpty()) {
                                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
                                int loginType = sharedPreferences.getInt("LOGIN_TYPE", -1);
                                // A login type of 3 clears the saved account and password and
                                // restarts at the login chooser. FLAG_ACTIVITY_CLEAR_TASK wipes
                                // the task, and finishAllActivity closes the activities AppManager
                                // tracks. The return keeps the MainActivity branch below from also
                                // running.
                                if (loginType == 3) {
                                    SpHelper.init(MyApplication.getContext()).remove("account");
                                    SpHelper.init(MyApplication.getContext()).remove("password");
                                    Intent intent1 = new Intent();
                                    intent1.setClassName(getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent1.addCategory(Intent.CATEGORY_DEFAULT);
                                    AppManager.pop(AppManager.getLastActivity());
                                    startActivity(intent1);
                                    AppManager.finishAllActivity();
                                    return;
                                }
                                // Away from MainActivity, it opens MainActivity with NEW_TASK,
                                // which is required because startActivity here is called on the
                                // Application context. It then finishes and pops the top tracked
                                // activity. Already on MainActivity, only the dialog is closed.
                                if (!AppManager.isCurrentActivity("MainActivity")) {
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    AppManager.getLastActivity().finish();
                                    AppManager.pop(AppManager.getLastActivity());
                                } else {
                                    dialog.dismiss();
                                }

                            } else {
                                // Devices remain in this branch, so the first remaining row
                                // becomes the cached current device in both sub-branches, whether
                                // the app navigates or just dismisses.
                                if (!AppManager.isCurrentActivity("MainActivity")) {
                                    getAppComponent().getDataCache().updateDevice(list.get(0));
                                    Intent intent = new Intent();
                                    intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    AppManager.getLastActivity().finish();
                                    AppManager.pop(AppManager.getLastActivity());
                                } else {
                                    getAppComponent().getDataCache().updateDevice(list.get(0));
                                    dialog.dismiss();
                                }
                            }

                        }
                    });
                }
                break;


            // Only the action "enter" picks the enter-rail text. Every other action value uses the
            // leave-rail text.
            case "rail":
                String railsType = event.getAction();
                String enterRails = MyApplication.getContext().getResources().getString(R.string.enter_rails);
                String outRails = MyApplication.getContext().getResources().getString(R.string.out_rails);
                String str2;
                if (railsType.equals("enter")) {
                    str2 = String.format(enterRails, deviceName, event.getRailName());
                } else {
                    str2 = String.format(outRails, deviceName, event.getRailName());
                }
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), str2);
                }
                break;
            // SOS text is shown only when msgContent is non-empty, and isShowDialog is not
            // consulted.
            case "sos":
                if (!TextUtils.isEmpty(event.getMsgContent())) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), event.getMsgContent());
                }
                break;
            case "photograph":
                // Nothing is shown while TakePhotoActivity is the top activity, matched by its
                // simple class name. OK opens that activity for the pushed imei. NEW_TASK is
                // needed because startActivity here is the Application's.
                String str3 = String.format("\u3010%s\u3011\u4e0a\u4f20\u7167\u7247\uff0c\u662f\u5426\u524d\u5f80\u67e5\u770b", deviceName);
                if (!AppManager.getLastActivity().getClass().getSimpleName().equals("TakePhotoActivity")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getLastActivity());
                    builder.setTitle("\u63d0\u793a");
                    builder.setMessage(str3);
                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.putExtra("currentImei", event.getImei());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity"));
                            startActivity(intent);
                        }
                    });
                    // A null listener on the negative button just closes the dialog.
                    builder.setNegativeButton("\u53d6\u6d88", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                }
                break;
            case "CostFlow":
                // Follows the same pattern as photograph: the prompt is suppressed while
                // CheckTrafficActivity is on top, and OK opens it with the pushed imei as
                // currentImei.
                String str4 = String.format("\u3010%s\u3011\u6709\u65b0\u7684\u8bdd\u8d39\u6d41\u91cf\u67e5\u8be2\u6d88\u606f\uff0c\u662f\u5426\u524d\u5f80\u67e5\u770b", deviceName);
                if (!AppManager.getLastActivity().getClass().getSimpleName().equals("CheckTrafficActivity")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AppManager.getLastActivity());
                    builder.setTitle("\u63d0\u793a");
                    builder.setMessage(str4);
                    builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("currentImei", event.getImei());
                            intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity"));
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("\u53d6\u6d88", null);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                break;
            case "sms":
                // SMS notices are shown every time and ignore isShowDialog.
                String str5 = String.format("\u3010%s\u3011\u6536\u5230\u77ed\u4fe1", deviceName);
                DialogUtils.showTextDialog(AppManager.getLastActivity(), str5);
                break;

            case "reject":
                // For a reject push, this handler only writes a log line, and only when no call is
                // in progress.
                if (!isCallIng()) {
                    LogUtil.d("JCCLIENTLOG", "\u6211\u6765\u6302\u65ad");
                }
                break;

            case "checkedResults":
                String action = event.getAction();
                String agreeFormat = getResources().getString(R.string.inapp_admin_agree);
                String refuseFormat = getResources().getString(R.string.inapp_admin_refuse);
                String checkMsg;
                // Only "agree" selects the agree format. Any other action selects the refuse
                // format, and both are filled with the imei.
                if (action.equals("agree")) {
                    checkMsg = String.format(agreeFormat, event.getImei());
                    if (event.isShowDialog()) {
                        DialogUtils.showTextDialog(AppManager.getLastActivity(), checkMsg);
                    }
                } else {
                    checkMsg = String.format(refuseFormat, event.getImei());
                    if (event.isShowDialog()) {
                        DialogUtils.showTextDialog(AppManager.getLastActivity(), checkMsg);
                    }
                }
                break;
            case "applicationRrecord":
                // This local variable shadows the currentActivity field, so the field is left
                // unchanged. The MsgActivity check here is repeated inside initAlertMsgDialog, and
                // pager 1 is what MsgActivity receives as pending_intent.
                Activity currentActivity = AppManager.getLastActivity();
                String phoneInfo = String.format(getResources().getString(R.string.request_bind_watch_tint_inapp), event.getName(), event.getImei());
                if (!currentActivity.getClass().getSimpleName().equals("MsgActivity")) {
                    initAlertMsgDialog(currentActivity, phoneInfo, 1);
                }
                break;

            case "applicationOvertime":
                // The device row is loaded again here. An admin identity gets the admin text,
                // built from the event's phone and the stored device name. A missing row or any
                // other identity gets the member text, built from the event's name.
                DeviceInfo deviceInfo1 = getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().load(event.getImei());
                String adminMsgFormat = getResources().getString(R.string.inapp_over_check_time_push_admin);
                String memberMsgFormat = getResources().getString(R.string.inapp_over_check_time_push_memeber);
                String phoneInfos;
                if (deviceInfo1 == null) {
                    phoneInfos = String.format(memberMsgFormat, event.getName());
                } else {
                    String identity = deviceInfo1.getIdentity();
                    if (identity.equals("admin")) {
                        phoneInfos = String.format(adminMsgFormat, event.getPhone(), deviceInfo1.getName());
                    } else {
                        phoneInfos = String.format(memberMsgFormat, event.getName());
                    }
                }
                if (event.isShowDialog()) {
                    DialogUtils.showTextDialog(AppManager.getLastActivity(), phoneInfos);
                }
                break;

            case "LoginOffLine":
                // The dialog cannot be cancelled, and both buttons run the same code. Either one
                // restarts the login chooser with loginOffLine=true and clears the task, so every
                // choice ends on the login screen.
                final Activity activity = AppManager.getLastActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("\u63d0\u793a");
                builder.setCancelable(false);
                builder.setMessage("\u60a8\u7684\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55");
                builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine", true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        activity.startActivity(intent);
                    }
                });
                builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra("loginOffLine", true);
                        intent.setClassName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        activity.startActivity(intent);
                    }
                });
                // show() both displays the dialog and returns it, so the dialog can be kept for
                // dealOnActivityDestroyed.
                loginDialog = builder.show();
                break;
        }
    }

    /**
     * Shows a confirm prompt unless the given activity is MsgActivity. OK opens MsgActivity,
     * passing pager as the pending_intent extra, with NEW_TASK set. Cancel only closes the prompt.
     */
    private void initAlertMsgDialog(final Activity activity, String message, final int pager) {
        if (!activity.getClass().getSimpleName().equals("MsgActivity")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("\u63d0\u793a");
            builder.setMessage(message);
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("pending_intent", pager);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.dorrelix.mine.function.msg.MsgActivity"));
                    activity.startActivity(intent);
                }
            });
            builder.setNegativeButton("\u53d6\u6d88", null);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * With priority 1, this subscriber is called before default-priority (0) subscribers of the
     * same event in the same thread mode.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void getIncomingCall(JPHoonCallEvent event) {
        // Removes a leftover sticky reject event, so subscribers that register later for this new
        // call are not handed the reject from an earlier call.
        if (null != EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class)) {
            EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
            LogUtil.e("JCCLIENTLOG", "===============\u300b\u79fb\u9664\u5df2\u5b58\u5728\u7c98\u6027\u4e8b\u4ef6");
        }
        LogUtil.d("JCCLIENTLOG", "event callin\u6536\u5230");

        // Wakes and unlocks the screen before the config request, so the call screen can come up
        // over the lock screen.
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        Log.d("JCCLIENTLOG", "JApplication\u622a\u5230\u89c6\u9891\u6765\u7535");
        // The call details are not in the event. They are fetched from the server, and the video
        // type in the response picks the handler.
        getVideoCallStatus();
    }


    /**
     * Same flow as getIncomingCall, but for the other call event type. Here the screen is woken
     * before the sticky reject is cleared, and both steps still come before the fetch.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onVideoCallIncoming(StCallinEvent event) {
        ApkUtils.wakeUpAndUnlock(MyApplication.getContext());
        if (null != EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class)) {
            EventBus.getDefault().removeStickyEvent(EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class));
            LogUtil.e("JCCLIENTLOG", "===============\u300b\u79fb\u9664\u5df2\u5b58\u5728\u7c98\u6027\u4e8b\u4ef6");
        }
        LogUtil.d("JCCLIENTLOG", "onVideoCallIncoming\u622a\u5230\u89c6\u9891\u6765\u7535");
        getVideoCallStatus();
    }

    /**
     * Builds the call intent for video type 4 as an incoming call, covering both the phone and
     * watch resolutions. paramsOk is only written to the log. Whether the activity starts depends
     * only on isCallIng.
     */
    public void dealJuph(VideoConfigResponse response) {
        LogUtil.d("VideoConfigResponse", response.toString());
        int dis_width = response.getDistinguishability_width();
        int dis_height = response.getDistinguishability_heiger();
        String video_id = response.getVideo_id();
        int limit_time = response.getLimit_time();
        int wait_time = response.getWait_time();
        String video_imei = response.getImei();
        String username = response.getUsername();
        String watchAccount = response.getDeviceUserName();
        String password = response.getPassword();
        String platform = response.getPlatform();
        int video_vendor = response.getVideo_type();
        String serverAddress = response.getVideoServerAddress();

        Intent intent1 = new Intent();
        intent1.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity"));
        intent1.putExtra("dis_width", dis_width);
        intent1.putExtra("dis_height", dis_height);
        intent1.putExtra("watch_width", response.getWatch_distinguishability_width());
        intent1.putExtra("watch_height", response.getWatch_distinguishability_heiger());
        intent1.putExtra("video_id", video_id);
        intent1.putExtra("limit_time", limit_time);
        intent1.putExtra("wait_time", wait_time);
        intent1.putExtra("video_imei", video_imei);
        intent1.putExtra("user_account", username);
        intent1.putExtra("password", password);
        intent1.putExtra("device_account", watchAccount);
        intent1.putExtra("platform", platform);
        intent1.putExtra("call_type", Constants.CALL_IN);
        // The base class adds the media extra that matches the response's call type.
        MyApplication.putCallMediaExtra(intent1, response.getCallType());

        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean paramsOk = checkParamsOk(dis_width, dis_height, video_id, username, watchAccount, video_imei, platform);
        recordLog("JC SeverRequest", video_id, username, video_imei, watchAccount, platform, Constants.CALL_IN, "dealJCSDKEvent", paramsOk, video_vendor, serverAddress);
        if (!isCallIng()) {
            getApplicationContext().startActivity(intent1);
            LogUtil.d("JCCLIENTLOG", " dealJCSDKEvent \u8df3\u8f6cvideoActivity");
        }
    }

    /**
     * Handles video type 5. Unlike dealJuph, it also passes the vendor, server address, frame
     * rate, bit rate and app key for the call screen.
     */
    private void dealVCOM(VideoConfigResponse response) {
        Log.e("JCCLIENTLOG", "SP\u8bbe\u5907\u7aef\u89c6\u9891\u901a\u8bddVCOM");
        int dis_width = response.getDistinguishability_width();
        int dis_height = response.getDistinguishability_heiger();
        String appkey = response.getAppkey();


        String video_id = response.getVideo_id();

        int limit_time = response.getLimit_time();
        int wait_time = response.getWait_time();
        String video_imei = response.getImei();
        String username = response.getUsername();
        String watchAccount = response.getDeviceUserName();
        String password = response.getPassword();
        String platform = response.getPlatform();
        String serverAddress = response.getVideoServerAddress();
        // The SDK manager is initialized before the video_id check, so an empty video_id still
        // triggers init. It then returns without logging or launching anything.
        VCOMSDKManager.getInstance().init(this);
        if (TextUtils.isEmpty(video_id)) {
            return;
        }
        Intent intent1 = new Intent();
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(video_imei);

        intent1.setComponent(new ComponentName(MyApplication.getInstance().getApplicationContext().getApplicationContext().getPackageName(), "com.midezo.deviceinfo.activity.video_call.vcom.st.StVideoActivity"));
        intent1.putExtra("dis_width", dis_width);
        intent1.putExtra("dis_height", dis_height);
        intent1.putExtra("video_id", video_id);
        intent1.putExtra("limit_time", limit_time);
        intent1.putExtra("wait_time", wait_time);
        intent1.putExtra("video_imei", video_imei);
        intent1.putExtra("user_account", username);
        intent1.putExtra("password", password);
        intent1.putExtra("device_account", watchAccount);
        intent1.putExtra("call_type", Constants.CALL_IN);
        MyApplication.putCallMediaExtra(intent1, response.getCallType());
        intent1.putExtra("platform", platform);
        intent1.putExtra("video_vendor", response.getVideo_type());
        intent1.putExtra("server_address", serverAddress);
        intent1.putExtra("video_vcom_fps", response.getFps());
        intent1.putExtra("video_vcom_birate", response.getBitRate());
        intent1.putExtra("video_vcom_appkey", appkey);

        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // As in dealJuph, the check result only reaches the log, and the launch depends only on
        // isCallIng.
        boolean paramsOk = checkParamsOk(dis_width, dis_height, video_id, username, watchAccount, video_imei, platform);
        recordLog("MQTT", video_id, username, video_imei, watchAccount, platform, Constants.CALL_IN, "dealMqttPushEvent", paramsOk, response.getVideo_type(), serverAddress);
        if (!isCallIng()) {
            getApplicationContext().startActivity(intent1);
            Log.d("BaseVideoActivity", "\u542f\u52a8\u8df3\u8f6cStVideoActivity");
            LogUtil.d("JCCLIENTLOG", " dealMqttPushEvent \u8df3\u8f6cvideoActivity");
        }
    }


    /**
     * Writes one call attempt to the per-imei video log as "key:value" lines. The direction
     * depends only on whether type equals CALL_OUT, so any other value is logged as an incoming
     * call. The time is formatted from the current clock, and the vendor label comes from
     * getVideoVendor(videoType).
     */
    private void recordLog(String pushType, String videoId, String phoneAccount, String imei, String watchAccount, String platform, int type, String path, boolean paramsOk, int videoType, String serverAddress) {

        StringBuilder sb = new StringBuilder();
        sb.append("pushType:" + pushType + "\n");
        sb.append("direction:" + ((type == Constants.CALL_OUT) ? "\u4e3b\u52a8\u547c\u51facallout" : "\u8bbe\u5907\u6765\u7535callin") + "\n");
        sb.append("time:" + DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "\n");
        sb.append("ticket==>videoId:" + videoId + "\n");
        sb.append("phoneAccount:" + phoneAccount + "\n");
        sb.append("imei:" + imei + "\n");
        sb.append("watchAccount:" + watchAccount + "\n");
        sb.append("platform:" + platform + "\n");
        sb.append("path:" + path + "\n");
        sb.append("serverAddress:" + serverAddress + "\n");
        sb.append("vendor:" + getVideoVendor(videoType) + "\n");
        sb.append("\u53c2\u6570\u6821\u9a8c\u7ed3\u679c:" + (paramsOk ? "\u53c2\u6570\u6821\u9a8c\u6210\u529f \u5141\u8bb8\u53d1\u8d77\u901a\u8bdd" : "\u53c2\u6570\u6821\u9a8c\u5931\u8d25 \u4e0d\u8df3\u8f6c\u89c6\u9891\u901a\u8bdd\u754c\u9762") + "\n");
        TxLogUtil.getInstance().writeVideoLog(imei, sb.toString());
    }

    // The ASR platform also requires both accounts; other platforms only need size, video id and imei
    private boolean checkParamsOk(int dis_width, int dis_height, String video_id, String username, String watchAccount, String imei, String platform) {

        // Example: a width of 480, a height of 640, video id "v1", an imei and a null username
        // give false on the ASR platform and true on any other. The platform match ignores case,
        // and a null platform takes the else branch.
        boolean isOk = true;
        if (platform != null && platform.equalsIgnoreCase(BaseConfigConstants.WATCH_ASR_PLATFORM)) {
            TxLogUtil.getInstance().writeVideoLog(imei, "\u68c0\u67e5asr\u53c2\u6570");
            if (dis_width == 0 || dis_height == 0 || video_id == null || watchAccount == null || imei == null || username == null) {
                isOk = false;
            }
        } else {
            TxLogUtil.getInstance().writeVideoLog(imei, "\u68c0\u67e5\u5b89\u5353\u53c2\u6570");
            if (dis_width == 0 || dis_height == 0 || video_id == null || imei == null) {
                isOk = false;
            }
        }
        return isOk;
    }


    @Override
    protected void dealOnActivityDestroyed(Activity activity) {
        // Runs for any destroyed activity, not only the one that showed the dialog. It dismisses
        // the offline-login dialog and clears the reference, so a second destroy does nothing.
        if (null != loginDialog) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    /**
     * Does nothing when no user is cached. Otherwise it builds a Retrofit client on BaseUrl for
     * each call and requests the video config with the user's token and openid. The request runs
     * on the io scheduler and the result is delivered on the main thread, which the activity
     * launches in the handlers rely on.
     */
    public void getVideoCallStatus() {
        UserInfo user = getAppComponent().getDataCache().getUser();
        if (null == user)
            return;
        getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(BaseNetApi.class)
                .getVideoConfig(user.getAccesstoken(), user.getOpenid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<VideoConfigResponse>() {
                    @Override
                    public void onSuccess(VideoConfigResponse response) {
                        Log.e("\u6536\u5230\u89c6\u9891", response.toString());
                        // Types other than 4 and 5 fall out of the switch, so no call screen opens
                        // for them.
                        if (null != response) {
                            // 4: Juphoon, 5: VCOM
                            switch (response.getVideo_type()) {
                                case 4:
                                    dealJuph(response);
                                    break;
                                case 5:
                                    dealVCOM(response);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFailure(VideoConfigResponse response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
