/*
 * Startup screen that blocks the app until the user protocol is accepted, restores the saved user,
 * and then routes to the guide, the login screen, an incoming video call, a push-notification
 * target or the main screen, sometimes after a splash ad. onCreate loads the user into the
 * injected dataCache, and init then either shows the consent dialog or checks permissions before
 * requestDeviceInfo asks the presenter for data. Presenter results arrive through the contract
 * callbacks, which move on to push-data checks, then video-call status, then the ad-or-timer path
 * in openAd. The canJump flag, mDelayRunnable and the main-thread handler are shared between
 * lifecycle methods, ad listeners and timers, so that the final jump to main waits until this
 * activity can navigate.
 */
package com.soltelix.tongxin.activities.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.dorrelix.mine.function.msg.MsgActivity;
import com.google.gson.Gson;
import com.soltelix.tongxin.SoltelixWatchApplicatiion;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.activities.guide.GuideActivity;
import com.soltelix.tongxin.activities.main.MainActivity;
import com.soltelix.tongxin.wxapi.WXEntryActivity;
import com.midezo.adddevice.activity.login.ChooseLoginActivity;
import com.midezo.deviceinfo.activity.check_traffic.CheckTrafficActivity;
import com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.activity.video_call.vcom.st.StVideoActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.VideoConfigResponse;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.push.ChatPushTarget;
import com.lk.baselibrary.push.MqttConfig;
import com.lk.baselibrary.push.mob.MobControlUtil;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.utils.DimenUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.dialog.UserProtocolDialog;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.yd.saas.base.interfaces.AdViewSpreadListener;
import com.yd.saas.base.interfaces.SpreadLoadListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdSpread;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the splash view contract: getSuccess, getFail, onHasPushData, onNoPushData,
 * onVideoInCalling, onVideoIdle and onJumpMain are the entry points through which each routing
 * decision continues.
 */
public class SplashActivity extends RxBaseActivity implements SplashContract.View {
    private UserInfo mCurrUser;
    private String deviceID;

    /**
     * Empty by default, so checkAndRequestPermission and onRequestPermissionsResult both go
     * straight to requestDeviceInfo without showing any system dialog.
     */
    private String[] needPermissions = {};//此处若需要检查权限配置，形如：{Manifest.permission.ACCESS_FINE_LOCATION}
    public static final String TAG = "SplashActivity";
    /**
     * Collects the entries of needPermissions that are not yet granted; a non-empty list triggers
     * the runtime request.
     */
    private List<String> requestPermissions = new ArrayList<>();
    @BindView(R.id.iv_logo)
    ImageView appLogoImage;
    @Inject
    DataCache dataCache;
    @Inject
    SplashPresenter presenter;

    private SpHelper sp;


