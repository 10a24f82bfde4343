/*
 * Runs one voice or video call between the phone and a device through JCManager, from ringing or
 * dialing to hang-up and reporting the call's durations. onCreate reads the call type, media,
 * platform and limits from the Intent and checks the recording and camera permissions. It then
 * shows the waiting screen and either answers, dials, or first polls the device's online status.
 * Call results arrive as EventBus events (answer, remote finish, reject, user status, network)
 * handled on the main thread. RxJava timers count waiting and talking seconds and write them into
 * the device's database row. Ending paths either call submitCallRecord or, on the ASR platform,
 * ask the presenter to hang up first; uploadSuccess and, for a normal finish, uploadFailed close
 * the screen.
 */
package com.midezo.deviceinfo.activity.video_call.juphoon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.justalk.cloud.lemon.MtcCallDb;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.customview.MyDragFrameLayout;
import com.midezo.deviceinfo.utils.DateFormatUtils;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.WindowDialogActivity;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JCallNetEvent;
import com.lk.baselibrary.jcevent.JCallRemoteUserStatusEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.managers.PhoneStateManager;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.JCCallUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View side of the MVP pair with JuPhoonViewPresenter, also registered as a PhoneStateManager
 * callback so that a cellular call going off-hook ends this call. Most state lives in fields
 * shared by the timers, click handlers and event subscribers, so the order in which those flags
 * are set matters more than any single method.
 */
public class JuPhoonVideoActivity extends BasePresenterActivity<JuPhoonViewPresenter> implements JuPhoonVideoContract.IView, PhoneStateManager.PhoneStateCallback {

    /**
     * The views below are injected by ButterKnife.bind in onCreate and stay null until that call
     * has run.
     */
    @BindView(R.id.ll_control_option)
    LinearLayout llControlOption;
    @BindView(R.id.iv_call_in_handUp)
    ImageView ivCallInHandUp;
    @BindView(R.id.iv_call_in_pickUp)
    ImageView ivCallInPickUp;
    @BindView(R.id.rl_call_out)
    RelativeLayout callOutLayout;
    @BindView(R.id.rl_call_in)
    RelativeLayout callInLayout;
    @BindView(R.id.call_connecting_layout)
    RelativeLayout callConnectingLayout;
    @BindView(R.id.large_window)
    FrameLayout largeWindow;
    @BindView(R.id.small_window)
    MyDragFrameLayout smallWindow;
    @BindView(R.id.rl_video_calls)
    RelativeLayout rlVideos;
    @BindView(R.id.riv_call_in)
    RoundedImageView rivCallInHeader;
    @BindView(R.id.riv_call_out)
    RoundedImageView rivCallOutHeader;
    @BindView(R.id.riv_voice_chat)
    RoundedImageView rivVoiceHeader;
    @BindView(R.id.tv_call_in_title)
    TextView tvCallInTitle;
    @BindView(R.id.tv_call_out_title)
    TextView tvCallOutTitle;
    @BindView(R.id.tv_net_status)
    TextView mTvNetStatus;
    /**
     * Sends the online-status query for targetCallId again. onQueryRemoteUserStatus posts it with
     * a delay while the device reports offline, and it is removed once the device is online or the
     * call is answered.
     */
    private Runnable QueryOnlineRunnable;
    @BindView(R.id.tv_switch_camera)
    TextView tvSwitchCamera;
    @BindView(R.id.iv_call_out)
    ImageView ivCallOutHandUp;
    @BindView(R.id.iv_call_hand_down)
    ImageView ivHandDown;
    @BindView(R.id.iv_mute_audio)
    ImageView ivMuteAudio;
    @BindView(R.id.iv_switch_camera)
    ImageView ivSwitvhCamera;
    @BindView(R.id.chronometer)
    TextView timeChronometer;

    @BindView(R.id.tv_voice_chat)
    TextView tvVoiceName;
    @BindView(R.id.tv_statistics)
    TextView mTextStatistics;

    private static final String LOG_TAG = JuPhoonVideoActivity.class.getSimpleName();
    /**
     * Request code for the app settings screen opened from checkSelfPermission; onActivityResult
     * and onRequestPermissionsResult act only when they see this value.
     */
    private static final int PERMISSION_REQ_ID = 22;
    private static final String[] REQUESTED_PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Camera capture size handed to setCameraProperty; if either value is zero,
     * configSendAndReceiveResolution replaces both with 640 x 360.
     */
    private int disWidth = 0;
    private int disHeight = 0;
    /**
     * Size the phone asks to receive from the device, passed to
     * Mtc_CallDbSetAnVideoRecvResolution; a zero in either value turns both into 352 x 288.
     */
    private int watchSendDisWidth = 0;
    private int watchSendDisHeight = 0;
    /**
     * Warning label added to callConnectingLayout shortly before the talk limit and removed again
     * 20 seconds later by showAutoTrimHideToast.
     */
    private TextView timeFinishTint;
    private PhoneStateManager phoneStateManager;
    private TelephonyManager telephonyManager;
    private Handler handler;
    private MediaPlayer player;
    /**
     * Talk seconds counted by the call timer; it drives the chronometer and is the value stored
     * and reported as the video time.
     */
    int seconds = 0;

    /**
     * Ticks of the dial-out wait timer, reset to 0 by stopCallOutWaitTimer; copied into waitTime
     * while an outgoing call is still unanswered.
     */
    int waitTimeSeconds = 0;
    /**
     * Seconds to wait for an answer before callOutTImeRunnable gives up; a value of 60 posts it
     * 60000 ms after dialing starts.
     */
    private int maxWaitTime = 0;
    /**
     * Talk limit in seconds, checked on every tick of the call timer.
     */
    private int maxCallTime = 0;
    /**
     * Seconds before the talk limit at which the warning appears; with maxCallTime 300 it shows
     * when seconds reaches 270.
     */
    private int leaveTintTime = 30;
    /**
     * Dial wait in seconds that is stored as the wait duration and reported with the call.
     */
    private int waitTime = 0;
    private String videoTargetImei;
    /**
     * Intent extra that selects the platform; the value "ASR" switches hang-up to the presenter's
     * handUpByApp and lets outgoing calls dial without an online check.
     */
    private String platform = "";
    private String targetCallId;
    private String account;
    /**
     * True while the in-call controls and chronometer are hidden; the call timer reads it each
     * second to set their visibility for video calls.
     */
    private boolean hideControl = false;
    private boolean isInCalling = false;
    /**
     * CALL_IN or CALL_OUT from the Intent, or -1 when the extra is missing, which matches neither
     * branch anywhere below.
     */
    private int callType = 0;
    private int callMedia = Constants.VIDEO_CALL;
    /**
     * 是否由本端主动挂断
     **/
    private boolean finishByMe = false;
    /**
     * Becomes false only through uploadFailed(false); after that the talk-limit path and the
     * in-call hang-up button close the screen themselves instead of waiting for another report.
     */
    private boolean isNormalFinish = true;
    private boolean isASRPlatform = false;
    /**
     * Set once a connected call item reaches dealCallingUI; onReject uses it to choose between the
     * "rejected" and the "hung up" toast for outgoing calls.
     */
    private boolean alreadyCalled = false;
    /**
     * Set when the window first gains focus; onReject shows the hang-up toast for an incoming call
     * only after this.
     */
    private boolean isPrepared = false;
    /**
     * Call ticket handed to the SDK when dialing and stored in the device row, where uploadSuccess
     * clears it after a report.
     */
    private String videoId = null;
    private boolean isMuteState;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache mDataCache;
    /**
     * Marks that the call ended for lack of permissions, so that uploadSuccess and uploadFailed
     * show the permission message before closing.
     */
    private boolean reasonNoPermission = false;
    /**
     * Handle of the once-per-second statistics task started by the test button; cancelled by a
     * double tap or in onDestroy.
     */
    private ScheduledFuture mStatisticsScheduled;
    private ScheduledExecutorService mScheduledExecutor = new ScheduledThreadPoolExecutor(1);
    private GestureDetector mGestureDetector;
    /**
     * Local camera preview and remote video canvases; both must be non-null before
     * layoutCallVideos can place them in the two windows.
     */
    private JCMediaDeviceVideoCanvas mLocalCanvas;
    private JCMediaDeviceVideoCanvas mRemoteCanvas;
    /**
     * RxJava handles for the control-hiding timer, the talk timer, the warning-removal timer and
     * the dial wait timer; each is disposed before it is restarted and again in onDestroy.
     */
    private Disposable controlTimer;
    private Disposable callingTimer;
    private Disposable tintToastTimer;
    private Disposable waitTimer;
    /**
     * Dial timeout: when it runs, the call is treated as unanswered, terminated and reported.
     */
    private Runnable callOutTImeRunnable;
    /**
     * Database row of the called device, loaded by video_imei; it is null when no such row exists,
     * and the avatar and title code checks for that.
     */
    private DeviceInfo deviceInfo;
    /**
     * Denied permissions collected by onRequestPermissionsResult; dealPermissionHint turns them
     * into the message shown before closing.
     */
    private List<String> resfusePerrsions = new ArrayList<>();
    /**
     * Which of the two video views sits in the draggable small window; layoutCallVideos flips it
     * on each tap of the small view.
     */
    private boolean localInSmall = true;
    /**
     * Set when the remote side dropped for lack of network, so the later "hung up" toast is not
     * shown on top of the no-network toast.
     */
    boolean alreadyNoNet = false;

