/*
 * Runs the screen for a one-to-one audio or video call with a device. It reads the call settings
 * from the launching intent and checks microphone (and, for video, camera) permission. It then
 * rings and shows either incoming controls or outgoing waiting controls; for outgoing calls it
 * dials through a subclass hook and arms a no-answer timeout. When the peer starts talking,
 * `onRemoteVideoTalking` switches to the in-call layout and a per-second timer that saves the talk
 * and wait durations into the local `DeviceInfo` row. Every hang-up path goes through
 * `dealHandUp`, which runs the subclass SDK teardown and tells the presenter. The presenter's
 * reply in `handUpAppResult` leads to `submitCallRecord`, then an upload or `uploadSuccess`, and
 * finally `killVideoActivity`. Shared flags such as `isInCalling`, `isFinishFromLocal` and
 * `hasDealReject` coordinate the UI buttons, SDK callbacks, EventBus pushes and telephony
 * callbacks so that a call is torn down once.
 */
package com.midezo.deviceinfo.activity.video_call.vcom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.vcom.st.listener.CallStatesManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.constants.configkey.BaseConfigConstants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.PhoneStateManager;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.lk.baselibrary.push.MqttEventbus;
import com.lk.baselibrary.push.mqtt.event.VCOMNetEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.FileUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionUtil;
import com.lk.baselibrary.utils.RingUtil;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.deviceid.TxOaidUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.garreza.mediasdk.VComSDKEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract base for call screens: it owns the UI flow, timers, permission handling and record
 * keeping, and leaves every SDK-specific action (dialing, answering, previews, muting, leaving the
 * room) to abstract hooks in a subclass. It receives SDK events through `VComSDKEvent`, cellular
 * call state through `PhoneStateCallback`, and presenter results through
 * `BaseVideoContract.IView`.
 */