    private UserProtocolDialog userProtocolDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the layout must be set before setFullScreen changes the decor
        // view, and sp must exist before getUser_2 and init read preferences.
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_splash);
        setFullScreen();
        optimalHeightWithPX = getActivityHeight();
        sp = SpHelper.init(SplashActivity.this);
        // Zero when the activity is started normally; launch passes a non-zero code, and doJump
        // then only finishes this screen instead of opening MainActivity.
        requestCode = getIntent().getIntExtra("request_code", 0);
        // dataCache must already be injected here, because getUser_2 writes the restored user into
        // it and later steps read it back.
        getUser_2();
        init();
    }

    @Override
    public void daggerInit() {
        // Builds the splash component from the application-wide component and a module holding
        // this activity and sp, then fills the @Inject fields dataCache and presenter.
        DaggerSplashComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .splashModule(new SplashModule(this,this,sp))
                .build()
                .inject(this);
    }


    private void initView() {
        appLogoImage.setImageResource(R.drawable.icon_splash_logo);
    }

    private void init() {
        // Reads as false until the user accepts the protocol dialog, so a fresh install always
        // shows the dialog first.
        Boolean isFirst = sp.getBoolean("agree_protocol", false);
        if (!isFirst) { //必须同意了拥护协议才能继续
            userProtocolDialog = new UserProtocolDialog(SplashActivity.this);
            userProtocolDialog.setCallback(new UserProtocolDialog.Callback() {
                @Override
                public void sure() {
                    // After acceptance the third-party SDKs are initialized and routing continues
                    // with requestDeviceInfo directly, without the permission check the
                    // already-agreed path runs.
                    sp.markPrivacyAgreed();
                    MyApplication.getInstance().initThirdPartSdks(); //初始化其他 sdks
                    userProtocolDialog.dismiss();
                    requestDeviceInfo();
                }

                @Override
                public void cancel() {
                    userProtocolDialog.dismiss();
                    // Declining ends the whole process, so nothing after this line runs.
                    exitApp();
                }
            });
            // Guards against showing the same dialog twice.
            if (userProtocolDialog != null && !userProtocolDialog.isShowing()) {
                userProtocolDialog.show();
            }
        } else {
            // 已经同意了拥护协议
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) //Android 6.0以上的需要校验权限
                checkAndRequestPermission();
            else
                requestDeviceInfo();
        }
    }


    private void getUser_2() {
        // A user counts as logged in only when both the openid and the access token are stored;
        // with either missing, dataCache keeps no user and requestDeviceInfo later sends the user
        // to login.
        String openid = sp.getString("openid", null);
        String accessToken = sp.getString("accesstoken", null);
        if (openid == null) {
            return;
        }
        if (accessToken != null) {
            // Loads the UserInfo row keyed by openid from a new database session; if no row exists
            // the load yields null, which has the same effect as no login.
            mCurrUser = GreenDaoManager.getInstance().getMaster().newSession().getUserInfoDao().load(openid);
            dataCache.setUser(mCurrUser);
        }
    }

    /**
     * 请求手表信息
     */
    private void requestDeviceInfo() {
        // The flag defaults to true and is cleared before the guide opens, so the guide appears
        // only on the very first launch.
        boolean firsUse = PreferencesUtils.getBoolean("firstUse", true);
        if (firsUse) {
            PreferencesUtils.putBoolean("firstUse", false);
            // 新手引导
            Jump2Activity(GuideActivity.class);
            finish();
        } else {
            // Everything after this point relies on a non-null user, for example onNoPushData
            // reads its openid and token without checking.
            if (dataCache.getUser() == null) {
                startActivity(new Intent(this, ChooseLoginActivity.class));
                finish();
                return;
            }


            MqttConfig.getInstance().init(dataCache);

            // The result of the chat-group request comes back through getSuccess or getFail; an
            // exception thrown while starting it is only logged here.
            try {
                presenter.getChatGroupMembers();
                Log.d("retrofit","开始查询当前关联设备======>"+System.currentTimeMillis());
            }catch (Exception e){
                LogUtil.d("retrofit","发生了错误："+e.getMessage());
            }
        }

    }


    /**
     * Decides in openAd whether a splash ad is tried with a 5000 ms fallback, or only a 2000 ms
     * delay is used.
     */
    private boolean openAdNow = true;// 开屏广告是否开启
    /**
     * Overwritten by chooseAdverster with the provider picked from the stored ad config.
     */
    private String adverster = "YQ";// 广告提供商  用于显示 默认显示云广
    /**
     * Kept in a field so that onAdShowFinish, run later by the delay timer, can still open the
     * notification; jumpSysNotification clears it after use.
     */
    private MsgEvent systemNotificationEvent = null; // 系统通知数据


    @Override
    public void getSuccess() {
        // 请求成功 判断跳转
        try {
            // Acknowledges a notification click carried in the launching intent before any routing
            // decision is made.
            MobControlUtil.getInstance().notificationClickAck(getIntent());
            if (dataCache != null) {
                MqttConfig.getInstance().init(dataCache);
            }
            Intent intent = getIntent();
            if (intent != null) {
                String type = intent.getStringExtra("type");
                // A launch with type "systemUpdate" carries the notification as a parcelable extra
                // and goes through the ad path, ending in jumpSysNotification; any other launch is
                // handed to the presenter to look for push data.
                if (type != null && type.equals("systemUpdate")) {
                    systemNotificationEvent = intent.getParcelableExtra("notification");
                    isOpenAd();
                    openAd(openAdNow, true, systemNotificationEvent);
                } else {
                    presenter.checkPushSchemeData(getIntent());
                }
            } else {
                presenter.checkPushSchemeData(getIntent());
            }
        } catch (Exception e) {
            // Any failure while routing falls back to onVideoIdle, that is the plain ad-or-timer
            // path to the main screen.
            e.printStackTrace();
            onVideoIdle();
        }
    }

    /**
     * Run by mDelayRunnable once the splash time ends; with no stored notification,
     * jumpSysNotification falls through to jumpToMain.
     */
    public void onAdShowFinish() {
        jumpSysNotification(systemNotificationEvent);
    }

    @Override
    public void getFail() {
        //请求失败，跳转到登录界面
        Intent intent = new Intent();
        // Opens the login screen by class name and removes this screen from the back stack.
        intent.setClassName(getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        startActivity(intent);
        finish();

    }

    @Override
    public void onNoPushData() {
        // Safe to dereference the user here because requestDeviceInfo only reaches the presenter
        // when dataCache holds one.
        presenter.getVideoCallStatus(dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken());
    }

    @Override
    public void onVideoInCalling(VideoConfigResponse response) {
        // A zero width or height counts as no call in progress, so the normal splash path runs
        // instead.
        if (response.getDistinguishability_heiger() == 0 || response.getDistinguishability_width() == 0) {
            onVideoIdle();
            return;
        }
        if (dataCache != null) {
            MqttConfig.getInstance().init(dataCache); //初始化Mqtt推送
        }
        // Video type 5 is handled by dealVCOM and type 4 by dealJuphoon; any other type continues
        // as if idle.
        switch (response.getVideo_type()) {
            case 5: { //威威通
                dealVCOM(response);
                break;
            }
            case 4: { //菊风
                dealJuphoon(response);
            }
            break;
            default:
                onVideoIdle();
                break;
        }
    }

    private void dealVCOM(VideoConfigResponse response) {
        int wedth = response.getDistinguishability_width();
        int heiger = response.getDistinguishability_heiger();
        response.getAppkey();
        String videoId = response.getVideo_id();
        int limitTime = response.getLimit_time();
        int waitTime = response.getWait_time();
        String imei = response.getImei();
        // Falls back to the current user's openid when the response has no username, for example
        // null from the server becomes the stored openid.
        String username = response.getUsername() == null ? dataCache.getUser().getOpenid() : response.getUsername();
        String deviceUserName = response.getDeviceUserName();
        String password = response.getPassword();
        String platform = response.getPlatform();
        //关键代码
       VCOMSDKManager.getInstance().init(this);
       Intent intent = new Intent(this, StVideoActivity.class);
        intent.putExtra("dis_width", wedth);
        intent.putExtra("dis_height", heiger);
        intent.putExtra("watch_width", response.getWatch_distinguishability_width());
        intent.putExtra("watch_height", response.getWatch_distinguishability_heiger());
        intent.putExtra("video_id", videoId);
        intent.putExtra("limit_time", limitTime);
        intent.putExtra("wait_time", waitTime);
        intent.putExtra("video_imei", imei);
        intent.putExtra("user_account", username);
        intent.putExtra("password", password);
        intent.putExtra("device_account", deviceUserName);
        intent.putExtra("platform", platform);
        // Marks the call as incoming; recordLog uses the same constant to write the direction line
        // of the log.
        intent.putExtra("call_type", Constants.CALL_IN);
        MyApplication.putCallMediaExtra(intent, response.getCallType());
        intent.putExtra("video_vendor", response.getVideo_type()); //视频厂商
        intent.putExtra("server_address", response.getVideoServerAddress()); //服务器地址
        intent.putExtra("video_vcom_fps", response.getFps());//h264编码帧率
        intent.putExtra("video_vcom_birate", response.getBitRate());//h264编码比特率
        intent.putExtra("video_vcom_appkey", response.getAnyAppKey());// appkey
        intent.putExtra("start_type", 1);//启动类型
        // Needed because the call screen is started from a screen that finishes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When a call is already in progress no second call screen is opened, and this screen
        // still finishes.
        if (!MyApplication.getInstance().isCallIng()) {
            // The call log is written on a separate thread so the file write does not delay
            // opening the call screen.
            new Thread(() -> recordLog("MOB  requestServer", response.getVideo_id(), username, imei,
                    deviceUserName, response.getPlatform(), Constants.CALL_IN, "SplashActivity:dealVCOM", true,
                    response.getVideo_type(), response.getVideoServerAddress())).start();
            startActivity(intent);
        }
        finish();
    }

    private void dealJuphoon(VideoConfigResponse response) {
        int width = response.getDistinguishability_width();
        int high = response.getDistinguishability_heiger();
        String appkey = response.getAppkey();
        String videoId = response.getVideo_id();
        int limit_time = response.getLimit_time();
        int waitTime = response.getWait_time();
        String imei = response.getImei();
        String user_account = response.getUsername();
        String device_account = response.getDeviceUserName();
        String passwrod = response.getPassword();
        String platform = response.getPlatform();

        //关键代码
        if (JCManager.getInstance().client == null && appkey != null) {
            // The Juphoon client is created only when none exists and the response carries an app
            // key.
            MyApplication.getInstance().initJuPhoon(appkey);
            LogUtil.d("JCCLIENTLOG", "初始化菊风视频：=====>splash");
        }
        // Logs the client in with the current user's openid whenever it is not in the state the
        // code treats as logged in, so an earlier session is reused.
        if (JCManager.getInstance().client.getState() != 3) {//未登录
            JCManager.getInstance().client.login(dataCache.getUser().getOpenid(), "111111", JCManager.ASR_ADDRESS, null);
            LogUtil.d("JCCLIENTLOG", "初始化菊风视频：=====>splash 登录" + JCManager.getInstance().client.getUserId());
        }
        if (JCManager.getInstance().client != null) {
            JCManager.getInstance().client.setForeground(true);
        }

        // Carries the same call extras as dealVCOM except vendor, server address, frame rate, bit
        // rate and app key, and passes the username unchanged even when null.
        Intent intent = new Intent(this, JuPhoonVideoActivity.class);
        intent.putExtra("dis_width", width);
        intent.putExtra("dis_height", high);
        intent.putExtra("watch_width", response.getWatch_distinguishability_width());
        intent.putExtra("watch_height", response.getWatch_distinguishability_heiger());
        intent.putExtra("video_id", videoId);
        intent.putExtra("limit_time", limit_time);
        intent.putExtra("wait_time", waitTime);
        intent.putExtra("video_imei", imei);
        intent.putExtra("user_account", user_account);
        intent.putExtra("password", passwrod);
        intent.putExtra("device_account", device_account);
        intent.putExtra("platform", platform);
        intent.putExtra("call_type", Constants.CALL_IN);
        MyApplication.putCallMediaExtra(intent, response.getCallType());
        intent.putExtra("start_type", 1);//启动类型
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!MyApplication.getInstance().isCallIng()) {
            new Thread(() -> recordLog("requestServer", response.getVideo_id(), user_account, imei,
                    device_account, response.getPlatform(), Constants.CALL_IN, "SplashActivity:dealJuphoon", true,
                    response.getVideo_type(), response.getVideoServerAddress())).start();
            startActivity(intent);
        }
        finish();
    }

    private void recordLog(String pushType, String videoId, String user_account, String imei, String deviceAccount, String platform, int callType, String path, boolean b, int video_type, String videoServerAddress) {
        // Records the local time of the attempt so each log entry can be matched to a call.
        String time = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
        // Builds one "key:value" line per field; the direction line depends on callType and the
        // last line on b, which both call screens pass as true.
        StringBuilder log = new StringBuilder()
                .append("pushType:" + pushType + "\n")
                .append("direction:" + (callType == Constants.CALL_OUT ? "主动呼出callout" : "设备来电callin") + "\n")
                .append("time:" + time + "\n")
                .append("ticket==>" + "videoId:" + videoId + "\n")
                .append("phoneAccount:" + user_account + "\n")
                .append("imei:" + imei + "\n")
                .append("watchAccount:" + deviceAccount + "\n")
                .append("platform:" + platform + "\n")
                .append("path:" + path + "\n")
                .append("serverAddress:" + videoServerAddress + "\n")
                .append("vendor:" + MyApplication.getVideoVendor(video_type) + "\n")
                .append("参数校验结果:" + (b ? "参数校验成功 允许发起通话" : "参数校验失败 不跳转视频通话界面") + "\n");
        // The video log is filed under the device IMEI.
        TxLogUtil.getInstance().writeVideoLog(imei, log.toString());
    }

    @Override
    public void onVideoIdle() {
        // Passing no notification means the timer or the ad ends in jumpToMain.
        openAd(openAdNow, false, null);
    }

    /**
     * Set in onCreate from getActivityHeight.
     */
    private int optimalHeightWithPX; //屏幕可用的高
    private final static int MAX_HEIGHT_LOGO = 200;
    private final static int MIN_HEIGHT_LOGO = 80;

    /**
     * 获取屏幕可用高度
     *
     * @return 屏幕高度，单位为 px
     */
    private int getActivityHeight() {
        //获取状态栏高度
        int statusBarHeight = getStatusBarHeight(this);
        //获取屏幕可用高度
        int activityHeight = DimenUtils.getScreenHeight(this);
        // The status bar height is only logged; the returned value is the full screen height from
        // DimenUtils.
        Log.e(TAG, "resetLayoutSize statusBarHeight:" + statusBarHeight
                + ", activityHeight:" + activityHeight);
        return activityHeight;
    }

    private static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; if the identifier is 0, getDimensionPixelSize
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Delay task built in openAd; it sets canJump and calls onAdShowFinish, and onAdDisplay or
     * chooseAdverster can cancel it.
     */
    private Runnable mDelayRunnable;
    /**
     * Two-step gate used by jumpToMain: the first call only sets it to true and a later call
     * actually jumps, while onPause resets it so no jump happens in the background.
     */
    public boolean canJump = false;
    private boolean isClicked = false;
    private final static String SKIP_TEXT = "点击跳过 %d";

    private static final float CONTAINER_WIDTH_HEIGHT_RATE = 0.6666667F;
    private static final float MIN_HEIGHT_RATE = 0.75f;
    private static final int REQUEST_PERSSION_CODE = 201;
    private static final boolean IS_SHOW_STATUS_BAR = false;

    private void setFullScreen() {
        // On Android 10 and later the window may draw into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // setSystemUiVisibility replaces the whole flag set rather than adding to it, so this
        // immersive set is what remains on every API level.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    @BindView(R.id.rl_ad_container)
    FrameLayout rlContainer;
    private YdSpread ydSpread;
    @BindView(R.id.skip_view)
    TextView skipButton;


    private void requestYdAdersting() {
        // The skip button is hidden while this provider's ad is requested.
        if (null != skipButton) {
            skipButton.setVisibility(View.GONE);
        }
        // The ad object is built once and reused for later requests; onDestroy releases it.
        if (ydSpread == null) {
            YdSpread.Builder builder = new YdSpread.Builder(this)
                    .setKey("YOUR_YD_SPREAD_KEY")
                    .setContainer(rlContainer)
                    .setSpreadLoadListener(new SpreadLoadListener() {
                        @Override
                        public void onADLoaded(SpreadAd ad) {
                            // The loaded ad is shown in the same container it was built with.
                            ad.show(rlContainer);
                        }
                    })
                    .setSpreadListener(new AdViewSpreadListener() {
                        @Override
                        public void onAdFailed(YdError ydError) {
                            LogUtil.e(TAG, requestCode + "YunJingAd ydError" + ydError.getMsg());
                            // Sets an application-wide flag after a failed ad, then leaves at
                            // once, because canJump is set just before jumpToMain.
                            SoltelixWatchApplicatiion.YUNQING_HOME_AD_XP_ID_BOOLEAM = true;
                            canJump = true;
                            jumpToMain();
                        }

                        @Override
                        public void onAdDisplay() {
                            // Once the ad is visible the fallback timer is cancelled, so only
                            // onAdClose or onAdFailed ends the splash.
                            if (mDelayRunnable != null) {
                                handler.removeCallbacks(mDelayRunnable);
                            }
                        }

                        @Override
                        public void onAdClose() {
                            LogUtil.d(TAG, "YunJingAd关闭");
                            canJump = true;
                            jumpToMain();
                        }

                        @Override
                        public void onAdClick(String clickUrl) {
                            // Clearing the gate means a jumpToMain call while the user is away
                            // after the click only sets the gate, and onResume completes the jump.
                            canJump = false;
                            LogUtil.d(TAG, "YunJingAd点击");
                        }
                    });

            ydSpread = builder.build();
        }
        ydSpread.requestSpread();
        // Time of the request, used by onResume to measure how long the splash has been shown.
        fetchSplashADTime = System.currentTimeMillis();
    }

    private long fetchSplashADTime = 0;


    private void checkAndRequestPermission() {
        // Only permissions not yet granted are added, so already-granted ones never reach the
        // system dialog.
        for (int i = 0; i < needPermissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, needPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions.add(needPermissions[i]);
            }
        }
        // With nothing to request, routing continues straight away as if every permission were
        // granted.
        if (requestPermissions.isEmpty() || requestPermissions.size() == 0) {
            //若无可申请的危险权限，直接执行后续操作
            requestDeviceInfo();
        } else {
            //若有危险权限需要申请，则执行动态申请
            ActivityCompat.requestPermissions(this, requestPermissions.toArray(new String[requestPermissions.size()]), REQUEST_PERSSION_CODE);
            //申请权限: 系统会弹出权限许可对话框
            ActivityCompat.requestPermissions(this,
                    requestPermissions.toArray(new String[requestPermissions.size()]),
                    REQUEST_PERSSION_CODE);
        }
    }


    private int requestCode;//请求码

    /**
     * Lets other screens reopen the splash with a non-zero code; doJump then finishes without
     * opening MainActivity, so the caller's screen shows again.
     */
    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("request_code", requestCode);
        context.startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays false unless grantResults is non-empty and every entry is granted, so an empty
        // result counts as a denial.
        boolean isAllGranted = false;
        //只要有一个权限被拒绝，就会提示用户引导去设置打开权限
        if (needPermissions == null || needPermissions.length == 0) {
            //若无可申请的危险权限，直接执行后续操作
            requestDeviceInfo();
            return;
        }
        // For example results {GRANTED, DENIED} end the loop at the second entry with false, while
        // {GRANTED, GRANTED} give true.
        if (grantResults.length != 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
                isAllGranted = true;
            }
        }
        if (requestCode == REQUEST_PERSSION_CODE && isAllGranted) {
            requestDeviceInfo();
        } else {
            //用户拒绝权限申请
            Toast.makeText(this, "缺少必要的权限！请打开所需要的权限。", Toast.LENGTH_LONG).show();
            //引导用户到权限设置界面设置权限
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's system settings page so the user can grant permissions by hand, and
            // the splash closes.
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onJumpMain() {
        // Setting the gate first makes jumpToMain jump at once instead of only arming it.
        canJump = true;
        jumpToMain();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any jumpToMain while the screen is in the background only sets the gate back to true, so
        // the jump waits for onResume.
        canJump = false;
        isLeftActivity = true;
    }

    private boolean isLeftActivity = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen as in the foreground again.
        isLeftActivity = false;
        Log.d("onResume", "onResume：" + isClicked);
        // If a jump was requested while the screen was away, it happens now; for example the ad
        // closes while the screen is paused, jumpToMain sets canJump, and this line jumps.
        if (isClicked || canJump) {
            doJump();
        } else if (canJump) {
            long currentTime = System.currentTimeMillis();
            long lastCreateTime = currentTime - fetchSplashADTime;
            long delay = lastCreateTime > minSplashTimeWhenOpenAD ? 0 : (minSplashTimeWhenOpenAD - lastCreateTime);
            if (mDelayRunnable != null) {
                handler.removeCallbacks(mDelayRunnable);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doJump();
                }
            }, delay);
        }
        // Arms the gate so the next jumpToMain jumps immediately while the screen is visible.
        canJump = true;
    }

    /**
     * 禁用BACK、HOME
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true so the back key cannot leave the splash before routing decides where to go.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doJump() {
        // MainActivity is opened and the analytics event recorded only for a normal launch; every
        // call then finishes the splash.
        if (requestCode == 0) {
            MainActivity.launch(this);
            MtaUtils.jumpEventStart(SplashActivity.this, "jumpHomeEvent", "进入首页");
        }
        finish();
    }

    /**
     * Opens the main screen with the device and push type taken from the event, so it can show
     * that device.
     */
    private void jumpPushMain(String imei, String type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("currentImei", imei);
        intent.putExtra("push_type", type);
        intent.putExtra("start_type", 1);
        jumpActivity(intent);
    }

    /**
     * Goes to main straight away without the canJump gate or the requestCode check.
     */
    private void jumpMain() {
        Log.d("BirdgeActivity", "跳转首页");
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    private void jumpToMain() {
        // The first call arms the gate and the second one jumps; callers that set canJump to true
        // just before calling get an immediate jump.
        if (canJump) {
            doJump();
        } else {
            canJump = true;
        }
    }

    @Override
    public void onHasPushData(String type, MqttEvent mqttEvent, MsgEvent... msgEvent) {
        // A missing type or event leaves as if there were no push.
        if (type == null || mqttEvent == null) {
            canJump = true;
            jumpToMain();
            return;
        }
        // Cases that read msgEvent[0] need at least one MsgEvent passed; the chat, rail, group and
        // location cases only use mqttEvent.
        switch (type) {
            case "chatGroupMessage": {
                Intent messageIntent = new Intent(this, ChatActivity.class);
                messageIntent.putExtra("groupId", mqttEvent.getGroupid());
                messageIntent.putExtra("imei", mqttEvent.getImei());
                // The group id, IMEI and group type together decide single or group chat.
                boolean is_group_chat = ChatPushTarget.isGroupChat(mqttEvent.getGroupid(), mqttEvent.getImei(), mqttEvent.getGroupType());
                messageIntent.putExtra("is_group_conver", is_group_chat);  //跳转单聊 否则群聊
                messageIntent.putExtra("chat_group_type", mqttEvent.getGroupType()); //同步聊天记录需要
                messageIntent.putExtra("start_type", 1);
                jumpActivity(messageIntent);
                break;
            }

            case "deviceEnterRail":
            case "deviceLeaveRail": {
                jumpMain();
                return;
            }

            // These two types go through the gate, so they jump only if the gate is already armed
            // and otherwise wait for a later call.
            case "chatGroupRemove":
            case "chatGroupEnter": {
                jumpToMain();
                return;
            }

            case "deviceNowLocation":
            case "chatGroupDisband": {
                jumpPushMain(mqttEvent.getImei(), mqttEvent.getType());
                return;
            }
            // The unbind flow runs only when the event's openid equals the logged-in user's
            // openid.
            case "unbind": {
                // An unbind meant for another account is ignored, and the user goes to main.
                if (!msgEvent[0].getOpenid().equals(dataCache.getUser().getOpenid())) {
                    jumpMain();
                    return;
                }
                DeviceInfo deviceInfo = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(msgEvent[0].getImei());
                SpHelper sp = SpHelper.init(MyApplication.getContext());
                // The stored password is removed before the screen for the unbound device opens.
                sp.remove("password");
                Intent unicomIntent = new Intent(this, WXEntryActivity.class);
                unicomIntent.putExtra("currentImei", msgEvent[0].getImei());
                unicomIntent.putExtra("start_type", 1);
                Intent intentFilter = new Intent();//添加任意filter
                intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
                jumpActivity(unicomIntent);
                return;
            }
            // SMS and SOS pushes open the same message screen on page 0 for the device.
            case "sms": {
                Intent intent = new Intent(this, MsgActivity.class);
                intent.putExtra("currentImei", msgEvent[0].getImei());
                intent.putExtra("start_type", 1);
                intent.putExtra("page", 0);
                jumpActivity(intent);
                return;
            }
            case "sos": {
                Intent intent = new Intent(this, MsgActivity.class);
                intent.putExtra("currentImei", msgEvent[0].getImei());
                intent.putExtra("start_type", 1);
                intent.putExtra("page", 0);
                jumpActivity(intent);
                return;
            }
            // These types reuse the main screen with the device IMEI and push type from the
            // message event.
            case "reject":
            case "unfriend":
            case "setDataFlow":
            case "updateDataFlow":
                jumpPushMain(msgEvent[0].getImei(), msgEvent[0].getType());
                return;
            // Opens the traffic screen for the device named in the event.
            case "CostFlow": {
                Intent intent = new Intent(this, CheckTrafficActivity.class);
                intent.putExtra("currentImei", msgEvent[0].getImei());
                intent.putExtra("start_type", 1);
                intent.putExtra("page", 0);
                jumpActivity(intent);
                return;
            }
            // Opens the photo screen for the device named in the event.
            case "photograph": {
                Intent intent = new Intent(this, TakePhotoActivity.class);
                intent.putExtra("currentImei", msgEvent[0].getImei());
                intent.putExtra("start_type", 1);
                jumpActivity(intent);
                return;
            }
            case "systemUpdate": {
                // isOpenAd runs before openAdNow is read, and with ads on the notification is
                // stored and opened after the ad or timer.
                isOpenAd();
                if (openAdNow) {
                    systemNotificationEvent = msgEvent[0];
                    openAd(openAdNow, true, systemNotificationEvent);
                    return;
                }
                jumpSysNotification(msgEvent[0]);
                return;
            }
            // Reads the video type and then falls through to default, so a video push also opens
            // the main screen.
            case "video": //视频画像，按默认方式进入首页
                msgEvent[0].getVideo_type();
            default:
                jumpMain();
                return;
        }
    }

    /**
     * 请求系统通知 判断跳转
     */

    private void jumpSysNotification(MsgEvent systemNotificationEvent) {
        Log.d(TAG, "jumpSysNotification:" + systemNotificationEvent);
        // With an event the message screen opens on page 1 with its id; with null, the gate
        // decides whether main opens now.
        if (systemNotificationEvent != null) {
            Log.d(TAG, "messageId:" + systemNotificationEvent);
            Intent intent = new Intent(this, MsgActivity.class);
            intent.putExtra("start_type", 1);
            intent.putExtra("page", 1);
            intent.putExtra("notifyId", systemNotificationEvent.getId());
            intent.putExtra("has_new_sys_notify", true);
            startActivity(intent);
            this.finish();
            // Cleared after use so the stored notification is not opened a second time.
            this.systemNotificationEvent = null;
        } else {
            jumpToMain();
        }
    }
    private void jumpActivity(Intent intent) {
        // NEW_TASK is added because this screen finishes right after starting the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        //必须要dialog消失，否则会异常抛出
        if (userProtocolDialog != null && userProtocolDialog.isShowing()) {
            // Dismissing before super.onDestroy keeps the dialog window from outliving the
            // activity.
            userProtocolDialog.dismiss();
        }
        userProtocolDialog = null;
        super.onDestroy();
        if (null != ydSpread) {
            ydSpread.destroy();
        }
        // Removes every pending task, including mDelayRunnable, so no timer runs navigation on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 退出程序
     */
    public void exitApp() {
        //退出程序
        Process.killProcess(Process.myPid());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void titleInit() {

    }

    /**
     * Bound to the main looper so delayed tasks run on the UI thread and may start activities.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Splash time in milliseconds when no ad is shown.
     */
    private int minSplashTimeWhenClose = 2000;
    /**
     * Fallback time in milliseconds while an ad is being tried; onResume also uses it to work out
     * the remaining delay.
     */
    private int minSplashTimeWhenOpenAD = 5000;

    /**
     * Arms a timer that ends in onAdShowFinish; with ads on it waits 5000 ms unless the chosen
     * provider cancels or shortens it, and with ads off it waits 2000 ms.
     */
    private void openAd(boolean openTag, boolean isFromPushOrService, MsgEvent systemNotificationEvent) {
        Log.i("ceshi", "openAd == " + openTag);
        // A new task is built on each call; only the latest is held in mDelayRunnable for
        // cancelling.
        mDelayRunnable = new Runnable() {
            @Override
            public void run() {
                canJump = true;
                onAdShowFinish();
            }
        };
        if (openTag) {
            try {
                // The fallback is posted before the provider is chosen, so a provider that never
                // reports back still lets the splash end after 5000 ms.
                handler.postDelayed(mDelayRunnable, minSplashTimeWhenOpenAD);
                chooseAdverster();
            } catch (Exception e) {
                // If choosing or requesting the ad throws, routing happens at once: to the
                // notification when one came with the push, otherwise to main.
                canJump = true;
                if (isFromPushOrService) {
                    jumpSysNotification(systemNotificationEvent);
                } else {
                    jumpToMain();
                }
            }
        } else {
            handler.postDelayed(mDelayRunnable, minSplashTimeWhenClose);
        }

    }

    private void chooseAdverster() throws ParseException {
        // Picks the provider from the stored config; an empty result means no ad window is open
        // now.
        adverster = getAdverster();
        switch (adverster) {
            case "WH":
                requestWHCOPEAdSpread();
                break;
            case "YQ":
                requestYdAdersting();
                break;
            case "GDT":
                requestGDTAdSpread();
                break;
            // With no matching provider the 5000 ms fallback is replaced by the 2000 ms one, so
            // for example an empty config leaves the splash after about 2 seconds.
            default:
                handler.removeCallbacks(mDelayRunnable);
                handler.postDelayed(mDelayRunnable, minSplashTimeWhenClose);
        }
    }

    private String getAdverster() throws ParseException { //获取广告商
        // The config is a JSON string saved in preferences; an empty value skips parsing and
        // returns "".
        String adConfig = sp.getString("ad_config", "");
        if (adConfig != null && !TextUtils.isEmpty(adConfig)) {
            AdConfigResponse adConfigResponse = new Gson().fromJson(adConfig, AdConfigResponse.class);
            List<AdConfigResponse.AdListBean> adList = adConfigResponse.getAdList();
            if (adList != null && adList.size() != 0) {
                long curTime = System.currentTimeMillis();
                for (AdConfigResponse.AdListBean config : adList) {
                    // Only GDT and YQ entries are checked, and the first one whose window contains
                    // now wins, so list order decides between overlapping entries.
                    if (config.getAdverster_name().equals("GDT") || config.getAdverster_name().equals("YQ")) {
                        long start = forTime(config.getAd_start());//开始时间
                        long end = forTime(config.getAd_finish());//结束时间
                        // For example ad_start "08:00" and ad_finish "22:00" at 13:00 give today's
                        // 08:00:00 and 22:00:00 in milliseconds, 13:00 falls between them, and the
                        // entry's name is returned.
                        if ((curTime >= start) && (curTime <= end)) {
                            String adv = getAdv(config);
                            LogUtil.d(TAG,"adv："+adv);
                            return adv;
                        } else {
                            LogUtil.d(TAG,"开始时间：" + startTime + "  结束时间：" + endTime);
                        }
                    }
                }
            }
        }
        // Reached when there is no config, no list or no open window.
        LogUtil.d(TAG,"adv："+"");
        return "";
    }

    /**
     * Maps a provider name to the same string; any unknown name becomes "WH".
     */
    private String getAdv(AdConfigResponse.AdListBean config) {
        String advId;
        switch (config.getAdverster_name()) {
            case "WH":
                advId = "WH";
                break;
            case "YQ":
                advId = "YQ";
                break;
            case "GDT":
                advId = "GDT";
                break;
            case "YB":
                advId = "YB";
                break;
            default:
                advId = "WH";
                break;
        }
        return advId;
    }

    private long startTime = 0;
    private long endTime = 0;

    /**
     * Turns an "HH:mm" string into epoch milliseconds for today in the device time zone by adding
     * today's date and ":00" seconds.
     */
    private long forTime(String timeInter) {
        String dateString = DateFormat.format("yyy-MM-dd", new Date()).toString();
        String time = dateString + " " + timeInter + ":00";
        LogUtil.d(TAG,"time:" + time);
        long s = 0;
        try {
            // A parse failure leaves 0, so as a start time it sets no lower bound and as an end
            // time no current time falls in the window.
            s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.w(TAG, "转换异常" + time + " "+e.getMessage());
        }
        return s;
    }

    /**
     * Only logs the choice, so the 5000 ms fallback posted in openAd ends the splash.
     */
    private void requestWHCOPEAdSpread() {
        LogUtil.d("MainActivity", "当前采用广告：=====>万汇");

    }

    /**
     * Shows the skip button; the 5000 ms fallback posted in openAd remains the exit.
     */
    private void requestGDTAdSpread() {
        if (null != skipButton) {
            skipButton.setVisibility(View.VISIBLE);
        }
    }
}