    @Override
    public int getTitleText() {
        return R.string.video_call_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ju_phoon_video);
        // Injection has to come before getIntentData, because that method loads the device row
        // through greenDaoManager.
        initIOCAndControl();
        // Binding must run before initUI, which hides the bound call layouts.
        ButterKnife.bind(this);
        // The application-wide calling flag is set here and cleared at the end of
        // submitCallRecord.
        MyApplication.getInstance().setCallIng(true);
        showActConfig();
        initUI();
        getIntentData();
        // Permission checking comes last because it may start the call at once through
        // initVideoCall, which needs the Intent fields read above.
        checkPermissions();
        LogUtil.d("JCCLIENTLOG", "onCreate() ");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.d("JCCLIENTLOG", "onStart() ");
        // onStart runs on every return to the foreground, so registration is guarded;
        // unregistering happens only in onDestroy, so call events keep arriving while the screen
        // is in the background.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            Log.d("JCCLIENTLOG", "onStart注册eventbus");
        }
        MyApplication.getInstance().setVideoCallPre(true);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only a gain of focus sets the flag; losing focus later does not clear it.
        if (hasFocus) {
            isPrepared = true;
        }
    }

    private void showActConfig() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().getDecorView().setSystemUiVisibility(8);
        // These flags let an incoming call turn the screen on and appear over the lock screen
        // while it keeps the display awake.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initUI() {
        // All three call panels start hidden; setCallWaitingUI shows the one that fits this call
        // type.
        titlebarView.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callOutLayout.setVisibility(View.GONE);
    }

    private void initIOCAndControl() {

        DaggerJuPhoonVideoComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // Handler on the main looper that carries the delayed dial timeout and the delayed
        // online-status polls.
        handler = new Handler(context.getMainLooper());
        /**
         * 主线程创建handler
         * */
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is attached here and detached in onDestroy with LISTEN_NONE, so cellular
        // call changes reach onCallStateChanged for the whole life of the screen.
        phoneStateManager = new PhoneStateManager(this);
        telephonyManager.listen(phoneStateManager, PhoneStateListener.LISTEN_CALL_STATE);
        phoneStateManager.addStateCallback(this);
        QueryOnlineRunnable = new Runnable() {
            @Override
            public void run() {
                // With no target account there is nothing to query; the SDK account may also not
                // exist yet, so it is checked before use.
                if (targetCallId != null && !targetCallId.isEmpty()) {
                    List<String> queryTarget = new ArrayList<String>();
                    queryTarget.add(targetCallId);
                    if (JCManager.getInstance().account != null) {
                        JCManager.getInstance().account.queryUserStatus(queryTarget);
                    }
                }
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++查询设备在线状态");
            }
        };
        callOutTImeRunnable = new Runnable() {
            @Override
            public void run() {
                // Marks finishByMe before reporting so that the finish event that follows term
                // does not report the call a second time; ASR calls are ended through the
                // presenter instead of submitCallRecord.
                runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++设置拨号等待60s超时回调");
                        ToastUtil.showShortToast(deviceInfo.getName() + "未接听...");
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++" + deviceInfo.getName() + "未接听...");
                        finishByMe = true;
                        if (isASRPlatform) {
                            mPresenter.handUpByApp(videoTargetImei, videoId);
                        } else {
                            submitCallRecord();
                        }
                    }
                });
            }
        };
        if (mTextStatistics != null) {
            mTextStatistics.setMovementMethod(ScrollingMovementMethod.getInstance());
            mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    mStatisticsScheduled.cancel(true);
                    mStatisticsScheduled = null;
                    mTextStatistics.setVisibility(View.INVISIBLE);
                    return super.onDoubleTap(e);
                }
            });
            mTextStatistics.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    return false;
                }
            });
        }

    }

    private void getIntentData() {

        callType = getIntent().getIntExtra("call_type", -1);
        callMedia = getIntent().getIntExtra("call_media", Constants.VIDEO_CALL);
        // An incoming call whose SDK call item has no video is treated as voice whatever the
        // call_media extra says, which changes the required permissions and the layout.
        if (callType == Constants.CALL_IN) {
            if (JCCallUtils.getActiveCall() != null && !JCCallUtils.getActiveCall().getVideo()) {
                callMedia = Constants.VOICE_CALL;
            }
        }
        disWidth = getIntent().getIntExtra("dis_width", 0);
        disHeight = getIntent().getIntExtra("dis_height", 0);
        watchSendDisWidth = getIntent().getIntExtra("watch_width", 0);
        watchSendDisHeight = getIntent().getIntExtra("watch_height", 0);
        maxWaitTime = getIntent().getIntExtra("wait_time", 0);
        maxCallTime = getIntent().getIntExtra("limit_time", 0);
        videoTargetImei = getIntent().getStringExtra("video_imei");
        account = getIntent().getStringExtra("user_account");
        // Loaded before the remaining extras because the device name and avatar from this row are
        // used for titles and toasts.
        deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(videoTargetImei);
        targetCallId = getIntent().getStringExtra("device_account");
        videoId = getIntent().getStringExtra("video_id");
        platform = getIntent().getStringExtra("platform");
        // Null-safe comparison: a missing platform extra is treated as not ASR.
        isASRPlatform = platform != null && platform.equals("ASR");
        if (ApkUtils.isApkInDebug(context)) {
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话类型：" + (callType == Constants.CALL_OUT ? "手机——》设备" : "设备——》手机"));
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++分辨率width：" + disWidth);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++分辨率height：" + disHeight);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++等待时长：" + maxWaitTime);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++最长通话时间：" + maxCallTime);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++通话对象：" + videoTargetImei);
        }
        // ASR calls get their media config right away; other calls only have zero sizes filled
        // with defaults here, and saveConfigVideoParam applies them later.
        if (isASRPlatform) {
            configASR();
        } else {
            configSendAndReceiveResolution();
        }
    }

    /**
     * When everything is already granted the call starts at once. Otherwise checkSelfPermission
     * has already shown its dialog and the flow continues from its buttons. resfusePerrsions is
     * filled only by onRequestPermissionsResult, so on a first entry it is empty and this method
     * simply returns.
     */
    private void checkPermissions() {
        if (checkSelfPermission(PERMISSION_REQ_ID)) {

            initVideoCall();
        } else {
            if (resfusePerrsions == null || resfusePerrsions.size() == 0) {
                return;
            }
            reasonNoPermission = true;
            LogUtil.d("NOPERMISSION", "未获得权限" + resfusePerrsions.size());
            if (isASRPlatform) {
                mPresenter.handUpByApp(videoTargetImei, videoId);
            }
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);

        }
    }

    /**
     * Overload that takes a request code rather than a permission name. It returns true only when
     * every permission for the current media is held. Otherwise it shows the warning dialog and
     * returns false at once, before the user answers. The first listener ends and reports the
     * call; the second asks again through RxPermissions and, on a refusal, opens this app's
     * settings page with requestCode so onActivityResult can check again.
     */
    public boolean checkSelfPermission(int requestCode) {
        boolean granted = PermissionUtil.isGrantedAll(this, requiredPermissions());
        if (granted) {
            return true;
        }
        RxPermissionUtils.showWarmingDialog(this, getResources().getString(R.string.video_permissions_title), getResources().getString(R.string.video_permissions_context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The permission reason is recorded only when onRequestPermissionsResult has
                // already collected denials.
                if (resfusePerrsions != null && resfusePerrsions.size() != 0) {
                    reasonNoPermission = true;
                }
                if (isASRPlatform) {
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                } else {
                    submitCallRecord();
                }
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RxPermissions rxPermissions = new RxPermissions(JuPhoonVideoActivity.this);
                rxPermissions.request(requiredPermissions()).subscribe(
                        new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (!granted) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.parse("package:" + getPackageName());
                                    intent.setData(uri);
                                    startActivityForResult(intent, requestCode);
                                } else {
                                    initVideoCall();
                                }
                            }
                        });
            }
        });
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_REQ_ID) {
            boolean granted = PermissionUtil.isGrantedAll(this, requiredPermissions());
            if (granted) {
                initVideoCall();
            } else {
                reasonNoPermission = true;
                if (isASRPlatform) {
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                } else {
                    submitCallRecord();
                }
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            }
        }
    }

    private boolean checkReuqestPemissionAble(String permission) {
        LogUtil.d("NOPERMISSION", "ActivityCompat.shouldShowRequestPermissionRationale(this,permission):" + ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
        return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
    }

    private boolean isVoiceCall() {//用于判断语音还是视频电话
        return callMedia == Constants.VOICE_CALL;
    }

    private boolean withVideo() {//用于判断语音还是视频电话
        return !isVoiceCall();
    }

    /**
     * The checked state selects the filled speaker icon; the icon is tinted black in both states.
     */
    private void setVoiceSpeakerIcon(boolean checked) {
        ivSwitvhCamera.setImageResource(checked ? R.drawable.icon_video_put_outside_1 : R.drawable.icon_video_put_outside);
        ivSwitvhCamera.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Voice calls need only the microphone; video calls need both the microphone and the camera.
     */
    private String[] requiredPermissions() {
        if (isVoiceCall())
            return new String[]{Manifest.permission.RECORD_AUDIO};
        else
            return REQUESTED_PERMISSIONS;
    }

    private void initVideoCall() {
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++camera:" + JCManager.getInstance().mediaDevice.isCameraOpen());
        // For video calls the video angle is reset to 0 before the camera is started in
        // setCallWaitingUI.
        if (withVideo())
            JCManager.getInstance().mediaDevice.setlVideoAngle(0);
        // Video calls start on the loudspeaker and voice calls on the earpiece; the speaker button
        // in a voice call switches between them.
        JCManager.getInstance().mediaDevice.enableSpeaker(withVideo());

        if (!isASRPlatform) {
            // Order matters here: the default sizes must be in place before saveConfigVideoParam
            // writes them to the SDK, or zero sizes would be written.
            if (withVideo()) {
                configSendAndReceiveResolution();
                Log.d("JCCLIENTLOG", "===============》++++++++++++++设置分辨率：" + disWidth + " * " + disHeight + ",接收：" + watchSendDisWidth + "*" + watchSendDisHeight);
                saveConfigVideoParam();
            }

        } else {
            LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
            configASR();
        }
        setCallWaitingUI();
        // Voice calls reuse the camera button as the speaker toggle and switch all three panels to
        // the voice background color.
        if (isVoiceCall()) {
            setVoiceSpeakerIcon(false);
            tvSwitchCamera.setText("免提");
            timeChronometer.setTextColor(Color.BLACK);
            if (callType == Constants.CALL_IN) {
                ivCallInPickUp.setImageResource(R.drawable.icon_video_pickup);
            }
            int color = getResources().getColor(R.color.color_voice_call_bg);
            callInLayout.setBackgroundColor(color);
            callOutLayout.setBackgroundColor(color);
            callConnectingLayout.setBackgroundColor(color);
        }
        // Ringing starts only after the waiting UI is set up and stops in stopRing when the call
        // is answered or hung up.
        startRing(callType);
    }

    private void configASR() {
        // Builds a config from the SDK's preset mode 4, enables receive AGC and disables automatic
        // resolution changes before applying it to the call object. It runs on entry, before
        // dialing or answering, and again after a remote reject.
        JCCall.MediaConfig mediaConfig = JCCall.MediaConfig.generateByMode(4);//进行JC相应配置，双向音视频下不需要-------并设置接收分法率
        mediaConfig.audioRxAgc = true;
        mediaConfig.videoResolutionControl = false;//关闭分辨率自动调整
        JCManager.getInstance().call.updateMediaConfig(mediaConfig);

    }

    private void setCallWaitingUI() {
        //通话等待界面，仅需要一路OpenGl视频
        if (this.callType == Constants.CALL_IN) {//判断进入的类型
            if (withVideo()) {
                // The local preview goes in at index 0, so it sits beneath the other children of
                // the waiting panel; change is set so dealCallingUI later lays out both videos.
                mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
                //等待过程中渲染本地视频
                if (null != mLocalCanvas) {
                    mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                    mLocalCanvas.getVideoView().setId(View.generateViewId());
                    callInLayout.addView(mLocalCanvas.getVideoView(), 0);
                    change = true;
                }

            }

        } else if (this.callType == Constants.CALL_OUT) {//呼出流程
            // The wait timer starts before dialing, so the wait duration counts from the moment
            // the waiting screen appears.
            startCallOutWaitTimer();
            if (isASRPlatform) {
                LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
                configASR();
                LogUtil.d("JCManagerControl", "ASR===============>完成设置IOT" + JCCall.MediaConfig.generateByMode(4));
                // ASR dials at once, passing videoId as the call ticket, without waiting for an
                // online-status result.
                JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
                JCManager.getInstance().call.call(targetCallId, withVideo(), callParam);
                LogUtil.d("JCCLIENTLOG", "===============》主动呼出，发起ASR通话呼叫 ticket:" + callParam.ticket + "account:" + targetCallId);

            } else {
                // Other platforms only query here; the call itself is placed in
                // onQueryRemoteUserStatus once the device reports online.
                List<String> queryTarget = new ArrayList<String>();
                queryTarget.add(targetCallId);
                JCManager.getInstance().account.queryUserStatus(queryTarget);//查询对方用户在线状态 参数：目标链表。 物联场景下查询到对方在线状态之前不要调用call发起通话
            }
            if (withVideo()) {
                mLocalCanvas = JCManager.getInstance().mediaDevice.startCameraVideo(0);
                if (null != mLocalCanvas) {
                    mLocalCanvas.getVideoView().setZOrderMediaOverlay(true);
                    mLocalCanvas.getVideoView().setId(View.generateViewId());
                    callOutLayout.addView(mLocalCanvas.getVideoView(), 0);
                    change = true;
                }
            }
            // Dial timeout in milliseconds: maxWaitTime 60 posts callOutTImeRunnable after 60000
            // ms. clearCanvas removes it when the call is answered, and onDestroy removes it too.
            handler.postDelayed(callOutTImeRunnable, maxWaitTime * 1000);

        }
        callInLayout.setVisibility(callType == Constants.CALL_OUT ? View.GONE : View.VISIBLE);
        callOutLayout.setVisibility(callType == Constants.CALL_OUT ? View.VISIBLE : View.GONE);
        callConnectingLayout.setVisibility(View.GONE);
        // Avatar and titles are set only when the device row exists; the default avatar depends on
        // the stored sex value.
        if (deviceInfo != null) {
            int defultRes = R.drawable.icon_boy_head_portrait;
            if (deviceInfo.getSex().equals("girl")) {
                defultRes = R.drawable.icon_girl_head_portrait;
            }
            // An empty avatar is passed as null because Picasso rejects an empty path; the error
            // drawable covers a failed load.
            Picasso.with(this).load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator()).error(defultRes).into(callType == Constants.CALL_OUT ? rivCallOutHeader : rivCallInHeader);
            // Non-ASR calls show a generic title until onQueryRemoteUserStatus switches it to the
            // waiting-for-name text.
            String callHint = isASRPlatform ? String.format("正在等待 %s 接听...", this.deviceInfo.getName()) : "正在发起通话请求...";
            String pinTint = isVoiceCall() ? "语音" : "视频";
            if (callType == Constants.CALL_OUT) {
                tvCallOutTitle.setText(callHint);
            } else {
                tvCallInTitle.setText(String.format("%s 邀请你%s通话...", this.deviceInfo.getName(), pinTint));
            }
        }

    }

    private void configSendAndReceiveResolution() {//需要解决设备和手机发送与接收的分辨率问题........
        // Each pair is replaced as a whole when either half is zero; for example an intent with
        // width 1280 and height 0 ends up with 640 x 360.
        if (disWidth == 0 || disHeight == 0) {
            disWidth = 640;
            disHeight = 360;
        }
        if (watchSendDisHeight == 0 || watchSendDisWidth == 0) {
            watchSendDisWidth = 352;
            watchSendDisHeight = 288;
        }
    }

    private void saveConfigVideoParam() {
        // Writes settings into the SDK's call database before a non-ASR call is placed or
        // answered. Every listed audio codec except AMR is disabled, and AMR gets priority 0. VP8
        // is enabled, frame rates are 10, and automatic resolution control is off. Receive and
        // camera sizes come from configSendAndReceiveResolution, which must run first.
        MtcCallDb.Mtc_CallDbSetAnUsePresetVideoParams(false);

        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("PCMU", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("G722", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("AMR-WB", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("PCMA", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("iLBC", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("opus", false);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("AMR", true);
        MtcCallDb.Mtc_CallDbSetAudioCodecEnable("G729", false);


        MtcCallDb.Mtc_CallDbSetAudioCodecByPriority("AMR", (short) 0);

        MtcCallDb.Mtc_CallDbSetVideoCodecEnable("VP8", true);
        //禁用arrs
        MtcCallDb.Mtc_CallDbSetArsEnable(false);
        //禁用接收端降噪
        MtcCallDb.Mtc_CallDbSetRxAnrEnable(false);


        MtcCallDb.Mtc_CallDbSetSrtpCryptoType(0);


        MtcCallDb.Mtc_CallDbSetAecMode((short) 4);//回音消除模式

        MtcCallDb.Mtc_CallDbSetResolutionControl(false);//自动调整分辨率，比较影响效果

        MtcCallDb.Mtc_CallDbSetVideoArs(true);

        MtcCallDb.Mtc_CallDbSetAnVideoSendFramerate(10);//帧率
        MtcCallDb.Mtc_CallDbSetVideoRedFec(false);

        MtcCallDb.Mtc_CallDbSetVideoFramerate(10);//帧率

        MtcCallDb.Mtc_CallDbSetAnVideoRecvResolution(watchSendDisWidth, watchSendDisHeight);
        MtcCallDb.Mtc_CallDbSetVideoArsParm(80000, 10000, 0, 0);
        MtcCallDb.Mtc_CallDbSetVideoArsFixBitrate(50);
        MtcCallDb.Mtc_CallDbSetFullScreen(false);
        JCManager.getInstance().mediaDevice.setCameraProperty(disWidth, disHeight, 10);
        LogUtil.d("JCCLIENTLOG", "配置下发分辨率等属性");


    }


    private void startRing(int calltype) {
        // Outgoing calls play the dial tone and incoming calls the ringtone, looping until
        // stopRing; an existing player is reused rather than recreated.
        int ringRes = -1;
        if (calltype == Constants.CALL_OUT) {
            ringRes = R.raw.basic_tones;
        } else {
            if (calltype == Constants.CALL_IN) {
                ringRes = R.raw.basic_ring;
            }
        }
        if (player == null)
            player = MediaPlayer.create(this, ringRes);

        player.setLooping(true);
        player.start();
    }

    private void stopRing() {
        // The player is released only while it is playing; clearing the field lets the next
        // startRing create a fresh one.
        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
            player = null;
        }
        LogUtil.d("JCCLIENTLOG", "停止播放");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.i(LOG_TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode);
        if (requestCode == PERMISSION_REQ_ID) {
            resfusePerrsions.clear();
            for (int idx = 0; idx < grantResults.length; idx++) {
                switch (grantResults[idx]) {
                    case PackageManager.PERMISSION_GRANTED: {
                        break;
                    }
                    case PackageManager.PERMISSION_DENIED: {
                        boolean refusePermission = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[idx]);
                        if (refusePermission) {
                            resfusePerrsions.add(permissions[idx]);
                            reasonNoPermission = true;
                            if (isASRPlatform) {
                                mPresenter.handUpByApp(videoTargetImei, videoId);
                            } else {
                                submitCallRecord();
                            }
                            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                            return;
                        } else {
                            resfusePerrsions.add(permissions[idx]);
                            //单击拒绝，二次授权，依旧可以弹出提示框提醒用户
                        }
                    }

                }
            }
            if (resfusePerrsions == null || resfusePerrsions.size() == 0)
                initVideoCall();
            else {
                reasonNoPermission = true;
                if (isASRPlatform) {
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                } else {
                    submitCallRecord();
                }
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            }
        }
    }

    /**
     * Builds the refusal message from resfusePerrsions and opens it in a window activity. A
     * separator follows every recognised permission, so the text up to the last separator plus "!"
     * is kept. Denied audio and camera give "...录音权限、摄像头权限!". The positive button opens the app
     * settings with request code 1171, which onActivityResult here does not act on.
     */
    private void dealPermissionHint() {
        //单击拒绝，二次授权，依旧可以弹出提示框提醒用户
        if (resfusePerrsions.size() != 0) {
            // finishByMe is set so that a finish event arriving after this point does not report
            // the call again.
            finishByMe = true;
            StringBuilder resLeson = new StringBuilder("无法正常进行通话,因您拒绝了");
            final Bundle bundle = new Bundle();
            resLeson.append(isVoiceCall() ? "语音通话所需的" : "视频通话所需的");
            for (String permissionItem : resfusePerrsions) {
                if (permissionItem.equals(Manifest.permission.RECORD_AUDIO)) {
                    resLeson.append("录音权限、");
                } else {
                    if (permissionItem.equals(Manifest.permission.CAMERA)) {

                        resLeson.append("摄像头权限、");
                    }

                }
            }

            String nPingjie = resLeson.toString();
            bundle.putString("tint", nPingjie.substring(0, nPingjie.lastIndexOf("、")) + "!");

            WindowDialogActivity.openWindowActivity(MyApplication.getContext(), "callRefuse", bundle, new WindowDialogActivity.OnPositiveClickListener() {
                @Override
                public void onPostiveClick(Activity activity) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 1171);
                }//设置页面跳转
            }, null);


        }
    }

    @Override
    public void onBackPressed() {
        if (callType == Constants.CALL_IN && !isInCalling) {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed++++当前类型为呼入并且未接通时++++++++++=====>呼入未接听");
            backToDesktop();
        } else if (callType == Constants.CALL_OUT && !isInCalling) {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed+++++++当前类型为呼出且未接通+++++++=====>返回桌面");
            backToDesktop();
        } else if (isInCalling) {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed++++++通话状态++++++++=====>返回桌面");
            backToDesktop();
        } else {
            LogUtil.d("JCCLIENTLOG", "===============》onBackPressed+++++++其他+++++++=====>返回桌面");
            if (isASRPlatform) {
                mPresenter.handUpByApp(videoTargetImei, videoId);
            } else {
                submitCallRecord();
            }
        }
    }

    private void backToDesktop() {
        // Launches the home screen without finishing this activity, so the call keeps running
        // behind it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    private void startCallOutWaitTimer() {
        // Every second while dialing, this timer bumps waitTimeSeconds and copies it into waitTime
        // while the outgoing call is unanswered. It redraws the chronometer from seconds, normally
        // still 0 here and so shown as 00:00. It also writes the wait into the device row, where
        // submitCallRecord reads it back later.
        if (waitTimer != null)
            waitTimer.dispose();
        waitTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                waitTimeSeconds++;
                if (callType == Constants.CALL_OUT && !isInCalling) {//在呼出状况下
                    waitTime = waitTimeSeconds;
                    hideControl = true;
                }
                timeChronometer.setText(calctime(seconds));
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++有效接听前的等待时间：" + waitTime + "  有效视频通话时间：" + seconds + "总时长：" + seconds);
                // The row is reloaded on each tick and updated in place; the field deviceInfo must
                // be non-null to supply its IMEI.
                DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(JuPhoonVideoActivity.this.deviceInfo.getImei());
                saveOrUpdateVideoRecordData(deviceInfo, seconds, videoId, waitTime);
            }
        });

    }

    /**
     * 通话网速
     */

    Disposable netTimer;

    /**
     * Every 3 seconds, shows the network status of the active call, skipping ticks while there is
     * no active call or no label.
     */
    private void calcNet() {
        if (netTimer != null)
            netTimer.dispose();
        netTimer = Observable.interval(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                if (mTvNetStatus != null && JCCallUtils.getActiveCall() != null) {
                    mTvNetStatus.setText("网络状况:" + JCCallUtils.genNetStatus(JCCallUtils.getActiveCall()));
                }
            }
        });
    }

    /**
     * Does nothing for a missing row or a device whose video-call support value is 0. The talk
     * time is written only once the call is connected, while the ticket and the wait are written
     * every time, so a report reads back the last values stored.
     */
    private void saveOrUpdateVideoRecordData(DeviceInfo deviceInfo, int callDuration, String videoIdKey, int waitTime) {
        if (deviceInfo == null || deviceInfo.getSupportVideoCall() == 0) return;
        if (isInCalling)//已经接通将
            deviceInfo.setVideoTime(callDuration);
        deviceInfo.setVideoId(videoIdKey);
        deviceInfo.setWaitDuration(waitTime);//设置等待时长
        greenDaoManager.getSession().update(deviceInfo);
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++selectDevice:" + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime());
    }

    /**
     * Resetting waitTimeSeconds means a later wait timer counts from 1 again.
     */
    private void stopCallOutWaitTimer() {
        if (waitTimer != null)
            waitTimer.dispose();
        waitTimeSeconds = 0;
    }

    private void startCallTimer() {
        // Every second this timer counts seconds, redraws the chronometer and persists the talk
        // time. It also shows the limit warning once and ends the call at the limit. While an
        // outgoing call is still unanswered it mirrors seconds into waitTime.
        if (callingTimer != null)
            callingTimer.dispose();
        callingTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                seconds++;
                if (callType == Constants.CALL_OUT && !isInCalling) {//在呼出状况下
                    waitTime = seconds;
                    LogUtil.d("WaitTime", "===============》++++++++++++++=====>当前等待时间：" + waitTime);
                    hideControl = true;
                }
                timeChronometer.setText(calctime(seconds));
                LogUtil.d("CallTime", "通话秒数===============》++++++++++++++=====>：" + calctime(seconds));


                // Equality makes the warning fire once. With maxCallTime 300 it appears at 270,
                // but a limit of 30 or less gives a target of 0 or below, which seconds, starting
                // at 1, never equals.
                if (seconds == maxCallTime - leaveTintTime) {//距最长通话时长还剩leaveTintTime秒时提示即将挂断
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callConnectingLayout != null) {
                                LogUtil.d("JCCLIENTLOG", "===============》+避免与宝贝长时间视频通话，服务将于" + leaveTintTime + "秒内自动挂断");
                                timeFinishTint = showToastText(getResources().getString(R.string.call_finishdealy_hint), callConnectingLayout);
                                showAutoTrimHideToast(timeFinishTint);
                            }
                        }
                    });
                }
                // With a limit of 0 the first tick already ends the call. After a normal report
                // path, the call is terminated and reported. After uploadFailed(false), the screen
                // closes without another report.
                if (seconds >= maxCallTime) {//进行终止通话
                    if (isNormalFinish) {
                        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>通话时间大于最长通话时间");
                        finishByMe = true;
                        submitCallRecord();
                    } else {
                        setResult(RESULT_OK);
                        isInCalling = false;
                        stopCallingTimer();
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++视频时长上报失败");
                        finishSelf();
                        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++结束视频通话界面");
                    }
                }
                // Only video calls hide and show the controls here; voice calls keep them visible.
                if (!isVoiceCall()) {
                    timeChronometer.setVisibility(hideControl ? View.GONE : View.VISIBLE);
                    llControlOption.setVisibility(hideControl ? View.GONE : View.VISIBLE);
                }
                LogUtil.d("JCCLIENTLOG", hideControl ? "===============》++++++++++++++=====>隐藏计时控件" : "===============》++++++++++++++=====>显示计时控件");
                LogUtil.d("JCCLIENTLOG", "有效接听前的等待时间：" + waitTime + "  有效视频通话时间：" + seconds + "总时长：" + seconds);
                DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(JuPhoonVideoActivity.this.deviceInfo.getImei());
                saveOrUpdateVideoRecordData(deviceInfo, seconds, videoId, waitTime);
            }


        });
    }

    /**
     * Stops the tick without resetting seconds, so the last count is still there for
     * submitCallRecord.
     */
    public void stopCallingTimer() {
        if (callingTimer != null)
            callingTimer.dispose();
        LogUtil.d("JCCLIENTLOG", "+=============++++++++++++停止计时");
    }

    /**
     * Formats seconds as mm:ss below one hour and hh:mm:ss from one hour on, padding each part to
     * two digits. For example 45 gives "00:45", 75 gives "01:15", 3725 gives "01:02:05" and 36000
     * gives "10:00:00".
     */
    private String calctime(int totalSecond) {


        int hour = totalSecond / 3600;
        // Below one hour this is the full minute count; from one hour on it is recomputed from the
        // remainder after whole hours.
        int minute = totalSecond / 60;
        int second = totalSecond % 60;
        if (hour > 0) {
            minute = (totalSecond % 3600) / 60;
            second = (totalSecond % 3600) % 60;
        }
        Log.d("timeCalc", "secondS: " + totalSecond + " hour：" + hour + " minute:" + minute + " second：" + second);

        String time = hour < 10 ? (hour <= 0 ? (minute < 10 ? (minute == 0 ? (second < 10 ? "00:0" + second : "00:" + second) : (second < 10 ? "0" + minute + ":0" + second : "0" + minute + ":" + second)) : (second < 10 ? minute + ":0" + second : minute + ":" + second)) : (minute < 10 ? (second < 10 ? "0" + hour + ":0" + minute + ":0" + second : "0" + hour + ":0" + minute + ":" + second) : (second < 10 ? "0" + hour + ":" + minute + ":0" + second : "0" + hour + ":" + minute + ":" + second))) : (minute < 10 ? (second < 10 ? hour + ":0" + minute + ":0" + second : hour + ":0" + minute + ":" + second) : (second < 10 ? hour + ":" + minute + ":0" + second : hour + ":" + minute + ":" + second));

        return time;
    }

    /**
     * After 20 seconds the label fades out, is hidden and is removed from callConnectingLayout. A
     * previous pending removal is disposed first, so only the latest label is timed.
     */
    private void showAutoTrimHideToast(final TextView tv) {
        if (tintToastTimer != null) {
            tintToastTimer.dispose();
        }
        tintToastTimer = Observable.timer(20, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                if (tv != null) {
                    AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0);
                    tv.startAnimation(alphaAnimation1);
                    tv.setVisibility(View.GONE);
                    callConnectingLayout.removeView(tv);
                }
            }
        });
    }

    /**
     * Ten seconds after a call connects or after a tap, the controls, chronometer and network
     * label are hidden for video calls. showControl restarts this timer on each tap.
     */
    private void initControlTimer() {
        if (isVoiceCall())//当值为语音电话时候，进入不显示控制器
            return;
        if (controlTimer != null)
            controlTimer.dispose();
        controlTimer = Observable.timer(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                llControlOption.setVisibility(View.GONE);
                timeChronometer.setVisibility(View.GONE);
                mTvNetStatus.setVisibility(View.GONE);
                hideControl = true;
            }
        });
    }

    /**
     * Creates a centred label 40 dp from the bottom and sides and fades it in. The layout params
     * are RelativeLayout ones, so the rules take effect only in a RelativeLayout parent. The
     * caller removes the label later.
     */
    public TextView showToastText(String text, ViewGroup parent) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        TextView textView = new TextView(JuPhoonVideoActivity.this);
        textView.setText(text);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_toast_bg));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.leftMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.rightMargin = DisplayUtil.dip2px(this, 40);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        parent.addView(textView, layoutParams);
        textView.setVisibility(View.VISIBLE);
        textView.startAnimation(alphaAnimation);
        return textView;
    }

    @Override
    protected void onDestroy() {
        // Teardown disposes every timer and removes the pending dial timeout. It unregisters from
        // EventBus and detaches the phone listener. It also stops the camera and statistics task
        // and clears the application's video-call flag.
        super.onDestroy();
        if (null != player && player.isPlaying()) {
            stopRing();
        }
        if (controlTimer != null)
            controlTimer.dispose();
        if (callingTimer != null)
            callingTimer.dispose();
        if (tintToastTimer != null)
            tintToastTimer.dispose();
        if (null != handler && callOutTImeRunnable != null)
            handler.removeCallbacks(callOutTImeRunnable);
        stopCallOutWaitTimer();
        stopNetTimer();
        if (EventBus.getDefault().isRegistered(this)) {
            Log.d("JCCLIENTLOG", "解注册eventbus");
            EventBus.getDefault().unregister(this);
            // Stored sticky events of these types are dropped so they do not outlive this screen;
            // the reject event is removed again below even when the screen was not registered.
            EventBus.getDefault().removeStickyEvent(MsgEvent.class);
            EventBus.getDefault().removeStickyEvent(JRemoteRejectEvent.class);
        }
        EventBus.getDefault().removeStickyEvent(JRemoteRejectEvent.class);
        LogUtil.e("JCCLIENTLOG", "移除粘性事件");
        JCManager.getInstance().mediaDevice.stopCamera();
        if (phoneStateManager != null) {
            phoneStateManager.removeStateCallback(this);
            telephonyManager.listen(phoneStateManager, PhoneStateListener.LISTEN_NONE);
        }
        // The executor is shut down only when a statistics task was started.
        if (null != mStatisticsScheduled) {
            mStatisticsScheduled.cancel(true);
            mStatisticsScheduled = null;
            mScheduledExecutor.shutdown();
        }
        MyApplication.getInstance().setVideoCallPre(false);
    }

    private void stopNetTimer() {
        if (netTimer != null)
            netTimer.dispose();
    }

    /**
     * Switches to the connected voice layout. It stops ringing, marks the call connected, and for
     * an outgoing call stops the wait timer and zeroes seconds so waiting is not counted as talk
     * time. It then starts the talk timer on the earpiece.
     */
    private void dealVoice(JCCallItem callitem) {
        stopRing();
        isInCalling = true;
        if (callType == Constants.CALL_OUT) {
            stopCallOutWaitTimer();
            seconds = 0;
            hideControl = false;//强行显示
        }
        callOutLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.VISIBLE);
        smallWindow.setVisibility(View.GONE);
        largeWindow.setVisibility(View.VISIBLE);
        largeWindow.setBackgroundColor(getResources().getColor(R.color.color_voice_call_bg));
        rivVoiceHeader.setVisibility(View.VISIBLE);
        tvVoiceName.setVisibility(View.VISIBLE);
        // The avatar and name are filled only for a call item in state 3 with a known device row.
        if (callitem != null && callitem.getState() == 3) {
            if (deviceInfo != null) {
                int defultRes = R.drawable.icon_boy_head_portrait;
                if (deviceInfo.getSex().equals("girl")) {
                    defultRes = R.drawable.icon_girl_head_portrait;
                }
                Picasso.with(this).load(TextUtils.isEmpty(deviceInfo.getAvator()) ? null : deviceInfo.getAvator()).placeholder(defultRes).error(defultRes).into(rivVoiceHeader);

                tvVoiceName.setText(deviceInfo.getName());
            }

        }

        JCManager.getInstance().mediaDevice.enableSpeaker(false);

        setVoiceSpeakerIcon(false);
        tvSwitchCamera.setText("免提");
        timeChronometer.setTextColor(Color.BLACK);
        startCallTimer();
    }

    /**
     * Order of the connected video steps: stop ringing, mark the call connected, take the preview
     * out of the waiting panel, attach the remote video, then start the talk and control-hiding
     * timers.
     */
    private void dealVideoCanvans(JCCallItem callItem) {
        stopRing();
        LogUtil.d("JCCLIENTLOG", "停止响铃===============》++++++++++++++=====>开始通话");
        isInCalling = true;
        clearCanvas();
        dealCallingUI(callItem);
        if (isInCalling)
            setTimerUi();
    }

    /**
     * For outgoing calls the wait timer is stopped and seconds is zeroed, so the reported talk
     * time excludes dialing.
     */
    private void setTimerUi() {
        if (callType == Constants.CALL_OUT) {
            stopCallOutWaitTimer();
            seconds = 0;
            hideControl = false;//强行显示
        }
        startCallTimer();
        if (!isVoiceCall())
            initControlTimer();//设置无操作隐藏态
    }

    /**
     * Set whenever a video view is added or removed; dealCallingUI re-lays the two windows only
     * while this is set and both canvases exist, then clears it.
     */
    private boolean change = false;

    /**
     * Attaches or detaches the remote video for a call item in state 3, depending on whether the
     * other side uploads a video stream. Once both canvases exist after a change, it shows both
     * windows with the local video small. It then turns the loudspeaker on.
     */
    private void dealCallingUI(JCCallItem callitem) {// 通话由等待界面切换为OpenGl通话渲染界面，需要设置远端视频窗口
        boolean uploadVideoStreamOther = true;
        if (callitem.getState() == 3) {//判断状态
            alreadyCalled = true;//设置已经链接
            uploadVideoStreamOther = callitem.getUploadVideoStreamOther();
            if (null == mRemoteCanvas && uploadVideoStreamOther) {
                // ASR and other platforms start the remote render with different second arguments,
                // 1 and 0.
                if (isASRPlatform)
                    mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(callitem.getRenderId(), 1);
                else
                    mRemoteCanvas = JCManager.getInstance().mediaDevice.startVideo(callitem.getRenderId(), 0);
                mRemoteCanvas.getVideoView().setId(View.generateViewId());
                rlVideos.addView(mRemoteCanvas.getVideoView(), 0);
                change = true;
            } else if (null != mRemoteCanvas && !uploadVideoStreamOther) {
                JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
                rlVideos.removeView(mRemoteCanvas.getVideoView());
                mRemoteCanvas = null;
                change = true;
            }
        }
        if (change && null != mLocalCanvas && null != mRemoteCanvas) {
            smallWindow.setVisibility(View.VISIBLE);
            largeWindow.setVisibility(View.VISIBLE);
            layoutCallVideos(true);
            change = false;
        }
        JCManager.getInstance().mediaDevice.enableSpeaker(true);
        //mtc媒体设备声音回归到免提
    }

    private void layoutCallVideos(boolean localInSmall) {
        // Both views are first taken out of their current parents because Android refuses to add a
        // view that already has one. They are then placed full size into the large and small
        // windows.
        this.localInSmall = localInSmall;
        View localView = mLocalCanvas.getVideoView();
        View remoteView = mRemoteCanvas.getVideoView();
        removeFromParent(localView);
        removeFromParent(remoteView);
        View smallView = localInSmall ? localView : remoteView;
        View largeView = localInSmall ? remoteView : localView;
        // Only the small view is set as a media overlay so its surface draws over the large one.
        setZOrderOverlay(largeView, false);
        setZOrderOverlay(smallView, true);
        largeWindow.addView(largeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        smallWindow.addView(smallView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        largeView.setOnClickListener(null);
        // Tapping the small view swaps the two videos; the large view gets no click handler so
        // taps there reach the container.
        smallView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutCallVideos(!JuPhoonVideoActivity.this.localInSmall);
            }
        });
    }

    private void removeFromParent(View view) {
        if (view != null && (view.getParent() instanceof ViewGroup)) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
    }

    private void setZOrderOverlay(View view, boolean zOderOverlay) {
        // Only a SurfaceView has a Z-order setting; other view types are left alone.
        if (view instanceof SurfaceView) {
            ((SurfaceView) view).setZOrderMediaOverlay(zOderOverlay);
        }
    }


    /**
     * Takes the local preview out of the waiting panel and shows the connected panel. For outgoing
     * calls it also cancels the dial timeout. It expects mLocalCanvas to have been created by
     * setCallWaitingUI.
     */
    private void clearCanvas() {
        if (callType == Constants.CALL_OUT) {
            callOutLayout.removeView(mLocalCanvas.getVideoView());
            handler.removeCallbacks(callOutTImeRunnable);
        } else if (callType == Constants.CALL_IN) {
            callInLayout.removeView(mLocalCanvas.getVideoView());
        }
        callOutLayout.setVisibility(View.GONE);
        callInLayout.setVisibility(View.GONE);
        callConnectingLayout.setVisibility(View.VISIBLE);

    }

    public boolean isSpeakerphoneOn() {
        // Reads the system audio route; in this class it is only logged in onAnswer.
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        return am.isSpeakerphoneOn();

    }

    /**
     * Stores the final talk time and reports the call. An outgoing call reports when it has talk
     * time or wait time, and otherwise goes straight to uploadSuccess. An incoming call reports
     * only when it has talk time. For example, an outgoing call that waited 12 s and was never
     * answered sends talk 0 and wait 12 to the presenter.
     */
    public void submitCallRecord() {//在通话已经结束，挂断成功后请求任务，可以延迟请求
        if (deviceInfo == null)
            deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(videoTargetImei);
        LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++开始上报通话，提交计时");
        // This local copy is a fresh database read and shadows the field. The checks and the
        // values sent use it.
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(this.deviceInfo.getImei());
        // Only devices whose video-call support value is 1 or 4 have their talk time stored here;
        // other rows are read as they are.
        if (deviceInfo != null && (deviceInfo.getSupportVideoCall() == 1 || deviceInfo.getSupportVideoCall() == 4)) {

            if (callType == Constants.CALL_IN) {//呼入
                deviceInfo.setVideoTime(seconds);
            } else if (callType == Constants.CALL_OUT && isInCalling) {//呼出且接通的
                deviceInfo.setVideoTime(seconds);
            }
            saveOrUpdateVideoRecordData(deviceInfo, seconds, videoId, waitTime);
            LogUtil.d("JCCLIENTLOG", this.deviceInfo.getImei() + "===============》++++++++++++++未上报前的时间:" + deviceInfo.getVideoId() + " " + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime());
        }
        // The row read back here decides the branch, so values written by the timers during the
        // call count as well.
        if (callType == Constants.CALL_OUT) {//返回呼出结果
            if (deviceInfo.getVideoTime() != 0) {//呼出且接通
                LogUtil.d("JCCLIENTLOG", this.deviceInfo.getImei() + "===============》++++++++++++++拨出  接通了--->开始上报时长:" + deviceInfo.getVideoId() + " " + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime() + "等待时长：" + deviceInfo.getWaitDuration());
                mPresenter.submitTotalDuration(this.deviceInfo.getImei(), deviceInfo.getVideoTime(), deviceInfo.getVideoId(), deviceInfo.getWaitDuration());

            } else if (deviceInfo.getWaitDuration() != 0) {//呼叫且未接通
                LogUtil.d("JCCLIENTLOG", this.deviceInfo.getImei() + "===============》++++++++++++++拨出 未接听--->开始上报时长:" + deviceInfo.getVideoId() + " " + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime() + "等待时长：" + deviceInfo.getWaitDuration());
                mPresenter.submitTotalDuration(this.deviceInfo.getImei(), deviceInfo.getVideoTime(), deviceInfo.getVideoId(), deviceInfo.getWaitDuration());
            } else {//呼叫且未接通无需上报时长
                LogUtil.d("JCCLIENTLOG", this.deviceInfo.getImei() + "===============》++++++++++++++拨入 未接听--->不上报:" + deviceInfo.getVideoId() + " " + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime() + "等待时长：" + deviceInfo.getWaitDuration());
                uploadSuccess();
            }
        } else if (callType == Constants.CALL_IN) {
            if (deviceInfo.getVideoTime() != 0) {//呼入且接通
                LogUtil.d("JCCLIENTLOG", this.deviceInfo.getName() + "===============》++++++++++++++拨入 接通了--->开始上报时长:" + deviceInfo.getVideoId() + " " + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime() + "等待时长：" + deviceInfo.getWaitDuration());
                mPresenter.submitTotalDuration(this.deviceInfo.getImei(), deviceInfo.getVideoTime(), deviceInfo.getVideoId(), deviceInfo.getWaitDuration());
            } else {//呼入且未接通
                LogUtil.d("JCCLIENTLOG", this.deviceInfo.getImei() + "===============》++++++++++++++拨入 未接听--->不上报:" + deviceInfo.getVideoId() + " " + deviceInfo.getSupportVideoCall() + " 记录通话时间：" + deviceInfo.getVideoTime() + "等待时长：" + deviceInfo.getWaitDuration());
                uploadSuccess();
            }
        }
        // The application's calling flag is cleared here, whether the report finishes at once or
        // is still pending with the presenter.
        MyApplication.getInstance().setCallIng(false);
    }

    @OnClick(R.id.btn_test)
    public void test() {
        // Statistics are appended to a file named from the current date and time in the app's
        // documents folder, one file per tap.
        final String file = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                + File.separator + DateFormatUtils.getCurrentDateTime() + "_Statistics.log";
        if (mTextStatistics == null) {
            return;
        }
        mTextStatistics.setVisibility(View.VISIBLE);

        updateStatistics(file);
        // A single background thread fires once a second; each run posts the update to the label's
        // UI thread.
        mStatisticsScheduled = mScheduledExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                mTextStatistics.post(new Runnable() {
                    @Override
                    public void run() {
                        updateStatistics(file);
                    }
                });
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Parses the call's statistics JSON and shows its Audio, Video and Mtp sections, each empty
     * when missing, then appends the same text to the log file. A parse failure only prints the
     * stack trace.
     */
    private void updateStatistics(final String file) {
        try {
            JSONObject jsonObject = new JSONObject(JCManager.getInstance().call.getStatistics());

            StringBuilder sb = new StringBuilder("*********Audio*********\n");
            sb.append(jsonObject.optString("Audio"));

            sb.append("\n*********Video*********\n");
            sb.append(jsonObject.optString("Video"));

            sb.append("\n*********Mtp*********\n");
            sb.append(jsonObject.optString("Mtp"));
            sb.append("\n");

            mTextStatistics.setText(sb.toString());
            writeFile(file, sb.toString());
        } catch (
                JSONException e)

        {
            e.printStackTrace();
        }
    }


    public void writeFile(String fileName, String text) {
        BufferedWriter writer = null;
        try {
            // The stream opens in append mode, so every update adds a block followed by CRLF.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(fileName, true)));
            writer.write(text + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handUpAppResult() {
        submitCallRecord();
    }

    @Override
    public void uploadSuccess() {//视频上报终会运行该方法
        stopCallingTimer();
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(JuPhoonVideoActivity.this.deviceInfo.getImei());
        LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++未接听不上报/时长上报完成:共上报时长：" + deviceInfo.getVideoTime() + "等待时长：" + deviceInfo.getWaitDuration());
        if (deviceInfo != null && (deviceInfo.getSupportVideoCall() == 1 || deviceInfo.getSupportVideoCall() == 4)) {
            if (!TextUtils.isEmpty(deviceInfo.getVideoId())) {//保证在一次通话之后，视频信息重置
                deviceInfo.setVideoTime(0);
                saveOrUpdateVideoRecordData(deviceInfo, 0, null, 0);
            }
            LogUtil.d("JCCLIENTLOG", deviceInfo.getImei() + "===============》++++++++++++++本次视频存储信息重置");
        }
        stopCallingTimer();
        setResult(RESULT_OK);
        isInCalling = false;
        if (reasonNoPermission) {
            dealPermissionHint();
        }
        finishSelf();

    }

    @Override
    public void uploadFailed(boolean isNormalFinish) {
        if (isNormalFinish) {
            setResult(RESULT_OK);
            isInCalling = false;
            stopCallingTimer();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++视频时长上报失败");
            if (reasonNoPermission) {
                dealPermissionHint();
            }
            finishSelf();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++结束视频通话界面");
        } else {
            this.isNormalFinish = isNormalFinish;
        }
    }

    //手机主动挂断
    @OnClick(R.id.iv_call_out)
    public void onAppHandUp() {
        // Active only before the call is connected; once connected, the in-call hang-up button
        // handles ending the call.
        if (!isInCalling) {
            stopRing();
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>主呼未接听挂断");
            finishByMe = true;
            isInCalling = false;
            if (isASRPlatform) {
                mPresenter.handUpByApp(videoTargetImei, videoId);
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>主呼未接听挂断Asr---->调用挂断接口");
            } else {
                submitCallRecord();
            }
        }

    }

    @OnClick(R.id.iv_mute_audio)
    public void onLocalAudioMuteClicked(View v) {
        ImageView mute = (ImageView) v;
        // The selected state of the button is what tracks the mute icon and isMuteState; both
        // branches pass the active call to the same SDK mute method.
        if (mute.isSelected()) {
            mute.setSelected(false);
            mute.setImageResource(R.drawable.icon_video_mute);
            try {
                JCManager.getInstance().call.mute(JCCallUtils.getActiveCall());
            } catch (Exception e) {
                e.printStackTrace();
            }

            isMuteState = false;
        } else {
            mute.setSelected(true);
            mute.setImageResource(R.drawable.icon_video_mute_1);
            JCManager.getInstance().call.mute(JCCallUtils.getActiveCall());
            isMuteState = true;
        }
    }

    @OnClick(R.id.iv_switch_camera)
    public void onSwitchCameraClicked(View v) {
        // In a voice call the button toggles the loudspeaker and labels itself with the route it
        // will switch to next. If the speaker was off, it is turned on and the label reads "听筒".
        if (isVoiceCall()) {//语音通话下切换免提
            boolean checked = JCManager.getInstance().mediaDevice.isSpeakerOn();
            JCManager.getInstance().mediaDevice.enableSpeaker(!checked);
            setVoiceSpeakerIcon(!checked);
            tvSwitchCamera.setText(!checked ? "听筒" : "免提");
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>切换免提:" + !checked);
        } else {

            JCManager.getInstance().mediaDevice.switchCamera();
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>切换摄像头");
        }

    }

    @OnClick(R.id.iv_call_hand_down)
    public void onCallingHandDownClicked(View v) {
        // The hang-up is reported first. If an earlier report failed abnormally and the talk limit
        // is already exceeded, the screen also closes here at once.
        if (isInCalling) {//当有效接听场景下才能产生有效挂断
            JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
            LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>接听状态主动挂断");
            isInCalling = false;
            finishByMe = true;
            if (isASRPlatform) {
                mPresenter.handUpByApp(videoTargetImei, videoId);
            } else {
                submitCallRecord();
            }
            if (!isNormalFinish && seconds > maxCallTime) {
                stopCallingTimer();
                setResult(RESULT_OK);
                isInCalling = false;
                finishSelf();
            }
        }
    }

    @OnClick(R.id.iv_call_in_handUp)
    public void onCallInHandUp() {
        JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
        LogUtil.d("JCManagerControl", "===============>++++++++++++++term=====>呼入挂断");
        isInCalling = false;
        finishByMe = true;
        if (isASRPlatform) {
            mPresenter.handUpByApp(videoTargetImei, videoId);
        } else {
            submitCallRecord();
        }
    }

    @OnClick(R.id.iv_call_in_pickUp)
    public void onCallInPickUp() {//判断类型，进行呼入的与回调,在接收呼叫中进行挂断
        stopRing();
        // On ASR an incoming invitation is accepted by placing a call to targetCallId with videoId
        // as the ticket, rather than by answering the active call.
        if (isASRPlatform) {
            Log.d("JCManagerControl","ASR=------------------------------------------->");
            LogUtil.d("JCManagerControl", "ASR===============>设置IOT");
            configASR();
            LogUtil.d("JCManagerControl", "ASR===============>完成设置IOT" + JCCall.MediaConfig.generateByMode(4));
            JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
            JCManager.getInstance().call.call(targetCallId, withVideo(), callParam);
            LogUtil.d("JCManagerControl", "===============>发起ASR对拨对象:" + targetCallId);
        } else {
            // Other platforms apply the sizes and SDK settings before answering. The connected
            // state then arrives through onAnswer.
            configSendAndReceiveResolution();
            saveConfigVideoParam();
            JCManager.getInstance().call.answer(JCCallUtils.getActiveCall(), withVideo());
            LogUtil.d("JCManagerControl", "====================>呼入接听");
        }
    }

    @OnClick(R.id.rl_video_calls)
    public void showControl() {
        if (isVoiceCall())
            return;
        if (controlTimer != null)
            controlTimer.dispose();
        if (isInCalling) {//当对方接听后，点击显示控制器
            llControlOption.setVisibility(View.VISIBLE);
            timeChronometer.setVisibility(View.VISIBLE);
        }
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>控制通话状态控件显示的计时器");
        initControlTimer();
        hideControl = false;
    }

    /**
     * 通话结束事件处理
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoFinish(JRemoteFinishEvent remoteFinishEvent) {
        // Handles the end of a call, whoever caused it. A remote network loss during a call is
        // reported at once and returns. Other endings only show a toast that fits the direction
        // and state. A missing call item is treated as a server hang-up and reported. Finally the
        // videos are removed once the SDK has no calls, and the call is reported unless this side,
        // a reject event or the server branch already did so.
        JCCallItem activeCall = remoteFinishEvent.getJcCallItem();//获取当前时刻的通话对象
        boolean recordSubmitted = false;

        if (remoteFinishEvent.isCalling()) {//通话中
            // The remote-network case terminates and reports right here and returns early, so none
            // of the cleanup below runs for it.
            if (remoteFinishEvent.isRemoteNoNet()) {//对方网络挂断
                alreadyNoNet = true;
                ToastUtil.showShortToast("对方无网络,无法继续视频通话");
                LogUtil.d("JCCLIENTLOG", "对方无网络,无法继续视频通话");
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                if (isASRPlatform) {
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                } else {
                    submitCallRecord();
                }
                return;
            } else {
                // No toast for hang-ups made on this side; the toast is also skipped after the
                // no-network message.
                if (!finishByMe) {//本地挂断不报
                    if (!alreadyNoNet) {
                        ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                    }
                    LogUtil.d("JCCLIENTLOG", "对方挂断===========================>" + String.format("%s 已挂断...", deviceInfo.getName()));
                }
            }
        } else {
            if (activeCall != null) {
                // The message depends on the call item's direction value. Value 1 separates a busy
                // device from a rejection or hang-up; value 0 only shows the hang-up text.
                if (activeCall.getDirection() == 1) {
                    if (remoteFinishEvent.isBusy()) {
                        ToastUtil.showShortToast(String.format("%s 正在通话中...", deviceInfo.getName()));
                        LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" + String.format("%s 正在通话中...", deviceInfo.getName()));
                    } else {
                        if (!finishByMe) {
                            if (isASRPlatform) {
                                ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                                LogUtil.d("JCCLIENTLOG", String.format("%s 已挂断...", deviceInfo.getName()));
                            } else {
                                // Before connection the text says the call was rejected; after
                                // connection it says the device hung up.
                                ToastUtil.showLongToast(String.format(isInCalling ? "%s 已挂断..." : "%s 已拒绝视频通话！", deviceInfo.getName()));
                                LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>" + String.format(!isInCalling ? "%s 已拒绝视频通话！" : "%s 已挂断...", deviceInfo.getName()));
                            }
                        } else {
                            LogUtil.d("JCCLIENTLOG", "未接听拒接===========================>本地挂断");
                        }
                    }

                } else if (activeCall.getDirection() == 0) {
                    if (!finishByMe) {
                        ToastUtil.showShortToast(String.format("%s 已挂断...", deviceInfo.getName()));
                        LogUtil.d("JCCLIENTLOG", String.format("%s 已挂断...", deviceInfo.getName()));
                    }
                }
            } else {//服务器挂断
                // Marking this branch as reported keeps the final check below from submitting
                // again.
                recordSubmitted = true;
                if (isASRPlatform) {
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                } else {
                    submitCallRecord();
                }
            }
        }
        // Videos and the camera are released only when the SDK reports no remaining calls.
        if (JCManager.getInstance().call.getCallItems().size() == 0)//通话已经挂断，删除视频，终止摄像头
            removeCanvas();
        // A hang-up from this side, a rejection push or the server hang-up branch has already
        // reported the call.
        if (!finishByMe && !hasDealReject && !recordSubmitted)
            submitCallRecord();
    }


    /**
     * Detaches both video views, stops their renders, clears the canvases and stops the camera.
     * Views that were moved into the small or large window are not children of rlVideos, and
     * removeView leaves them where they are.
     */
    private void removeCanvas() {
        if (mLocalCanvas != null) {
            rlVideos.removeView(mLocalCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mLocalCanvas);
            mLocalCanvas = null;
        }
        if (mRemoteCanvas != null) {
            rlVideos.removeView(mRemoteCanvas.getVideoView());
            JCManager.getInstance().mediaDevice.stopVideo(mRemoteCanvas);
            mRemoteCanvas = null;
        }
        JCManager.getInstance().mediaDevice.stopCamera();
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>停止视频采集");
    }

    /**
     * 对方接听后的回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnswer(JCallAnswterEvent event) {
        // Answering ends the online-status polling for outgoing calls.
        if (callType == Constants.CALL_OUT) {
            handler.removeCallbacks(QueryOnlineRunnable);
        }
        JCCallItem activeCall = event.getJcCallItem();
        Log.d("IsSpearkerOn", "JCManager.getInstance().getMediaDevice().enableSpeaker(true)" + JCManager.getInstance().getMediaDevice().isSpeakerOn());
        Log.d("IsSpearkerOn", "AudioManager是否打开扬声器" + isSpeakerphoneOn());
        // The isInCalling guard makes a repeated answer event a no-op. A call item without video
        // switches the screen to voice mode before the voice layout is built.
        if (activeCall != null && !isInCalling) {
            if (activeCall.getVideo()) {
                dealVideoCanvans(activeCall);
            } else {
                callMedia = Constants.VOICE_CALL;
                dealVoice(activeCall);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryRemoteUserStatus(JCallRemoteUserStatusEvent remoteUserStatusEvent) {
        // When the device is online on a non-ASR platform, the call is placed now and polling
        // stops. While it is offline, the query is repeated every 2000 ms, and each answer comes
        // back through this method until the device is online or the call is answered.
        if (remoteUserStatusEvent.isUserOnLine()) {
            if (!isASRPlatform) {
                JCCall.CallParam callParam = new JCCall.CallParam(null, videoId);
                JCManager.getInstance().call.call(targetCallId, withVideo(), callParam);//参数targetId       呼叫的目标account
                tvCallOutTitle.setText(String.format("正在等待 %s 接听...", deviceInfo.getName()));
                handler.removeCallbacks(QueryOnlineRunnable);
            }
        } else {
            handler.postDelayed(QueryOnlineRunnable, 2000);
        }
        LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++查询设备在线状态:" + remoteUserStatusEvent.isUserOnLine());
    }

    /**
     * 主动监听电话接通,若为通话则结束挂断电话
     *
     * @param state
     * @param phoneNumber
     */
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>通话空闲。。。");

                break;
            // A cellular call going off-hook terminates the video call and reports it as ended
            // from this side.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++接听电话结束通话。。。");
                JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++=====>接听电话结束通话。。。");
                isInCalling = false;
                finishByMe = true;
                if (isASRPlatform) {
                    mPresenter.handUpByApp(videoTargetImei, videoId);
                } else {
                    submitCallRecord();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++来电。。。");
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWatchLowPower(MsgEvent msgEvent) {
        String imei = msgEvent.getImei();
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
        if (deviceInfo == null || this.deviceInfo == null) {
            return;
        }
        //低电模式事件暂不处理
        if (deviceInfo.getImei().equals(this.deviceInfo.getImei()) && msgEvent.getType().equals("powerModel")) {

        }
    }

    /**
     * 查询网络状态
     *
     * @param netEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetReceiveNetChangeStatus(JCallNetEvent netEvent) {
        // Only the ASR platform shows the remote network state. A negative status other than -100
        // reveals the label, and any other value hides it while keeping its space. The text
        // changes only when the hint is non-null.
        int netStatus = netEvent.getNetStatus();
        if (isASRPlatform) {//加测网络状态进行设置
            if (mTvNetStatus != null) {
                if (netStatus < 0 && netStatus != -100) {
                    if (mTvNetStatus.getVisibility() != View.VISIBLE)
                        mTvNetStatus.setVisibility(View.VISIBLE);
                } else {
                    if (mTvNetStatus.getVisibility() != View.INVISIBLE)
                        mTvNetStatus.setVisibility(View.INVISIBLE);
                }
                String statusHint = JCCallUtils.genNetStatusHint(netStatus);
                if (statusHint != null) {
                    mTvNetStatus.setText("对方网络:" + statusHint);
                }

            }
            LogUtil.d("JCCLIENTLOG", "网络状态：" + JCCallUtils.genNetStatusHint(netEvent.getNetStatus()) + netEvent.getNetStatus());
        }
    }

    /**
     * 是否已处理过对方挂断
     */
    private boolean hasDealReject = false;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReject(JRemoteRejectEvent remoteRejectEvent) {
        LogUtil.e("JCCLIENTLOG", getClass().getSimpleName() + "===============》onWatchReject挂断接到");
        LogUtil.d("JCCLIENTLOG", "===============》onWatchReject挂断接到");
        // Only a reject for this call's device and the logged-in user's openid is handled, and
        // hasDealReject keeps a repeated event from being handled again.
        if (remoteRejectEvent.getImei().equals(videoTargetImei) && remoteRejectEvent.getOpenId().equals(mDataCache.getUser().getOpenid())) {
            LogUtil.d("JCCLIENTLOG", "===============》onWatchReject配对到挂断账户");
            if (!hasDealReject) {
                LogUtil.d("JCCLIENTLOG", "===============》onWatchReject开始处理挂断");
                String imei = remoteRejectEvent.getImei();
                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(imei);
                if (callType == Constants.CALL_IN) {//呼入
                    // For incoming calls the toast is shown only after the window has gained focus
                    // and when this side did not end the call.
                    if (!finishByMe && isPrepared) {
                        ToastUtil.showLongToast(String.format("%s 已挂断！", deviceInfo.getName()));
                    }
                } else if (callType == Constants.CALL_OUT) {//呼出
                    if (!finishByMe) {
                        if (!alreadyCalled) {
                            ToastUtil.showLongToast(String.format("%s 已拒绝视频通话！", deviceInfo.getName()));
                        } else {
                            ToastUtil.showLongToast(String.format("%s 已挂断！", deviceInfo.getName()));
                        }
                    }
                }
                // alreadyCalled is cleared and hasDealReject set before reporting, so the finish
                // event caused by term below does not submit the call again.
                alreadyCalled = false;
                hasDealReject = true;
                if (JCCallUtils.getActiveCall() != null) {
                    LogUtil.d("JCCLIENTLOG", "===============》++++++++++++++term=====>" + JCCallUtils.getActiveCall().getUserId() + "挂断");
                    JCManager.getInstance().call.term(JCCallUtils.getActiveCall(), 0, null);
                    // The ASR media config is reapplied after the terminate.
                    if (isASRPlatform) {
                        configASR();
                    }
                }
                submitCallRecord();
                // The sticky copy is removed so that a later registration does not receive and
                // handle this reject again.
                if (EventBus.getDefault().getStickyEvent(JRemoteRejectEvent.class) != null) {
                    EventBus.getDefault().removeStickyEvent(remoteRejectEvent);
                    LogUtil.d("JCCLIENTLOG", "===============》onWatchReject移除粘性挂断");//这里需要移除
                }
                LogUtil.d("JCCLIENTLOG", "===============》onWatchReject挂断完成提交");
            }
        }
    }
}