public abstract class BaseVideoActivity extends BasePresenterActivity<BaseVideoPresenter> implements
        PhoneStateManager.PhoneStateCallback, BaseVideoContract.IView, VComSDKEvent {

    public static final String TAG = "BaseVideoActivity";
    /**
     * Used both as the runtime permission request code and as the request code for the
     * app-settings screen, so `onRequestPermissionsResult` and `onActivityResult` both recognise
     * it.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * Permission set for video calls; voice calls ask only for `RECORD_AUDIO` (see
     * `requiredPermissions`).
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };


    /**
     * Hidden in `initUI` and shown again once the waiting or in-call UI is set up. It also hosts
     * the near-limit warning view that `startCallTimer` adds and `showAutoTrimHideToast` later
     * removes.
     */
    @BindView(R.id.rl_call_connect)
    public RelativeLayout callConnectingLayout;
    //小窗
    @BindView(R.id.my_camera)
    public MyDragFrameLayout smallWindow;
    //大窗
    @BindView(R.id.large_window)
    public RelativeLayout largeWindow;
    @BindView(R.id.iv_hand_up)
    public ImageView ivCallInHandUp;
    @BindView(R.id.iv_pick_up)
    public ImageView ivCallInPickUp;
    @BindView(R.id.tv_callout_timer)
    public TextView tvCalloutTimer;
    @BindView(R.id.iv_callout_hand_up)
    public ImageView ivCallOutHandUp;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.rivHeader)
    public RoundedImageView rivHeader;
    @BindView(R.id.ll_call_in_control)
    public LinearLayout llCallInControl;
    @BindView(R.id.ll_call_out_control)
    public LinearLayout llCallOutControl;
    @BindView(R.id.ll_calling_control)
    public LinearLayout llCallingControl;
    @BindView(R.id.time_chronometer)
    public TextView timeChronometer;
    @BindView(R.id.iv_hand_down)
    public ImageView ivHandDown;
    @BindView(R.id.iv_mute_audio)
    public ImageView ivMuteAudio;
    @BindView(R.id.iv_switch_camera)
    public ImageView ivSwitvhCamera;
    @BindView(R.id.llControlOption)
    public LinearLayout llControlOption;
    @BindView(R.id.ll_deviceMsg)
    public LinearLayout llDeviceMsg;
    @BindView(R.id.tvSwitchCamera)
    public TextView tvSwitchCamera;
    @BindView(R.id.tv_net_status)
    public TextView mTvNetStatus;


    /**
     * Injected by the subclass's `injectDagger`, which `initIOAndControl` calls before
     * `getIntentData` loads the device row through this manager.
     */
    @Inject
    public GreenDaoManager greenDaoManager;
    /**
     * Supplies the user's openid, which is used to report network status and to match
     * server-pushed reject events.
     */
    @Inject
    public DataCache mDataCache;

    /**
     * Stays null when the launching intent lacks `video_imei`; `getIntentData` then finishes the
     * activity, and `logToFile` writes nothing while this is null.
     */
    protected String videoTargetImei;
    /**
     * Becomes true when the peer starts talking (`onRemoteVideoTalking`) and false on each hang-up
     * path. It gates the back button, the background reminder, control visibility and whether
     * `saveOrUpdateVideoRecordData` stores talk time.
     */
    protected boolean isInCalling = false;
    /**
     * Compared against `Constants.CALL_IN` / `CALL_OUT`; it is -1 when the intent omits
     * `call_type`, which leaves neither waiting layout shown.
     */
    protected int callType = 0;
    protected int callMedia = Constants.VIDEO_CALL;
    /**
     * Set by every locally started hang-up (button, timeout, max duration, cellular call,
     * permission refusal), so `onReject` stays silent instead of toasting that the peer hung up.
     */
    private boolean isFinishFromLocal = false;
    /**
     * Becomes false only through `uploadFailed(false)`. After that, the max-duration tick and the
     * hang-down button close the activity themselves instead of waiting for the presenter.
     */
    private boolean isNormalFinish = true;
    public boolean isASRPlatform = false; // 是否是ASR平台

    protected DeviceInfo deviceInfo;
    /**
     * Set once the peer has talked, so that for an outgoing call `onReject` can tell a rejection
     * before answer from a hang-up after it.
     */
    private boolean alreadyCalled = false;


    /**
     * Ticks once per second during the connected call; `seconds` counts the talk time.
     */
    protected Disposable callingTimer;
    /**
     * Ticks once per second while an outgoing call waits for an answer; `waitTimeSeconds` counts
     * the wait.
     */
    protected Disposable waitTimer;
    /**
     * One-shot 10 second timer that hides the video controls; it restarts on each tap of the large
     * window.
     */
    protected Disposable controlTimer;

    protected Disposable netTimer;

    protected PhoneStateManager phoneStateManager;
    protected TelephonyManager telephonyManager;

    /**
     * Bound to the main looper, so every delayed runnable posted here runs on the UI thread.
     */
    protected Handler handler;
    /**
     * A value of 0 means the intent did not supply it; `configSendAndReceiveResolution` then
     * replaces the pair with defaults.
     */
    protected int disWidth = 0;
    protected int disHeight = 0;
    protected int bitrate;
    protected int fps;
    protected int watchSendDisWidth = 0;
    protected int watchSendDisHeight = 0;

    /**
     * Built in `initIOAndControl` and removed from `handler` in `onDestroy`, so no delayed
     * timeout, reminder or button re-enable fires after the screen is gone.
     */
    protected Runnable callOutTImeRunnable;
    protected Runnable callBackGroundRunnable;
    protected Runnable callAnswerBtnRunnable;

    /**
     * Talk seconds since connection. It is reset only when an outgoing call connects, and it feeds
     * both the on-screen clock and the stored record.
     */
    int seconds = 0;
    int waitTimeSeconds = 0;
    /**
     * No-answer limit in seconds for outgoing calls; it is multiplied by 1000 when the timeout is
     * posted.
     */
    protected int maxWaitTime = 0;
    /**
     * Talk limit in seconds. The warning appears when `seconds` equals `maxCallTime -
     * leaveTintTime`; for example, 600 and 30 show it at 570 seconds.
     */
    protected int maxCallTime = 0;
    protected int leaveTintTime = 30;
    /**
     * Copy of `waitTimeSeconds` taken only while an outgoing call is unanswered, so it keeps the
     * wait length reached at connection and is saved as the wait duration.
     */
    protected int waitTime = 0;
    /**
     * SDK user code of the peer: the `device_account` extra if present, otherwise the imei.
     * `onRemoteFinish` compares exiting users against it.
     */
    protected String targetCallId;
    protected String platform = "";
    protected int vendor = 5;
    protected String videoId = null;
    protected String serverAddress = null;
    protected String appKey = null;
    protected String account;

    /**
     * Set whenever the call ends because permissions were refused, so the close path in
     * `uploadSuccess` / `uploadFailed` shows `dealPermissionHint`.
     */
    protected boolean reasonNoPermission = false;

    /**
     * When this is 1 and the call is incoming, `killVideoActivity` relaunches the main screen with
     * a `fromPhoto` flag before finishing.
     */
    protected int startType = 0;

    /**
     * Filled only in `onRequestPermissionsResult`; it drives both the hang-up decision and the
     * list of permissions named in the refusal hint.
     */
    protected List<String> userResfusePerrsions = new ArrayList<>();

    /**
     * Last peer status received over EventBus. It is updated on every event, so a status shows
     * again after any different value arrives in between.
     */
    private int lastPeerNetStatus = 0;
    /**
     * Set once the peer's hang-up has been handled, either by SDK exit in `onRemoteFinish` or in
     * `onReject`, so `onReject` does not run a second hang-up.
     */
    private boolean hasDealReject = false;
    /**
     * Ensures that reaching the maximum duration sends only one hang-up even though the timer
     * keeps ticking until the presenter replies.
     */
    private boolean maxTimeHandUpSent = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "跳转到BaseVideo");
        setContentView(inflateLayout());
        initIOAndControl();
        ButterKnife.bind(this);
        // Marks the app as busy with a call; `submitCallRecord` and `onDestroy` clear it again.
        MyApplication.getInstance().setCallIng(true);
        setActWindowConfig();
        initUI();
        // May finish the activity when no imei is given; `checkPermissions` still runs afterwards.
        getIntentData();
        checkPermissions();
    }

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    protected int inflateLayout() {
        return R.layout.activity_st_video;
    }

    /**
     * Sets up the injection, the main-thread handler and cellular call-state listening, and
     * prepares the three delayed runnables used during the call.
     */
    private void initIOAndControl() {
        injectDagger();
        handler = new Handler(context.getMainLooper());
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateManager = new PhoneStateManager(this);
        // Routes cellular call-state changes into `onCallStateChanged` through
        // `phoneStateManager`; `onDestroy` switches this back to `LISTEN_NONE`.
        telephonyManager.listen(phoneStateManager, PhoneStateListener.LISTEN_CALL_STATE);
        phoneStateManager.addStateCallback(this);

        // The timeout and reminder runnables hop to the UI thread explicitly because they show
        // toasts and change views.
        callOutTImeRunnable = () -> runOnUiThread(() -> dealCallOutTime());
        callBackGroundRunnable = () -> runOnUiThread(() -> ToastUtil.showLongToast("当前正在通话中,请保持在通话界面"));
        // Re-enables the answer button that `onCallInPickUp` disables for two seconds.
        callAnswerBtnRunnable = () -> ivCallInPickUp.setEnabled(true);
    }

    protected abstract void injectDagger();

    /**
     * Hides the app title bar and the connecting layout, and sizes the draggable small window.
     */
    protected void initUI() {
        titlebarView.setVisibility(View.GONE);

        callConnectingLayout.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smallWindow.getLayoutParams();

        // The small window is a third of the screen width with a 3:4 ratio; for example, a 1080 px
        // wide screen gives 360 x 480.
        int width = ScreenUtil.getPhoneWidth(this) / 3;//屏幕的3分之1

        int height = width * 4 / 3;
        layoutParams.width = width;
        layoutParams.height = height;
        smallWindow.setLayoutParams(layoutParams);

    }

    /**
     * Copies every call parameter from the intent into fields, filling defaults for missing
     * extras, and writes them all to the per-device log in one block.
     */
    private void getIntentData() {
        videoTargetImei = getIntent().getStringExtra("video_imei");
        StringBuilder stringBuilder = new StringBuilder();
        if (videoTargetImei != null) {
            bitrate = getIntent().getIntExtra("video_vcom_birate", 380);
            fps = getIntent().getIntExtra("video_vcom_fps", 8);
            callType = getIntent().getIntExtra("call_type", -1);
            callMedia = getIntent().getIntExtra("call_media", Constants.VIDEO_CALL);
            disWidth = getIntent().getIntExtra("dis_width", 0);
            disHeight = getIntent().getIntExtra("dis_height", 0);
            watchSendDisWidth = getIntent().getIntExtra("watch_width", 0);
            watchSendDisHeight = getIntent().getIntExtra("watch_height", 0);
            maxWaitTime = getIntent().getIntExtra("wait_time", 0);
            maxCallTime = getIntent().getIntExtra("limit_time", 0);
            account = getIntent().getStringExtra("user_account");
            // Falls back to a device-derived id when the caller supplied no account.
            if (account == null) {
                account = TxOaidUtils.getDeviceId(context, "Video");
            }

            // Loads the device row by imei; if it is null, `setCallWaitingUI` returns early and no
            // waiting UI is shown and no outgoing call is placed.
            deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(videoTargetImei);
            String call_account = getIntent().getStringExtra("device_account");
            targetCallId = call_account == null ? videoTargetImei : call_account;
            videoId = getIntent().getStringExtra("video_id");
            platform = getIntent().getStringExtra("platform");
            // The comparison ignores case, so any capitalisation of the platform string selects
            // the ASR configuration path in `configPlatform`.
            isASRPlatform = platform != null && platform.equalsIgnoreCase(BaseConfigConstants.WATCH_ASR_PLATFORM);
            startType = getIntent().getIntExtra("start_type", 0);//个人中心启动=0；照片回传=1
            vendor = getIntent().getIntExtra("video_vendor", 4);
            serverAddress = getIntent().getStringExtra("server_address");
            appKey = getIntent().getStringExtra("video_vcom_appkey");
            // Uses a built-in server address when the extra is missing or empty.
            if (serverAddress == null || serverAddress.equals("")) {
                serverAddress = "203.0.113.10:8030";
            }

            String vendorType = callType == Constants.CALL_OUT ? "手机去电" : "设备来电";
            LogUtil.d(TAG, "===============》通话类型：" + vendorType + "\n");
            stringBuilder.append("===============》通话类型：" + vendorType + "\n");
            // A non-empty key is logged only as asterisks.
            String maskedAppKey = TextUtils.isEmpty(appKey) ? appKey : "******";
            LogUtil.d(TAG, "===============》APPKEY：" + maskedAppKey + "\n");
            stringBuilder.append("===============》APPKEY：" + maskedAppKey + "\n");

            LogUtil.d(TAG, "===============》FPS：" + fps + "\n");
            stringBuilder.append("===============》FPS：" + fps + "\n");
            LogUtil.d(TAG, "===============》Bitrate：" + bitrate + "\n");
            stringBuilder.append("===============》Bitrate：" + bitrate + "\n");
            LogUtil.d(TAG, "===============》分辨率width：" + disWidth + "\n");
            stringBuilder.append("===============》分辨率width：" + disWidth + "\n");
            LogUtil.d(TAG, "===============》分辨率height：" + disHeight + "\n");
            stringBuilder.append("===============》分辨率height：" + disHeight + "\n");
            LogUtil.d(TAG, "===============》设备协商发送分辨率width：" + watchSendDisWidth + "\n");
            stringBuilder.append("===============》设备协商发送分辨率width：" + watchSendDisWidth + "\n");
            LogUtil.d(TAG, "===============》设备协商发送分辨率height：" + watchSendDisHeight + "\n");
            stringBuilder.append("===============》设备协商发送分辨率height：" + watchSendDisHeight + "\n");
            LogUtil.d(TAG, "===============》未接听等待时长：" + maxWaitTime + "\n");
            stringBuilder.append("===============》未接听等待时长：" + maxWaitTime + "\n");
            LogUtil.d(TAG, "===============》最长通话时间：" + maxCallTime + "\n");
            stringBuilder.append("===============》最长通话时间：" + maxCallTime + "\n");
            LogUtil.d(TAG, "===============》通话对象：" + videoTargetImei + "\n");
            stringBuilder.append("===============》通话对象：" + videoTargetImei + "\n");
            LogUtil.d(TAG, "===============》手机账号：" + account + "\n");
            stringBuilder.append("===============》手机账号：" + account + "\n");
            LogUtil.d(TAG, "===============》设备账号：" + targetCallId + "\n");
            stringBuilder.append("===============》设备账号：" + targetCallId + "\n");
            LogUtil.d(TAG, "===============》通话id：" + videoId + "\n");
            stringBuilder.append("===============》通话id：" + videoId + "\n");
            LogUtil.d(TAG, "===============》通话平台：" + platform + "\n");
            stringBuilder.append("===============》通话平台：" + platform + "\n");
            LogUtil.d(TAG, "===============》启动类型：" + startType + "\n");    //个人中心启动=0；照片回传=1
            stringBuilder.append("===============》启动类型：" + startType + "\n");    //个人中心启动=0；照片回传=1
            LogUtil.d(TAG, "===============》视频厂商：" + vendor + "\n");
            stringBuilder.append("===============》视频厂商：" + vendor + "\n");
            LogUtil.d(TAG, "===============》服务器IP：" + (serverAddress == null ? "本地默认" : serverAddress) + "\n");
            stringBuilder.append("===============》服务器IP：" + (serverAddress == null ? "本地默认" : serverAddress) + "\n");
            // The whole parameter summary goes to the per-device log file in one write.
            logToFile(stringBuilder.toString() + "\n");
        } else {
            // Without an imei there is no call to set up, so the app reports a hang-up (when a
            // presenter exists) and closes.
            if (mPresenter != null) {
                mPresenter.handUpByApp(videoTargetImei, videoId);
            }
            finish();
        }
    }

    /**
     * On the first pass from `onCreate` the refusal list is still empty, so a missing permission
     * only shows the warning dialog and the dialog's callbacks decide what happens next.
     */
    private void checkPermissions() {
        if (checkVideoCallPermission(PERMISSION_REQ_ID)) {
            initVideoCall();
        } else {
            // Nothing has been refused yet, so the call neither starts nor ends here.
            if (userResfusePerrsions == null || userResfusePerrsions.size() == 0) {
                return;
            }
            reasonNoPermission = true;
            LogUtil.d("NOPERMISSION", "未获得权限" + userResfusePerrsions.size());
            dealHandUp();
            logToFile("授权失败调用term\n");
        }
    }

    /**
     * Returns true when everything in `requiredPermissions()` is granted. Otherwise it shows a
     * dialog and returns false: the first listener hangs up, and the second requests again through
     * RxPermissions and, if still denied, opens the app's settings screen. The parameter shadows
     * the constant of the same name, and the only caller passes that constant.
     */
    public boolean checkVideoCallPermission(final int PERMISSION_REQ_ID) {
        if (!PermissionUtil.isGrantedAll(this, requiredPermissions())) {
            RxPermissionUtils.showWarmingDialog(this,
                    getResources().getString(R.string.video_permissions_title),
                    getResources().getString(R.string.video_permissions_context),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A refusal is recorded only when earlier permission results listed
                            // refused permissions; otherwise the hang-up ends the call without the
                            // refusal hint.
                            if (userResfusePerrsions != null && userResfusePerrsions.size() != 0) {
                                reasonNoPermission = true;
                            }
                            dealHandUp();
                            logToFile("再次请求授权失败调用term\n");
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RxPermissions rxPermissions = new RxPermissions(BaseVideoActivity.this);
                            // RxPermissions emits true only when all requested permissions are
                            // granted.
                            rxPermissions.request(requiredPermissions()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean b) throws Exception {
                                    if (!b) {
                                        // The returning activity result is handled in
                                        // `onActivityResult` under the same request code, which
                                        // checks the grants again.
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.parse("package:" + getPackageName());
                                        intent.setData(uri);
                                        startActivityForResult(intent, PERMISSION_REQ_ID);
                                    } else {
                                        initVideoCall();
                                    }
                                }
                            });
                        }
                    }
            );
            return false;
        }
        return true;
    }

    /**
     * After the user returns from the app settings screen, the call either starts or ends
     * depending on whether every required permission is now granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.i(TAG, "requestCode " + requestCode+""+" resultCode="+resultCode);
        if (requestCode == PERMISSION_REQ_ID) {
            if (PermissionUtil.isGrantedAll(this, requiredPermissions())) {
                initVideoCall();
            } else {
                reasonNoPermission = true;
                dealHandUp();
            }
        }
    }


    /**
     * Sorts the denied permissions into the refusal list. If any denied permission has "don't ask
     * again" selected, the call ends at once; if all are granted, the call starts; otherwise,
     * after the loop, the call ends.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i(TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);
        if (requestCode == PERMISSION_REQ_ID) {
            userResfusePerrsions.clear();
            if (grantResults == null) return;

            for (int index = 0; index < grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    // Once a permission is denied, a false rationale flag means the user chose
                    // "don't ask again", so asking again cannot help.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {//用户选择了"不再提示"选项后，返回的结果
                        userResfusePerrsions.add(permissions[index]);
                        reasonNoPermission = true;
                        dealHandUp();
                        logToFile("再次请求授权失败调用term\n");

                        return;
                    } else {
                        userResfusePerrsions.add(permissions[index]);
                    }
                }
            }
            if (userResfusePerrsions == null || userResfusePerrsions.size() == 0) {
                initVideoCall();
            } else {
                reasonNoPermission = true;
                dealHandUp();
                logToFile("再次请求授权失败调用term\n");
            }
        }
    }

    /**
     * Starts the ringback or ringtone, lets the subclass prepare the SDK, shows the waiting UI,
     * and re-attaches SDK event listening.
     */
    private void initVideoCall() {
        logToFile("视频界面已展示\n");
        if (callType == Constants.CALL_IN) {
            //来电
            RingUtil.stopRing(this, "initVideoCall");
            // Any running ring is stopped first so a new one does not overlap; `true` selects the
            // incoming ring and `false` the outgoing ring.
            RingUtil.startRing(this, true, "initVideoCall");
            logToFile("开始响铃\n");
        } else {
            //去电
            RingUtil.stopRing(this, "initVideoCall");
            RingUtil.startRing(this, false, "initVideoCall");
            logToFile("开始响铃\n");
        }

        checkVideoSdk();

        LogUtil.d(TAG, "设置状态回调监听");
        setCallWaitingUI();
        largeWindow.setVisibility(View.VISIBLE);

        // For an outgoing call, if the conference already holds more than one user, the remote
        // stream is requested now instead of waiting for a join event.
        if (callType == Constants.CALL_OUT) {
            //呼叫的情况下，如果多人进会，无需关联为远端
            int count = VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetConferenceUsers(videoId);
            String account = VCOMSDKManager.getInstance().getRemoteUser();
            LogUtil.d("remoteUser", "remoteUser: " + account + ",numbers:" + count);
            if (count != 0 && count > 1) {
                LogUtil.d("remoteUser", "remoteUser: " + account);
                requestRemoteStream();
                logToFile("人数" + count + "符合要求 开始获取远端流 VCOM_GetRemoteMediaStream");
            }
        }
        // Re-registers this activity for SDK events through the subclass.
        reSetVCOMEventListener("initVideoCall");
    }

    protected abstract void reSetVCOMEventListener(String reason);

    protected abstract void checkVideoSdk();


    /**
     * Each pair is replaced as a whole when either side is 0; for example, a 640 x 0 display size
     * becomes 640 x 360, and a missing watch size becomes 352 x 288.
     */
    protected void configSendAndReceiveResolution() {
        if (disWidth == 0 || disHeight == 0) {
            disWidth = 640;
            disHeight = 360;
        }

        if (watchSendDisHeight == 0 || watchSendDisWidth == 0) {
            watchSendDisWidth = 352;
            watchSendDisHeight = 288;
        }
    }

    /*
    设置拨号等待控件
    */
    private void setCallWaitingUI() {
        if (deviceInfo == null) {
            return;
        }
        llCallingControl.setVisibility(View.GONE);
        if (callType == Constants.CALL_IN) {
            llCallInControl.setVisibility(View.VISIBLE);
            llCallOutControl.setVisibility(View.GONE);
        } else if (callType == Constants.CALL_OUT) {
            llCallOutControl.setVisibility(View.VISIBLE);
            llCallInControl.setVisibility(View.GONE);

            //计时
            startCallOutWaitTimer();

            //拨出
            onNeedSdkCallAction();

            // Voice calls open only the local audio stream, while video calls show the local
            // camera in the large window until the peer connects.
            if (isVoiceCall()) {
                openLocalStream();
            } else {
                setLocalPreView(largeWindow);
            }
            // With `maxWaitTime` 45 the timeout fires after 45000 ms unless `clearCanvas` removes
            // it when the peer connects.
            handler.postDelayed(callOutTImeRunnable, this.maxWaitTime * 1000);
        }
        callConnectingLayout.setVisibility(View.VISIBLE);
        int imgRes;
        if (deviceInfo != null) {
            // Chooses the placeholder head image from the stored sex; anything other than "girl"
            // gets the boy image.
            if (deviceInfo.getSex().equals("girl")) {
                imgRes = R.drawable.icon_girl_head_portrait;
            } else {
                imgRes = R.drawable.icon_boy_head_portrait;
            }
            // An empty avatar URL is passed as null, so Picasso shows the placeholder image.
            Picasso.with(this)
                    .load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator())
                    .placeholder(imgRes)
                    .error(imgRes)
                    .into(rivHeader);
        } else {
            Picasso.with(this)
                    .load(R.drawable.icon_boy_head_portrait)
                    .into(rivHeader);
        }
        // Vendor 4 on a non-ASR platform shows a generic "requesting call" text; every other case
        // names the device being waited on.
        String callOutWaitMsg = vendor == 4 ? isASRPlatform ? String.format("正在等待 %s 接听...", deviceInfo.getName()) : "正在发起通话请求..." : String.format("正在等待 %s 接听...", deviceInfo.getName());
        String mediaDesc = isVoiceCall() ? "语音" : "视频";
        if (callType == Constants.CALL_OUT) {
            tvName.setText(callOutWaitMsg);
        } else {
            tvName.setText(String.format("%s 邀请你%s通话...", deviceInfo.getName(), mediaDesc));
        }

        // In voice calls the camera-switch button and its label act as the speaker toggle instead.
        if (isVoiceCall() && tvSwitchCamera != null) {
            setVoiceSpeakerIcon(false);
            tvSwitchCamera.setText("免提");
        }

        if (isVoiceCall()) {
            timeChronometer.setTextColor(Color.BLACK);
        }

        // An incoming voice call uses the same pick-up icon resource as video.
        if (isVoiceCall() && callType == Constants.CALL_IN) {
            ivCallInPickUp.setImageResource(R.drawable.icon_video_pickup);
        }
    }

    protected abstract void onNeedSdkCallAction();

    /**
     * Voice or video is decided only by `callMedia`; anything other than `Constants.VOICE_CALL` is
     * treated as video.
     */
    protected boolean isVoiceCall() {
        return this.callMedia == Constants.VOICE_CALL;
    }

    protected void setVoiceSpeakerIcon(boolean isChecked) {
        // The black tint keeps the speaker icon visible on the voice layout.
        ivSwitvhCamera.setImageResource(isChecked ? R.drawable.icon_video_put_outside_1 : R.drawable.icon_video_put_outside);
        ivSwitvhCamera.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Voice calls need only the microphone; video calls need the microphone and camera.
     */
    private String[] requiredPermissions() {
        if (isVoiceCall()) {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        }
        return REQUESTED_PERMISSIONS;
    }

    /**
     * Ticks every second on the main thread. Only while an outgoing call is unanswered does it
     * copy the count into `waitTime` and keep the controls marked hidden. Each tick saves the wait
     * into the device row; talk time is not written because `isInCalling` is still false.
     */
    private void startCallOutWaitTimer() {
        if (waitTimer != null)
            waitTimer.dispose();
        waitTimer = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        waitTimeSeconds++;
                        if (callType == Constants.CALL_OUT && !isInCalling) {
                            waitTime = waitTimeSeconds;
                            hideControl = true;
                        }
                        tvCalloutTimer.setText(calctime(waitTimeSeconds));
                        LogUtil.d(TAG, "===============》++++++++++++++有效接听前的等待时间：" + waitTime
                                + "  有效视频通话时间：" + seconds + "总时长：" + seconds);
                        // Reloads the row on every tick so the update applies to the current
                        // stored values.
                        DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
                        saveOrUpdateVideoRecordData(info, seconds, videoId, waitTime);
                    }
                });
    }


    /**
     * Registers for EventBus here, with a guard against double registration; `onDestroy`
     * unregisters.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.d(TAG, "onStart注册eventbus");
        }

        Log.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /*
       全屏
     */
    private void setActWindowConfig() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    /*
        主动去电未接听超时后回调
     */
    private void dealCallOutTime() {
        LogUtil.d(TAG, "===============》设置拨号等待60s超时回调");
        ToastUtil.showShortToast(deviceInfo.getName() + "未接听...");
        isFinishFromLocal = true;
        logToFile("主呼未接听超时调用term\n");
        RingUtil.stopRing(this, "callOutOutTime");
        dealHandUp();
    }

    /**
     * Reached after the presenter acknowledges the hang-up. It writes the final durations into the
     * device row, then uploads them or goes straight to `uploadSuccess`. Without a device row it
     * only clears the busy flag and closes.
     */
    public void submitCallRecord() {
        if (deviceInfo == null) {
            MyApplication.getInstance().setCallIng(false);
            killVideoActivity();
            return;
        }
        LogUtil.d(TAG, deviceInfo.getImei() + "===============》开始上报通话，提交计时");

        DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
        // Only devices whose support value is 1, 4 or 5 have their durations written here.
        if (info != null && (info.getSupportVideoCall() == 1 || info.getSupportVideoCall() == 4 || info.getSupportVideoCall() == 5)) {
            if (callType == Constants.CALL_IN) {
                // Incoming calls always store `seconds`; outgoing calls store it only if
                // connected, so an unanswered outgoing call keeps whatever talk time was stored
                // before.
                info.setVideoTime(seconds);
            } else if (callType == Constants.CALL_OUT && isInCalling) {
                info.setVideoTime(seconds);
            }
            saveOrUpdateVideoRecordData(info, seconds, videoId, waitTime);
            LogUtil.d(TAG, info.getImei() + "===============》未上报前的时间:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime());
        }


        // Outgoing calls are reported when they connected or waited at all. For example, an
        // outgoing call unanswered after 12 seconds has talk 0 and wait 12 and is still submitted.
        // Incoming calls are reported only when talk time is non-zero.
        if (callType == Constants.CALL_OUT) {
            //主动拨出 接听或有等待时长[需上报]，否则[无需上报]
            if (info.getVideoTime() != 0) {  //接听了 需上报
                LogUtil.d(TAG, info.getImei() + "===============》拨出  接通了--->开始上报时长:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                mPresenter.submitTotalDuration(info.getImei(), info.getVideoTime(), info.getVideoId(), info.getWaitDuration());
            } else if (info.getWaitDuration() != 0) {
                LogUtil.d(TAG, info.getImei() + "===============》拨出 未接听--->开始上报时长:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                mPresenter.submitTotalDuration(info.getImei(), info.getVideoTime(), info.getVideoId(), info.getWaitDuration());
            } else { //未接听 无需上报
                LogUtil.d(TAG, info.getImei() + "===============》拨入 未接听--->不上报:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                uploadSuccess();
            }
        } else if (callType == Constants.CALL_IN) {
            //被动 接听[需上报]  未接听[无需上报]
            if (info.getVideoTime() != 0) {
                LogUtil.d(TAG, info.getName() + "===============》拨入 接通了--->开始上报时长:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                mPresenter.submitTotalDuration(info.getImei(), info.getVideoTime(), info.getVideoId(), info.getWaitDuration());
            } else {
                LogUtil.d(TAG, info.getImei() + "===============》拨入 未接听--->不上报:" + info.getVideoId() + " " + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
                uploadSuccess();
            }
        }

        MyApplication.getInstance().setCallIng(false);
    }

    /**
     * Only `CALL_STATE_OFFHOOK` acts: once a cellular call goes off-hook, the video call is ended
     * as a local hang-up.
     */
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtil.d(TAG, "===============》=====>通话空闲。。。");
                //通话空闲
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                //来电
                LogUtil.d(TAG, "===============》来电。。。");
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //接听电话结束通话
                LogUtil.d(TAG, "===============》=====>接听电话结束通话。。。");
                isInCalling = false;
                isFinishFromLocal = true;
                dealHandUp();
                break;
        }
    }


    /**
     * Runs after a successful upload or when nothing needed uploading. For support type 5 it
     * clears the stored talk time, call id and wait so the next call starts from zero, then shows
     * the permission hint if needed and closes the screen.
     */
    @Override
    public void uploadSuccess() {
        stopCallingTimer();

        DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
        LogUtil.d(TAG, info.getImei() + "===============》未接听不上报/时长上报完成:共上报时长：" + info.getVideoTime() + "等待时长：" + info.getWaitDuration());
        if (info != null && info.getSupportVideoCall() == 5) {
            if (!TextUtils.isEmpty(info.getVideoId())) {
                info.setVideoTime(0);
                // Passes time 0, a null id and wait 0, and relies on the line above for the case
                // where `isInCalling` is false and the time is not written.
                saveOrUpdateVideoRecordData(info, 0, null, 0);
            }
            LogUtil.d(TAG, info.getImei() + "===============》本次视频存储信息重置");
        }
        stopCallingTimer();
        setResult(RESULT_OK);
        isInCalling = false;
        if (reasonNoPermission) {
            dealPermissionHint();
        }
        killVideoActivity();
    }

    /**
     * 关闭视频通话界面
     */
    private void killVideoActivity() {
        if (callType == Constants.CALL_IN && startType == 1) {  //照片回传
            Intent intent = new Intent();
            intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), getPackageName() + ".activities.main.MainActivity");
            //可以根据需求传值
            intent.putExtra("fromPhoto", true);

            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivity(intent);
        }

        finishSelf();
    }

    /**
     * On a normal finish it closes the screen just like `uploadSuccess`, but without resetting the
     * stored record. Otherwise it only records the abnormal finish, and the screen stays open
     * until the max-duration tick or the hang-down button closes it.
     */
    @Override
    public void uploadFailed(boolean isNormalFinish) {
        if (isNormalFinish) {
            setResult(RESULT_OK);
            isInCalling = false;
            stopCallingTimer();
            LogUtil.d(TAG, "===============》视频时长上报失败");
            if (reasonNoPermission) {
                dealPermissionHint();
            }
            killVideoActivity();
            LogUtil.d(TAG, "===============》结束视频通话界面");
        } else {
            this.isNormalFinish = isNormalFinish;
        }
    }

    /**
     * Stores the current durations into the given row and skips null rows and rows whose support
     * value is 0. Talk time is written only while connected, but the call id and wait duration are
     * always overwritten.
     */
    private void saveOrUpdateVideoRecordData(DeviceInfo info, int time, String videoId, int waitTime) {

        if (info == null) {
            return;
        }

        if (info.getSupportVideoCall() == 0) {
            return;
        }
        if (isInCalling) {
            info.setVideoTime(time);
        }
        info.setVideoId(videoId);
        info.setWaitDuration(waitTime);
        greenDaoManager.getSession().update(info);
        LogUtil.d(TAG, "===============》selectDevice:" + info.getSupportVideoCall() + " 记录通话时间：" + info.getVideoTime());
    }


    /**
     * Releases the subclass SDK first, then cancels every timer, delayed runnable, EventBus
     * subscription and telephony listener this screen started, so no callback reaches a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        onDestoryReleaseSdk();
        RingUtil.stopRing(this, "onDestory");
        MyApplication.getInstance().setCallIng(false);
        logToFile("onDestory:stopRing\n");
        if (controlTimer != null)
            controlTimer.dispose();

        if (callingTimer != null) {
            callingTimer.dispose();
        }
        if (tintToastTimer != null) {
            tintToastTimer.dispose();
        }
        if (handler != null && callOutTImeRunnable != null) {
            handler.removeCallbacks(callOutTImeRunnable);
        }
        if (handler != null && callBackGroundRunnable != null) {
            handler.removeCallbacks(callBackGroundRunnable);
        }
        if (handler != null && callAnswerBtnRunnable != null) {
            handler.removeCallbacks(callAnswerBtnRunnable);
        }

        stopCallOutWaitTimer();
        stopNetTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (phoneStateManager != null) {
            phoneStateManager.removeStateCallback(this);
            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateManager, PhoneStateListener.LISTEN_NONE);
            }
        }
        // Clears the stored peer network status so the next call does not start with this call's
        // value.
        MqttEventbus.resetVcomPeerNetStatus();
        logToFile(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString() + "通话已结束\n");
        super.onDestroy();
    }

    protected abstract void onDestoryReleaseSdk();

    /**
     * Stops the wait counter and zeroes it; `waitTime` keeps its last copied value.
     */
    private void stopCallOutWaitTimer() {
        if (waitTimer != null) {
            waitTimer.dispose();
        }
        waitTimeSeconds = 0;
    }

    /**
     * Counts talk seconds on the main thread. It updates the clock, warns once when
     * `leaveTintTime` seconds remain, ends the call at `maxCallTime`, toggles the video controls
     * and saves the record every second. A `maxCallTime` of 0 ends the call on the first tick,
     * because 1 >= 0.
     */
    private void startCallTimer() {
        if (callingTimer != null) {
            callingTimer.dispose();
        }
        callingTimer = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        seconds++;
                        timeChronometer.setText(calctime(seconds));
                        LogUtil.d("CallTime", "通话秒数===============》++++++++++++++=====>：" + calctime(seconds));
                        // Equality means the warning is shown exactly once, at that second; if
                        // `maxCallTime` is 30 or less the target is 0 or negative and never
                        // matched, since counting starts at 1.
                        if (seconds == (maxCallTime - leaveTintTime)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callConnectingLayout != null) {
                                        LogUtil.d(TAG, "===============》+避免与宝贝长时间视频通话，服务将于" + leaveTintTime + "秒内自动挂断");
                                        timeFinishTint = showToastText(getResources()
                                                .getString(R.string.call_finishdealy_hint), callConnectingLayout);
                                        showAutoTrimHideToast(timeFinishTint);
                                    }
                                }
                            });
                        }
                        if (seconds >= maxCallTime) {
                            // In a normal finish, one local hang-up is sent and later ticks do
                            // nothing. After a failed upload, each tick past the limit closes the
                            // screen directly instead.
                            if (isNormalFinish && !maxTimeHandUpSent) {
                                maxTimeHandUpSent = true;
                                FileUtils.saveVideoRecordMsg(FileUtils.getFilesPath(BaseVideoActivity.this, "swatch5VideoRecord").getPath(), "通话到达最大时长调用term\n");
                                logToFile("通话到达最大时长调用term\n");
                                LogUtil.d(TAG, "===============》++++++++++++++=====>通话时间大于最长通话时间");
                                isFinishFromLocal = true;
                                RingUtil.stopRing(BaseVideoActivity.this, "moreThanTime");
                                logToFile("moreThanTime:stopRing\n");
                                FileUtils.saveVideoRecordMsg(FileUtils.getFilesPath(BaseVideoActivity.this, "swatch5VideoRecord").getPath(), "moreThanTime:stopRing\n");
                                dealHandUp();
                            } else if (!isNormalFinish) {
                                setResult(RESULT_OK);
                                isInCalling = false;
                                stopCallingTimer();
                                LogUtil.d(TAG, "===============》++++++++++++++视频时长上报失败");
                                killVideoActivity();
                                LogUtil.d(TAG, "===============》++++++++++++++结束视频通话界面");
                            }
                        }
                        // Video controls follow `hideControl`, which the 10 second control timer
                        // or `setTimerUi` sets.
                        if (!isVoiceCall()) {
                            timeChronometer.setVisibility(hideControl ? View.GONE : View.VISIBLE);
                            llControlOption.setVisibility(hideControl ? View.GONE : View.VISIBLE);
                        }
                        LogUtil.d(TAG, hideControl ? "===============》++++++++++++++=====>隐藏计时控件" : "===============》++++++++++++++=====>显示计时控件");
                        LogUtil.d(TAG, "有效接听前的等待时间：" + waitTime
                                + "  有效视频通话时间：" + seconds + "总时长：" + seconds);
                        DeviceInfo info = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo.getImei());
                        saveOrUpdateVideoRecordData(info, seconds, videoId, waitTime);

                    }
                });
    }

    /**
     * Starts a one-shot 10 second timer that hides the control row, the clock and the network
     * text; any earlier timer is cancelled first. Voice calls keep their controls visible.
     */
    private void initControlTimer() {
        if (isVoiceCall()) {
            return;
        }
        if (controlTimer != null)
            controlTimer.dispose();
        controlTimer = Observable.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        llControlOption.setVisibility(View.GONE);
                        timeChronometer.setVisibility(View.GONE);
                        mTvNetStatus.setVisibility(View.GONE);
                        hideControl = true;
                    }
                });
    }

    /**
     * True while the video controls are hidden; the call timer reads it each second to keep the
     * control visibility in line.
     */
    private boolean hideControl = false;

    /**
     * For an outgoing call, it ends the wait counting and restarts talk counting from 0 with the
     * controls shown. An incoming call keeps `seconds`, which is still 0 at that point.
     */
    private void setTimerUi() {
        if (callType == Constants.CALL_OUT) {
            stopCallOutWaitTimer();
            seconds = 0;
            hideControl = false;
        }
        startCallTimer();
        if (!isVoiceCall()) {
            initControlTimer();
        }
    }

    /**
     * Removes the local preview from the large window so the remote video can use it. For outgoing
     * calls it also cancels the pending no-answer timeout.
     */
    private void clearCanvas() {
        if (callType == Constants.CALL_OUT) {
            removeLocalePreViewAction(largeWindow);
            handler.removeCallbacks(callOutTImeRunnable);
        } else if (callType == Constants.CALL_IN) {
            removeLocalePreViewAction(largeWindow);
        }
    }

    /**
     * Adds a centered message near the bottom of the given layout, with 40 dp margins and a
     * fade-in. The caller must remove the view; `showAutoTrimHideToast` does this for the warning.
     */
    public TextView showToastText(String msg, ViewGroup viewGroup) {
        TextView tv = new TextView(this);
        tv.setText(msg);
        tv.setBackground(getResources().getDrawable(R.drawable.shape_toast_bg));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.leftMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.rightMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewGroup.addView(tv, layoutParams);
        tv.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        tv.startAnimation(animation);
        return tv;
    }

    /**
     * Formats seconds as mm:ss below an hour and hh:mm:ss from an hour up, zero-padded. Examples:
     * 5 gives "00:05", 75 gives "01:15", 3725 gives "01:02:05" and 36061 gives "10:01:01".
     */
    private String calctime(int secondS) {
        int hour = secondS / 3600;
        int minute = secondS / 60;
        int second = secondS % 60;
        String timeString = "";
        // From an hour up, minutes and seconds are taken from the remainder after whole hours;
        // below an hour `secondS / 60` is already under 60.
        if (hour > 0) {
            minute = (secondS % 3600) / 60;
            second = (secondS % 3600) % 60;
        }
        Log.d("timeCalc", "secondS: " + secondS + " hour：" + hour + " minute:" + minute + " second：" + second);
        if (hour < 10) {
            if (hour > 0) {
                if (minute < 10) {
                    if (second < 10)
                        timeString = "0" + hour + ":0" + minute + ":0" + second;
                    else
                        timeString = "0" + hour + ":0" + minute + ":" + second;
                } else {
                    if (second < 10)
                        timeString = "0" + hour + ":" + minute + ":0" +
                                second;
                    else
                        timeString = "0" + hour + ":" + minute + ":" + second;
                }
            } else {
                if (minute < 10) {
                    if (minute == 0) {
                        if (second < 10) {
                            timeString = "00:0" + second;
                        } else {
                            timeString = "00:" + second;
                        }
                    } else {
                        if (second < 10) {
                            timeString = "0" + minute + ":0" + second;
                        } else {
                            timeString = "0" + minute + ":" + second;
                        }
                    }
                } else {
                    if (second < 10)
                        timeString = minute + ":0" + second;
                    else
                        timeString = minute + ":" + second;
                }
            }
        } else {
            if (minute < 10) {
                if (second < 10)
                    timeString = hour + ":0" + minute + ":0" + second;
                else
                    timeString = hour + ":0" + minute + ":" + second;
            } else {
                if (second < 10)
                    timeString = hour + ":" + minute + ":0" + second;
                else
                    timeString = hour + ":" + minute + ":" + second;
            }
        }
        return timeString;
    }

    /**
     * Timer that removes the near-limit warning; `onDestroy` disposes it.
     */
    protected Disposable tintToastTimer;
    protected TextView timeFinishTint;

    /**
     * After 20 seconds it fades out the warning view and removes it from `callConnectingLayout`,
     * the same parent `startCallTimer` added it to; any earlier removal timer is cancelled first.
     */
    private void showAutoTrimHideToast(TextView tv) {
        if (tintToastTimer != null) {
            tintToastTimer.dispose();
        }
        tintToastTimer = Observable.timer(20, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (tv != null) {
                            AlphaAnimation animation = new AlphaAnimation(1, 0);
                            tv.startAnimation(animation);
                            tv.setVisibility(View.GONE);
                            callConnectingLayout.removeView(tv);
                        }
                    }
                });
    }

    /**
     * Stops counting but keeps `seconds`, so `submitCallRecord` can still store the final talk
     * time.
     */
    public void stopCallingTimer() {
        if (callingTimer != null) {
            callingTimer.dispose();
        }
        LogUtil.d(TAG, "+=============++++++++++++停止计时");
    }

    private void stopNetTimer() {
        if (netTimer != null) {
            netTimer.dispose();
        }
    }

    /**
     * Does nothing if the refusal list is empty. Otherwise it builds a message naming each refused
     * permission, joined by "、" with the trailing separator cut off, and opens a window dialog
     * whose positive button opens the app settings screen.
     */
    private void dealPermissionHint() {
        if (userResfusePerrsions.size() == 0) {
            return;
        }
        isFinishFromLocal = true;
        RingUtil.stopRing(this, "dealPermissionHint");
        FileUtils.saveVideoRecordMsg(FileUtils.getFilesPath(BaseVideoActivity.this, "swatch5VideoRecord" + vendor)
                .getPath(), "dealPermissionHint:stopRing\n");
        logToFile("dealPermissionHint:stopRing\n");
        StringBuilder content = new StringBuilder("无法正常进行通话,因您拒绝了");
        Bundle bundle = new Bundle();
        if (isVoiceCall()) {
            content.append("语音通话所需的");
        } else {
            content.append("视频通话所需的");
        }
        for (String item : userResfusePerrsions) {

            if (item.equals(Manifest.permission.RECORD_AUDIO)) {
                content.append("录音权限、");
            } else if (item.equals(Manifest.permission.CAMERA)) {
                content.append("摄像头权限、");
            }

        }

        String showMsg = content.toString();
        showMsg = showMsg.substring(0, showMsg.lastIndexOf("、"));
        WindowDialogActivity.openWindowActivity(MyApplication.getContext(), "callRefuse", bundle, new WindowDialogActivity.OnPositiveClickListener() {
            @Override
            public void onPostiveClick(Activity activity) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // Request code 1171 is not `PERMISSION_REQ_ID`, so `onActivityResult` does not
                // re-check permissions on return.
                startActivityForResult(intent, 1171);
            }
        }, null);
    }

    protected abstract void onTremAction();


    /**
     * Before connection, or during a connected call, Back sends the user to the home screen and
     * the call carries on. Only when `callType` is neither in nor out and no call is connected
     * does Back hang up.
     */
    @Override
    public void onBackPressed() {
        if (callType == Constants.CALL_IN && !isInCalling) {
            LogUtil.d(TAG, "===============》onBackPressed++++当前类型为呼入并且未接通时++++++++++=====>呼入未接听");
            backToDesktop();
        } else if (callType == Constants.CALL_OUT && !isInCalling) {
            LogUtil.d(TAG, "===============》onBackPressed+++++++当前类型为呼出且未接通+++++++=====>返回桌面");
            backToDesktop();
        } else {
            if (isInCalling) {
                LogUtil.d(TAG, "===============》onBackPressed++++++通话状态++++++++=====>返回桌面");
                backToDesktop();
            } else {
                LogUtil.d(TAG, "===============》onBackPressed+++++++其他+++++++=====>返回桌面");
                dealHandUp();
            }
        }
    }

    /**
     * Single hang-up path: the subclass tears down the SDK side first, then the presenter reports
     * the hang-up, and its reply comes back through `handUpAppResult`.
     */
    protected void dealHandUp() {
        onTremAction();
        mPresenter.handUpByApp(videoTargetImei, videoId);
        logToFile("挂断了通话\n");
    }

    /*
        视频通话app上报回调
     */
    @Override
    public void handUpAppResult() {
        submitCallRecord();
    }


    /**
     * Returning to the screen during a call cancels the pending "stay on the call screen"
     * reminder.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isInCalling && callBackGroundRunnable != null) {
            handler.removeCallbacks(callBackGroundRunnable);
        }
    }

    /**
     * Leaving the screen during a connected call schedules a reminder toast 30 seconds later,
     * unless `onResume` cancels it first.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isInCalling) {
            handler.postDelayed(callBackGroundRunnable, 30000);
        }

    }

    /**
     * Sends the user to the launcher without ending the call.
     */
    private void backToDesktop() {
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }


    /**
     * Writes to the per-device video log only once the imei is known.
     */
    public void logToFile(String msg) {
        if (videoTargetImei != null) {
            TxLogUtil.getInstance().writeVideoLog(videoTargetImei, msg);
        }
    }


    /**
     * Non-ASR platforms get the display and watch resolutions (with defaults filled in) through
     * the subclass; ASR platforms use `configASR`, and `bitRate` is only logged.
     */
    public void configPlatform(String bitRate) {
        if (!isASRPlatform) {
            configSendAndReceiveResolution();
            LogUtil.d(TAG, "===============》设置分辨率：" + disWidth + " * " + disHeight + ",接收：" + watchSendDisWidth + "*" + watchSendDisHeight);
            configVideoCallParam(disWidth, disHeight, watchSendDisWidth, watchSendDisHeight);
        } else {
            LogUtil.d(TAG, "ASR===============>设置IOT");
            logToFile("ASR 设置码率==========>" + bitRate);
            configASR();
        }
    }

    protected abstract void configVideoCallParam(int disWidth, int disHeight, int watchSendDisWidth, int watchSendDisHeight);

    protected abstract void configASR();

    protected abstract void setLocalPreView(ViewGroup large_window);

    protected abstract void removeLocalePreViewAction(ViewGroup large_window);

    /**
     * Asks the SDK for the peer's stream, with video turned off for voice calls; it does nothing
     * when the SDK engine is not yet created.
     */
    public void requestRemoteStream() {
        if (VCOMSDKManager.getInstance().getSdkEngine() == null) {
            return;
        }
        int showVideo = isVoiceCall() ? 0 : 1;
        int iRetVal = VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetRemoteMediaStream(targetCallId, 0, showVideo, 1, "");
        LogUtil.d(TAG, "requestRemoteStream:" + iRetVal);
    }

    /**
     * Opens the local media stream with video off for voice calls, and records the video-enabled
     * state in the manager first.
     */
    public void openLocalStream() {
        if (VCOMSDKManager.getInstance().getSdkEngine() == null) {
            return;
        }
        int showVideo = isVoiceCall() ? 0 : 1;
        VCOMSDKManager.getInstance().setLocalVideoEnable(showVideo);
        int iRetVal = VCOMSDKManager.getInstance().getSdkEngine().VCOM_OpenLocalMediaStream(0, showVideo, 1, "");
        LogUtil.d(TAG, "openLocalStream:" + iRetVal);
    }

    protected abstract void onFirstVideoDecoed(int type, int mediaType, int extra, String userCode);

    protected abstract void onRemoteJoin();

    /**
     * Called when the peer starts talking. It stops the ring, marks the call as connected, clears
     * the preview and timeout, starts the talk timer, and lays out either the voice screen or the
     * large and small video windows.
     */
    public void onRemoteVideoTalking(String userCode, String confId) {

        if (!isInCalling && callType == Constants.CALL_OUT) {
            logToFile(String.format("%s进入会议%s开始通话\n", userCode, confId));
        }
        RingUtil.stopRing(this, "dealVideoCanvans");
        logToFile("dealVideoCanvans:stopRing\n");
        alreadyCalled = true;
        isInCalling = true;

        clearCanvas();
        logToFile("视频通话已接通dealVideoCanvans======>\n");

        if (isInCalling) { //经过保护判断 已有定时器
            setTimerUi();
        }
        callConnectingLayout.setVisibility(View.VISIBLE);
        if (isVoiceCall()) {
            timeChronometer.setTextColor(Color.BLACK);
            largeWindow.setVisibility(View.GONE);
            smallWindow.setVisibility(View.GONE);
            llDeviceMsg.setVisibility(View.VISIBLE);
            llCallInControl.setVisibility(View.GONE);
            llCallOutControl.setVisibility(View.GONE);
            llCallingControl.setVisibility(View.VISIBLE);
        } else {
            largeWindow.setVisibility(View.VISIBLE);
            smallWindow.setVisibility(View.VISIBLE);
            llDeviceMsg.setVisibility(View.GONE);
        }

    }

    protected abstract void onDealVideoTalk(ViewGroup large_window, ViewGroup my_camera, String userCode, String confId);

    protected abstract void onLoginSuccess(String lpUserCode);

    /**
     * Acts only when the user who left is the call peer. It sets `hasDealReject` so a later
     * server-pushed reject for the same call is ignored, then runs the subclass cleanup and hangs
     * up.
     */
    public void onRemoteFinish(String userCode, String confId) {
        if (userCode.equals(targetCallId)) {
            //远程挂断
            ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
            hasDealReject = true;
            onDealRemoteFinish();
            removeCanvas();
            dealHandUp();
        }
    }


    /*
        处理对端挂断回调
     */
    protected abstract void onDealRemoteFinish();

    /**
     * Empty default; subclasses may override it to remove their video views when the peer leaves.
     */
    protected void removeCanvas() {

    }

    protected abstract void onLocalJoinRoom(String lpConfId);

    protected abstract void onLoclLeaveRoom(String lpConfId);

    protected abstract void onAudioMute(boolean isMute);

    protected abstract void onSwitchCamera();

    protected abstract void onAnswer();


    /**
     * Reports only this phone's own account and only statuses of 3 or more that differ from the
     * last reported one. For example, the sequence 3, 4, 3 reports three times, but 3, 1, 3
     * reports once, because the drop to 1 does not update `lastNetStatus`.
     */
    public void onNetWorkChange(int netStatus, String reserved) {
        CallStatesManager.genNetStatus(netStatus);
        if (reserved.equals(account)) {
            if (netStatus >= 3
                    && lastNetStatus != netStatus) {
                mPresenter.sendNetStatus(videoTargetImei, videoId, mDataCache.getUser().getOpenid(), netStatus);
                lastNetStatus = netStatus;
                logToFile("上传 手机视频通话状态网络：" + netStatus);
            }
        }
    }

    /**
     * Last own network status sent to the presenter; `onNetWorkChange` updates it only for
     * statuses of 3 or more.
     */
    int lastNetStatus = 0;


    /*
        实时反馈接通手机视频通话的云端上传最新状态（网络，set_top等）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(VCOMNetEvent event) {
        if (event.getNetStatus() >= 3 && lastPeerNetStatus != event.getNetStatus()) {
            //与已接通的设备端建立通话时的网络状态反馈
            String netDescription = CallStatesManager.getNetDescription(event.getNetStatus());
            if (netDescription != null && !netDescription.equals("")) {
                mTvNetStatus.setText("对方网络状态" + netDescription);
            }
            mTvNetStatus.setVisibility(View.VISIBLE);
            showControl();
            handler.postDelayed(() -> {
                mTvNetStatus.setText("");
                mTvNetStatus.setVisibility(View.INVISIBLE);
            }, 5000);
            logToFile("接到设备网络：" + event.getNetStatus());
        }
        lastPeerNetStatus = event.getNetStatus();
        LogUtil.d("NetFail", "设备展示" + event.getNetStatus() + "," + mTvNetStatus.getText());

    }

    /**
     * Handles a server-pushed hang-up only when both the imei and the user's openid match and the
     * peer's hang-up was not already handled. A local end shows no toast; an outgoing call that
     * never connected is reported as a rejection, and otherwise as a hang-up. The sticky copy of
     * the event is removed afterwards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReject(JRemoteRejectEvent event) {
        LogUtil.e(TAG, getClass().getSimpleName() + "===============》onWatchReject挂断接到");
        LogUtil.d(TAG, "===============》onWatchReject挂断接到");
        StringBuilder builder = new StringBuilder();
        builder.append("后台设备推送挂断:\n");
        builder.append("imei:" + event.getImei());
        builder.append("uuid:" + event.getOpenId());
        logToFile(builder.toString());
        FileUtils.saveVideoRecordMsg(FileUtils.getFilesPath(BaseVideoActivity.this, "swatch5VideoRecord").getPath(), builder.toString());
        if (event.getImei().equals(videoTargetImei) && event.getOpenId().equals(mDataCache.getUser().getOpenid())) {
            LogUtil.d(TAG, "===============》onWatchReject配对到挂断账户");
            if (!hasDealReject) {
                LogUtil.d(TAG, "===============》onWatchReject开始处理挂断");
                String lpUserCode = event.getImei();

                // Reloads the device row for the pushed imei to get the name shown in the toast.
                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(lpUserCode);

                if (callType == Constants.CALL_IN) {
                    if (!isFinishFromLocal) {
                        ToastUtil.showLongToast(String.format("%s 已挂断...", deviceInfo.getName()));
                    }
                } else if (callType == Constants.CALL_OUT) {
                    if (!isFinishFromLocal) {
                        if (!alreadyCalled) {
                            ToastUtil.showLongToast(String.format("%s 已拒绝视频通话！", deviceInfo.getName()));
                        } else {
                            ToastUtil.showLongToast(String.format("%s 已挂断...", deviceInfo.getName()));
                        }
                    }
                }
                alreadyCalled = false;
                hasDealReject = true;
                dealHandUp();
                if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
                    EventBus.getDefault().removeStickyEvent(event);
                    LogUtil.d(TAG, "===============》onWatchReject移除粘性挂断");
                }
                LogUtil.d(TAG, "===============》onWatchReject挂断完成提交");
            }


        }

    }

    /*
   主呼未接听时挂断
   */
    @OnClick(R.id.iv_callout_hand_up)
    public void onAppHandUp() {
        if (!isInCalling) {
            RingUtil.stopRing(this, "onAppHandUp");
            logToFile("onAppHandUp:stopRing\n");
            logToFile("主呼未接听挂断调用term\n");
            LogUtil.d(TAG, "====================>主呼未接听挂断");
            isFinishFromLocal = true;
            isInCalling = false;
            dealHandUp();
        }
    }

    /**
     * Toggles the local mute flag, swaps the icon, and passes the new state to the subclass; the
     * flag starts as false (unmuted).
     */
    @OnClick(R.id.iv_mute_audio)
    public void onLocalAudioMuteClicked(View view) {
        muteAudio = !muteAudio;
        ((ImageView) view).setImageResource(muteAudio ? R.drawable.icon_video_mute_1 : R.drawable.icon_video_mute);
        onAudioMute(muteAudio);
    }

    /*
         切换摄像头
    */
    @OnClick(R.id.iv_switch_camera)
    public void onSwitchCameraClicked(View view) {
        onSwitchCamera();
        LogUtil.d(TAG, "==================>切换摄像头");
    }

    /*
        通话触发的静音
    */
    private boolean muteAudio;

    /**
     * Ends a connected call locally. If an upload already failed and the talk time is past the
     * limit, it also closes the screen directly, because no presenter reply will close it.
     */
    @OnClick(R.id.iv_hand_down)
    public void onCallingHandDownClicked(View view) {
        if (isInCalling) {
            //接听状态主动挂断
            logToFile("接听状态手机点击挂断调用term\n");
            LogUtil.d(TAG, "===============》++++++++++++++term=====>接听状态主动挂断");
            isInCalling = false;
            isFinishFromLocal = true;
            RingUtil.stopRing(this, "onCallingHandDownClicked");
            logToFile("onCallingHandDownClicked:stopRing\n");
            dealHandUp();
            if (!isNormalFinish) {
                if (seconds > maxCallTime) {
                    stopCallingTimer();
                    setResult(RESULT_OK);
                    isInCalling = false;
                    killVideoActivity();
                }
            }
        }
    }

    /**
     * Brings the app's launcher activity to the front from any context, and does nothing when the
     * package has no launch intent.
     */
    public void setTopApp(Context context) {
        Intent intentToFront = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intentToFront == null) {
            return;
        }
        intentToFront.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intentToFront);
    }


    /*
     * 挂断
     * */
    @OnClick(R.id.iv_hand_up)
    public void onCallInHandUp() {
        RingUtil.stopRing(this, "onCallInHandUp");
        logToFile("onCallInHandUp:stopRing\n");
        logToFile("呼入拒听调用term\n");
        LogUtil.d(TAG, "===============>++++++++++++++term=====>呼入挂断");
        isInCalling = false;
        isFinishFromLocal = true;
        dealHandUp();
    }

    /*
    接听呼入
    */
    @OnClick(R.id.iv_pick_up)
    public void onCallInPickUp() {
        RingUtil.stopRing(this, "onCallInPickUp");
        logToFile("onCallInPickUp:stopRing\n");
        logToFile("呼入接听\n");
        onAnswer();
        ivCallInPickUp.setEnabled(false);
        handler.postDelayed(callAnswerBtnRunnable, 2000);
    }

    /**
     * Tapping the large video window shows the controls (only once connected) and restarts the 10
     * second auto-hide; voice calls ignore taps.
     */
    @OnClick(R.id.large_window)
    public void showControl() {
        if (isVoiceCall()) {
            return;
        }
        if (controlTimer != null) {
            controlTimer.dispose();
        }
        if (isInCalling) {
            llControlOption.setVisibility(View.VISIBLE);
            timeChronometer.setVisibility(View.VISIBLE);
        }
        LogUtil.d(TAG, "===============》++++++++++++++=====>控制通话状态控件显示的计时器");
        initControlTimer();
        hideControl = false;
    }

    /**
     * On success the subclass continues with the login result and the manager records the
     * logged-in state; a failure is only logged.
     */
    @Override
    public void OnLoginSystem(String lpUserCode, int iErrorCode, int iReConnect) {
        // 0 与 406 均视为登录成功
        if (iErrorCode != 0 && iErrorCode != 406) {
            LogUtil.d(TAG, "登录失败" + iErrorCode);
        } else {
            onLoginSuccess(lpUserCode);
            VCOMSDKManager.getInstance().setLoginStatus(true);
        }
        logToFile(String.format("OnLoginSystem lpUserCode %s iErrorCode %d iReConnect %d", lpUserCode, iErrorCode, iReConnect));
        LogUtil.i(TAG, "OnLoginSystem--lpUserCode:" + lpUserCode + ",iErrorCode:" + iErrorCode + ",iReConnect:" + iReConnect + "," + CallStatesManager.getReason(iErrorCode));
    }

    /**
     * Only logs and tells the user that it is reconnecting; the call is not ended here.
     */
    @Override
    public void OnDisconnect(int iErrorCode) {
        logToFile(String.format("OnDisconnect iErrorCode %d", iErrorCode));
        LogUtil.i(TAG, "OnDisconnect--iErrorCode:" + iErrorCode + ",reason:" + CallStatesManager.getReason(iErrorCode));
        ToastUtil.showShortToast("断线重连中");
    }

    /**
     * Only logs the kick-out; the call is not ended here.
     */
    @Override
    public void OnServerKickout(int iErrorCode) {
        LogUtil.d(TAG, "OnServerKickout账号在异地登录 iErrorCode:" + iErrorCode + "," + CallStatesManager.getReason(iErrorCode));
        logToFile(String.format("OnServerKickout iErrorCode %d", iErrorCode));
    }

    /**
     * On an accepted result, action 1 means this phone entered the conference and action 2 means
     * it left, each forwarded to the subclass.
     */
    @Override
    public void OnConferenceResult(int iAction, String lpConfId, int iErrorCode) {
        logToFile("OnConferenceResult--iAction:" + iAction + "--lpConfId:" + lpConfId + "--iErrorCode" + iErrorCode + "," + CallStatesManager.getReason(iErrorCode));
        LogUtil.i(TAG, "OnConferenceResult--iAction:" + iAction + "--lpConfId:" + lpConfId + "--iErrorCode" + iErrorCode + "," + CallStatesManager.getReason(iErrorCode));
        // 0 与 501 均按正常进出会议处理
        if (iErrorCode != 0 && iErrorCode != 501) {
            LogUtil.e(TAG, "进出会议" + lpConfId + "异常 错误码:" + iErrorCode);
            logToFile("进出会议" + lpConfId + "异常 错误码:" + iErrorCode);
        } else if (iAction == 1) {
            onLocalJoinRoom(lpConfId);
        } else if (iAction == 2) {
            onLoclLeaveRoom(lpConfId);
        }
    }

    /**
     * Logs the raw SDK status, converts it with `CallStatesManager.parseNetStatus`, and passes the
     * reporting user as `reserved`, so `onNetWorkChange` acts only on this phone's own account.
     */
    @Override
    public void OnNetworkReportsEvent(String lpUserCode, int iNetworkStatus, int param1, int param2, int param3, int param4, String extParam) {
        if (iNetworkStatus == 3) {
            LogUtil.i(TAG, "OnNetworkReportsEvent--iNetworkStatus:user:" + lpUserCode + "," + iNetworkStatus + "当前的网络状态极差");
        } else if (iNetworkStatus == 4) {
            LogUtil.i(TAG, "OnNetworkReportsEvent--iNetworkStatus:user:" + lpUserCode + "," + iNetworkStatus + "当前的网络状态不佳");
        } else if (iNetworkStatus == 1) {
            LogUtil.i(TAG, "OnNetworkReportsEvent--iNetworkStatus:user:" + lpUserCode + "," + iNetworkStatus + "当前的网络状态很好");
        } else if (iNetworkStatus == 2) {
            LogUtil.i(TAG, "OnNetworkReportsEvent--iNetworkStatus:user:" + lpUserCode + "," + iNetworkStatus + "当前的网络状态一般");
        }
        onNetWorkChange(CallStatesManager.parseNetStatus(iNetworkStatus), lpUserCode);
        logToFile("onNetWorkChange " + CallStatesManager.parseNetStatus(iNetworkStatus));
    }

    /**
     * Action 1 (a user joined) goes to `onRemoteJoin`. Action 2 (a user left) goes to
     * `onRemoteFinish`, which ends the call only if that user is `targetCallId`.
     */
    @Override
    public void OnConferenceUser(String lpUserCode, int iAction, String lpConfId, String lpUserName) {
        LogUtil.i(TAG, "OnConferenceUser--lpUserCode:" + lpUserCode + "--iAction:" + iAction + "--lpConfId" + lpConfId + "--lpUserName:" + lpUserName);
        logToFile("OnConferenceUser--lpUserCode:" + lpUserCode + "--iAction:" + iAction + "--lpConfId" + lpConfId + "--lpUserName:" + lpUserName);
        if (iAction == 1) {
            onRemoteJoin();
            logToFile("onRemoteJoin    OnConferenceUser--lpUserCode:" + lpUserCode + "--iAction:" + iAction + "--lpConfId" + lpConfId + "--lpUserName:" + lpUserName);
        } else if (iAction == 2) {
            onRemoteFinish(lpUserCode, lpConfId);
            logToFile("VCOM_CONFERENCE_ACTIONCODE_EXIT set onRemoteFinish");
        }
    }

    /**
     * Only type 2 is forwarded to the subclass; all other types are just logged.
     */
    @Override
    public void OnSDKCommEvent(int type, int mediaType, int extra, String userCode) {
        logToFile(String.format("VCOM_COMMON_EVENT_FIRSTMEDIAFRAME type:%d,mediaType:%d,i2 %d,s:%s", type, mediaType, extra, userCode));
        // 2：首帧媒体数据
        if (type == 2) {
            LogUtil.d(TAG, "type:" + type + ",mediaType:" + mediaType + ",i2:" + extra + ",userCode:" + userCode);
            onFirstVideoDecoed(type, mediaType, extra, userCode);
            logToFile("VCOM_COMMON_EVENT_FIRSTMEDIAFRAME 第一帧回调");
        }
        LogUtil.d(TAG, "type:" + type + ",mediaType:" + mediaType + ",i2:" + extra + ",userCode:" + userCode);
    }

    /**
     * Recording, snapshot and message callbacks are only logged; the remaining callbacks below are
     * empty bodies required by `VComSDKEvent`.
     */
    @Override
    public void OnRecordResult(String lpUserCode, int iRecordId, int iErrorCode, String lpFileName, int iFileLength, int iDuration, String lpMD5, String lpBusinessParam) {
        LogUtil.i(TAG, "OnRecordResult--iErrorCode:" + iErrorCode + "," + CallStatesManager.getReason(iErrorCode));
        LogUtil.i(TAG, "OnRecordResult--iRecordId:" + iRecordId + "--iErrorCode:" + iErrorCode + "--lpFileName" + lpFileName);
        LogUtil.i(TAG, "OnRecordResult--iFileLength:" + iFileLength + "--iDuration:" + iDuration + "--lpMD5" + lpMD5 + "--lpBusinessParam" + lpBusinessParam);
    }

    @Override
    public void OnSnapShotResult(String lpUserCode, int iChannelIndex, int iErrorCode, String lpFileName, String lpBusinessParam, String lpExtParam) {
        LogUtil.i(TAG, "OnSnapShotResult--lpUserCode:" + lpUserCode + "--iChannelIndex:" + iChannelIndex + "--iErrorCode" + iErrorCode + "--lpBusinessParam" + lpBusinessParam + "--lpExtParam" + lpExtParam);
    }

    @Override
    public void OnReceiveMessage(String lpUserCode, int iMsgType, String lpMessage) {
        LogUtil.i(TAG, "OnReceiveMessage--lpUserCode:" + lpUserCode + "--iMsgType:" + iMsgType + "--lpMessage" + lpMessage);
    }

    @Override
    public void OnSendMessage(int iMsgId, int iErrorCode) {
        LogUtil.i(TAG, "OnReceiveMessage--iMsgId:" + iMsgId + "--iErrorCode:" + iErrorCode + "," + CallStatesManager.getReason(iErrorCode));
    }

    @Override
    public void OnAIAbilityEvent(int eventType, int errorCode, String param) {
        LogUtil.d(TAG, "OnAIAbilityEvent");
    }

    @Override
    public void OnMediaFileControlEvent(int eventType, int errorCode, int value, String param) {
    }

    @Override
    public void OnMediaResourceResult(String userCode, int action, int errorCode, String param1, String param2, String param3) {
    }

    @Override
    public void OnPullStreamEvent(int eventType, int errorCode, String param) {
    }

    @Override
    public void OnPushStreamEvent(int eventType, int errorCode, String param) {
    }

    @Override
    public void OnQueueEvent(int eventType, int errorCode, String param) {
    }

    @Override
    public void OnSendFileStatus(int taskId, int status, int progress, String fileName, int fileLength, int errorCode, String param) {
    }

    @Override
    public void OnTranscodeStatus(int taskId, int status, int progress, String fileName, int errorCode, String param1, String param2) {
    }

    @Override
    public void OnVideoCallEvent(int eventType, int errorCode, String param) {
    }

    @Override
    public void onWhiteboardEvent(int eventType, int errorCode, int value, String param) {
    }


}
