/*
 * Lets the user start an outgoing video or voice call to the current device, and shows that
 * device's avatar and name, a grid of the family members in the call list, and renewal details. A
 * tap on the call button checks permissions, then does one of two things: it submits a call
 * duration that was stored earlier and not yet reported, or it asks the presenter for call account
 * details. A success answer goes to one of two vendors. Type 4 logs in the JCClient and waits for
 * a JCLoginEvent before opening JuPhoonVideoActivity. Type 5 logs in to the VCOM SDK, joins a
 * conference, and opens StVideoActivity from the conference callback. The call button's enabled
 * state blocks repeat requests, and the pending Intent and channelId are kept in fields between
 * the request and the asynchronous callback that uses them.
 */
package com.midezo.deviceinfo.activity.video_call;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.juphoon.cloud.JCClient;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.addorsubtract_families.AddOrSubtractFamilyActivity;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.activity.video_call.vcom.st.StVideoActivity;
import com.midezo.deviceinfo.adpter.FamilyVideoAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCallLocalUserStatusEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.garreza.mediasdk.VComSDKEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallActivity extends BasePresenterActivity<VideoCallPersenter> implements VideoCallContract.IView, FamilyVideoAdapter.OnSubtractOptionClickListener, FamilyVideoAdapter.OnAddOptionClickListener, VComSDKEvent {
    /**
     * Request code for the call screen that returns total and wait durations, handled in
     * onActivityResult.
     */
    private final int REQUEST_CODE = 1111;
    /**
     * Request codes for the member add and remove screens. A successful result from either reloads
     * the family list.
     */
    private final int REQUEST_ADD_MEMEBER = 1112;
    private final int REQUEST_SUBTRACT_MEMEBER = 1113;
    @BindView(R.id.iv_video_header)
    RoundedImageView rivVideoHeader;
    @BindView(R.id.tv_nick_video)
    TextView tvNickVideo;
    @BindView(R.id.rv_family_video)
    RecyclerView rvFamilyVideo;
    @BindView(R.id.f_video_call)
    FilletButton fbVideoCall;
    @BindView(R.id.tv_over_time)
    TextView tvOverTime;
    @BindView(R.id.ll_re_new)
    LinearLayout llReNew;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;
    @BindView(R.id.btn_renew)
    LinearLayout btnRenew;
    private FamilyVideoAdapter familyVideoAdapter;
    /**
     * Backs the grid adapter and is rebuilt by showVideoFamilyList. It holds the checked members
     * followed by an add tile and a subtract tile, and onSubtractOptionClick depends on those two
     * trailing tiles.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> checkedFamilies;
    /**
     * Members not yet in the call list. It is sent to the add screen and also selects which
     * trimming branch onSubtractOptionClick uses.
     */
    private ArrayList<VideoFamilyResponse.UuidListBean> uncheckedFamilies;
    private SpHelper sp;
    private VideoCallResponse videoCallResponse;
    /**
     * The device's supported call type, read once in onCreate. Only the value 4 lets
     * showReNewMessage show the expiry and renewal views.
     */
    private int provider;
    private String videoId;
    /**
     * Last renewal answer from the presenter, stored by showReNewMessage.
     */
    private ReNewResponse reNewResponse;
    //聚风REQUEST_JUPHOONCALL_OUT
    private final int REQUEST_JUPHOON_VIDEO = 1116;
    /**
     * Request code for the StVideoActivity call screen, started from OnConferenceResult.
     */
    private final int REQUEST_VCOM_VIDEO = 1117;
    /**
     * Request code for the app settings screen opened after a denied permission request, and the
     * code checked in onRequestPermissionsResult.
     */
    private final int REQUEST_VIDEO_CALL_PERMISSION = 10086;
    /**
     * Loaded from preferences in onCreate. Once true, the auto-start dialog is never shown again.
     */
    private boolean aleardyRequestPermission = false;
    /**
     * Built by dealWithJumpJuphoon and started by onJuPhoonLogin once the login event arrives. It
     * is cleared after the call screen returns, so a later login event starts nothing.
     */
    private Intent juPhoonIntent = null;
    /**
     * Credentials from the last type 4 answer, used for the JCClient login.
     */
    private String deviceAccount = null, userAccount = null, userPassword = null;
    /**
     * Camera and microphone are needed for video. permissionsForCall cuts this to the microphone
     * alone for voice calls.
     */
    private String needPermission[] = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Comes from the launching Intent's "call_media" extra, with video as the default. It drives
     * the button text and dialog text, the permissions requested, the API call type, and the extra
     * passed to both call screens.
     */
    private int callMedia = Constants.VIDEO_CALL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before dataCache, greenDaoManager or mPresenter are used two lines
        // below. EventBus registration lets onJuPhoonLogin receive the JCLoginEvent. The lists
        // must exist before initView adds the placeholder add tile.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call);
        callMedia = getIntent().getIntExtra("call_media", Constants.VIDEO_CALL);
        DaggerVideoCallComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        EventBus.getDefault().register(this);
        checkedFamilies = new ArrayList<>();
        uncheckedFamilies = new ArrayList<>();
        provider = dataCache.getDevice().getSupportVideoCall();
        initView();
        sp = SpHelper.init(this);
        mPresenter.getVideoFamilies();
        // sp is set just before this read. The read must come before checkSDKOBackStartPermission,
        // which checks the flag.
        aleardyRequestPermission = sp.getBoolean("request_white_info", false);
        checkSDKOBackStartPermission();

    }

    /**
     * Runs only on API levels above O and only while the preference flag is false. Both dialog
     * buttons set the flag, so the dialog appears at most once per install, whichever button is
     * pressed.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void checkSDKOBackStartPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            if (!aleardyRequestPermission) {
                DialogUtils.showNormalDialog(VideoCallActivity.this, "自启动申请", "为方便视频通话，\"" + getResources().getString(R.string.app_name) + "\"申请开启应用自启动、后台弹窗以及锁屏显示权限。 \n权限 >单项权限", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Opens this app's system details page so the user can grant the
                        // auto-start and pop-up permissions by hand. NEW_TASK is added because the
                        // Intent is started from a dialog callback.
                        Intent autoStartServiceIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        autoStartServiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        autoStartServiceIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        startActivity(autoStartServiceIntent);
                        sp.putBoolean("request_white_info", true);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        sp.putBoolean("request_white_info", true);
                    }
                });
            }
        }
    }

    /**
     * Fills the header from the cached device and sets up the five-column member grid. The renewal
     * views start hidden and only showReNewMessage can reveal them.
     */
    private void initView() {
        int resId = R.drawable.icon_boy_head_portrait;
        // Any sex value other than "girl" keeps the boy portrait as both placeholder and error
        // image.
        if (dataCache.getDevice().getSex().equals("girl")) {
            resId = R.drawable.icon_girl_head_portrait;
        }
        // An empty avatar URL is passed to Picasso as null, which makes it show the placeholder
        // portrait without making a request.
        Picasso.with(this).load(TextUtils.isEmpty(dataCache.getDevice().getAvator()) ? null : dataCache.getDevice().getAvator()).placeholder(resId).error(resId).into(rivVideoHeader);
        tvNickVideo.setText(dataCache.getDevice().getName());
        // On first draw the list is still empty, so the grid gets a lone add tile until
        // showVideoFamilyList replaces the contents.
        if (checkedFamilies == null || checkedFamilies.size() == 0) {
            VideoFamilyResponse.UuidListBean addBean = new VideoFamilyResponse.UuidListBean();
            addBean.setOption("add_video_memeber");
            checkedFamilies.add(addBean);
        }
        // Reads the width from the layout params, not the measured width, because the view is not
        // measured yet. The layout must give the RecyclerView a fixed pixel width, since
        // MATCH_PARENT or WRAP_CONTENT would be negative here.
        int widthPixels = rvFamilyVideo.getLayoutParams().width - rvFamilyVideo.getPaddingLeft() - rvFamilyVideo.getPaddingRight();
        familyVideoAdapter = new FamilyVideoAdapter(this, checkedFamilies, widthPixels);
        familyVideoAdapter.setOnAddOptionClickListener(this);
        familyVideoAdapter.setOnSubtractOptionClickListener(this);
        llReNew.setVisibility(View.GONE);
        tvOverTime.setVisibility(View.GONE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        rvFamilyVideo.setLayoutManager(gridLayoutManager);
        rvFamilyVideo.setAdapter(familyVideoAdapter);
        if (null != fbVideoCall) {
            // Only voice calls change the button label. Video keeps the label set in the layout.
            if (isVoiceCall())
                fbVideoCall.setText(getString(R.string.voice_call_title));
        }
    }

    @Override
    public int getTitleText() {
        // Applies the same voice-or-video rule as isVoiceCall but reads the Intent directly.
        if (getIntent() != null && (getIntent().getIntExtra("call_media", Constants.VIDEO_CALL) == Constants.VOICE_CALL)) {
            return R.string.voice_call_title;
        } else {
            return R.string.video_call_title;
        }
    }

    private boolean isVoiceCall() {
        return callMedia == Constants.VOICE_CALL;
    }

    private int apiCallType() {
        // The value sent to the account requests: 1 for voice, 0 for video.
        return isVoiceCall() ? 1 : 0;
    }

    /**
     * Voice needs only the microphone, so a voice caller is never asked for the camera.
     */
    private String[] permissionsForCall() {
        if (isVoiceCall()) {
            return new String[]{Manifest.permission.RECORD_AUDIO};
        } else {
            return needPermission;
        }
    }

    @OnClick({R.id.f_video_call, R.id.btn_renew})
    public void onVideoClick(View view) {

        // If a permission is missing it is requested, and a denial opens the settings page. A
        // grant starts nothing here, so the call begins on the next tap.
        if (view.getId() == R.id.f_video_call) {
            if (!RxPermissionUtils.checkNeedPermission(this, permissionsForCall())) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(permissionsForCall()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (!aBoolean) {
                            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                            startActivityForResult(localIntent, REQUEST_VIDEO_CALL_PERMISSION);
                        }
                    }
                });
            } else {
                // A non-empty videoId on the stored device record means an earlier call's duration
                // is still unreported. That duration is submitted instead of starting a call, and
                // showPushTotalDuration then clears the record, so the next tap requests a new
                // account.
                DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
                if (TextUtils.isEmpty(deviceInfo.getVideoId())) {
                    // Only types 4 and 5 send a request, but the button is disabled for any type
                    // once the user confirms.
                    DialogUtils.showNormalDialog(this, isVoiceCall() ? "语音通话" : getResources().getString(R.string.video_call_title), isVoiceCall() ? "确定与宝贝语音通话？" : getResources().getString(R.string.sure_video_call), "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (deviceInfo.getSupportVideoCall() == 4) {
                                mPresenter.requestJuPhoonAccount(apiCallType());
                            } else if (deviceInfo.getSupportVideoCall() == 5) {
                                mPresenter.requestVCOMAccount(apiCallType());
                            }
                            // Disabled until the account request answers, which blocks a second
                            // request from a double tap. It is re-enabled in
                            // requestVideoPermissionSuccess (type 5: in the VCOM login and
                            // conference failure callbacks), requestVideoPermissionFailed and
                            // onResume.
                            fbVideoCall.setEnabled(false);
                        }
                    }, null);
                } else {
                    //处理数据
                    if (deviceInfo.getSupportVideoCall() == 4) {
                        // The two calls differ only in the last argument, which is true only for
                        // type 4 devices.
                        mPresenter.submitTotalDuration(deviceInfo.getVideoTime(), false, deviceInfo.getVideoId(), deviceInfo.getWaitDuration(), true);
                    } else {
                        mPresenter.submitTotalDuration(deviceInfo.getVideoTime(), false, deviceInfo.getVideoId(), deviceInfo.getWaitDuration(), false);
                    }

                }
            }

        }
    }

    private boolean isSelfInList(ArrayList<VideoFamilyResponse.UuidListBean> checkedFamilies) {
        List<VideoFamilyResponse.UuidListBean> newArray = null;
        if ((this.uncheckedFamilies != null && this.uncheckedFamilies.size() == 0)) {
            newArray = checkedFamilies.subList(0, this.checkedFamilies.size() - 1);
        } else if ((this.checkedFamilies != null && this.checkedFamilies.size() != 0)
                && (this.uncheckedFamilies != null && this.uncheckedFamilies.size() != 0)) {
            newArray = checkedFamilies.subList(0, this.checkedFamilies.size() - 2);
        }
        if (newArray != null && !newArray.isEmpty()) {
            for (VideoFamilyResponse.UuidListBean uuidListBean : newArray) {
                if (uuidListBean != null && !uuidListBean.getUuid().isEmpty()) {
                    if (uuidListBean.getUuid().equals(sp.getString("device_id", ""))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Response types other than 4 and 5 start nothing, but the button is still re-enabled. For
     * type 5 the button stays disabled until the VCOM login or conference result arrives.
     */
    @Override
    public void requestVideoPermissionSuccess(VideoCallResponse videoCallResponse) {
        // Routes by the type in the server answer, not by the stored device type, so the answer
        // decides which vendor flow runs.
        if (videoCallResponse.getVideo_type() == 4) {
            dealWithJumpJuphoon(videoCallResponse);
        } else if (videoCallResponse.getVideo_type() == 5) {
            dealWithJumpVCOM(videoCallResponse);
        }
        if (null != fbVideoCall && videoCallResponse.getVideo_type() != 5) {
            fbVideoCall.setEnabled(true);
        }
    }

    /**
     * Keeps the button disabled across the asynchronous VCOM login and conference steps. The call
     * log is written on a background thread so file output does not delay the login.
     */
    private void dealWithJumpVCOM(VideoCallResponse videoCallResponse) {
        fbVideoCall.setEnabled(false);
        new Thread(() -> {
            recordLog(videoCallResponse);
        }).start();
        jumpVCOM(videoCallResponse);
    }

    String channelId = "";

    private void jumpVCOM(VideoCallResponse videoCallResponse) {
        // Kept in a field because OnLoginSystem must join the same conference after an
        // asynchronous login.
        channelId = videoCallResponse.getVideo_id();
        // Built now but started only from OnConferenceResult once the conference is created, so it
        // is held in the vcomIntent field.
        vcomIntent = new Intent(this, StVideoActivity.class);
        vcomIntent.putExtra("dis_width", videoCallResponse.getDistinguishability_width());
        vcomIntent.putExtra("dis_height", videoCallResponse.getDistinguishability_heiger());
        vcomIntent.putExtra("watch_width", videoCallResponse.getWatch_distinguishability_width());
        vcomIntent.putExtra("watch_height", videoCallResponse.getWatch_distinguishability_heiger());
        vcomIntent.putExtra("video_id", videoCallResponse.getVideo_id());
        vcomIntent.putExtra("limit_time", videoCallResponse.getLimit_time());
        vcomIntent.putExtra("wait_time", videoCallResponse.getWait_time());
        vcomIntent.putExtra("video_imei", videoCallResponse.getImei());
        vcomIntent.putExtra("user_account", videoCallResponse.getUsername());
        vcomIntent.putExtra("password", videoCallResponse.getPassword());
        vcomIntent.putExtra("device_account", videoCallResponse.getDeviceUserName());
        vcomIntent.putExtra("call_type", Constants.CALL_OUT);
        vcomIntent.putExtra("call_media", callMedia);
        vcomIntent.putExtra("platform", videoCallResponse.getPlatform());
        vcomIntent.putExtra("video_vendor", videoCallResponse.getVideo_type());
        vcomIntent.putExtra("server_address", videoCallResponse.getVideoServerAddress());
        vcomIntent.putExtra("video_vcom_fps", videoCallResponse.getFps());
        vcomIntent.putExtra("video_vcom_birate", videoCallResponse.getBitRate());
        vcomIntent.putExtra("video_vcom_appkey", videoCallResponse.getAppkey());

        // Creates the SDK engine on first use, so the logout, status check and login calls below
        // always have an engine.
        if (VCOMSDKManager.getInstance().getSdkEngine() == null) {
            VCOMSDKManager.getInstance().init(this);
        }
        // After logOut, joinConference runs directly only if the manager still reports a login.
        // Otherwise login is called and the join happens in OnLoginSystem.
        VCOMSDKManager.getInstance().logOut();
        if (VCOMSDKManager.getInstance().getLoginStatus()) {
            VCOMSDKManager.getInstance().joinConference(channelId, "", "");
        } else {
            // Uses a fixed fallback server address when the answer has none.
            VCOMSDKManager.getInstance().login(videoCallResponse.getUsername(), videoCallResponse.getVideoServerAddress() == null ? "203.0.113.1:8030" : videoCallResponse.getVideoServerAddress(), videoCallResponse.getAppkey(), 0, "");
        }
        // Registers this activity for SDK events, so OnLoginSystem and OnConferenceResult reach
        // it. onDestroy and OnConferenceResult remove it again.
        VCOMSDKManager.getInstance().setEventCallback(this);
    }

    /**
     * Builds a multi-line record of the call details, one field per line, and appends it to the
     * video log filed under the cached device's IMEI rather than the IMEI in the answer.
     */
    private void recordLog(VideoCallResponse response) {
        String timeString = "time:" + DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + "\n";
        String ticketString = "ticket==>videoId:" + response.getVideo_id() + "\n";
        String accountString = "phoneAccount:" + response.getUsername() + "\n";
        String imeiString = "imei:" + response.getImei() + "\n";
        String watchAccountString = "watchAccount:" + response.getDeviceUserName() + "\n";
        String platformString = "platform:" + response.getPlatform() + "\n";
        String serverString = "serverAddress:" + response.getVideoServerAddress() + "\n";
        String vendorString = "vendor:" + MyApplication.getVideoVendor(response.getVideo_type()) + "\n";

        TxLogUtil.getInstance().writeVideoLog(dataCache.getDevice().getImei(),
                ("direction:主动呼出callout\n" +
                        timeString +
                        ticketString + accountString + imeiString + watchAccountString + platformString + serverString + vendorString)
        );
    }

    /**
     * Keeps the account fields, fills the call Intent, and starts JuPhoon with the answer's app
     * key before the client state is read.
     */
    private void dealWithJumpJuphoon(VideoCallResponse videoCallResponse) {
        deviceAccount = videoCallResponse.getDeviceUserName();
        userAccount = videoCallResponse.getUsername();
        userPassword = videoCallResponse.getPassword();
        juPhoonIntent = new Intent(this, JuPhoonVideoActivity.class);
        juPhoonIntent.putExtra("dis_width", videoCallResponse.getDistinguishability_width());
        juPhoonIntent.putExtra("dis_height", videoCallResponse.getDistinguishability_heiger());
        juPhoonIntent.putExtra("watch_width", videoCallResponse.getWatch_distinguishability_width());
        juPhoonIntent.putExtra("watch_height", videoCallResponse.getWatch_distinguishability_heiger());
        juPhoonIntent.putExtra("video_id", videoCallResponse.getVideo_id());
        juPhoonIntent.putExtra("limit_time", videoCallResponse.getLimit_time());
        juPhoonIntent.putExtra("wait_time", videoCallResponse.getWait_time());
        juPhoonIntent.putExtra("video_imei", videoCallResponse.getImei());
        juPhoonIntent.putExtra("user_account", videoCallResponse.getUsername());
        juPhoonIntent.putExtra("password", videoCallResponse.getPassword());
        juPhoonIntent.putExtra("device_account", deviceAccount);
        juPhoonIntent.putExtra("call_type", Constants.CALL_OUT);
        juPhoonIntent.putExtra("call_media", callMedia);
        juPhoonIntent.putExtra("platform", videoCallResponse.getPlatform());
        MyApplication.initJuPhoon(videoCallResponse.getAppkey());
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(videoCallResponse.getUsername());
        // state 3: client already logged in
        if (JCManager.getInstance().client.getState() == 3) {
            // Already logged in, so the call screen opens at once. Otherwise the login below
            // succeeds through onJuPhoonLogin, which starts the same Intent.
            startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
        } else {
            JCClient.LoginParam loginParam = new JCClient.LoginParam();
            JCManager.getInstance().client.login(userAccount, userPassword, JCManager.ASR_ADDRESS, loginParam);
        }
    }

    @Override
    public void requestVideoPermissionFailed() {
        // A failed account request re-enables the button, so the user can try again.
        if (null != fbVideoCall) {
            fbVideoCall.setEnabled(true);
        }
    }

    @Override
    public void showPushTotalDuration(int totalDuration, boolean isAll) {
        // Clears the stored duration, wait time and videoId once the presenter reports the
        // submission. The next tap then requests a new account instead of resubmitting. A missing
        // record or a type of 0 skips the clearing, and the presenter is restarted either way.
        DeviceInfo deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        if (deviceInfo != null && deviceInfo.getSupportVideoCall() != 0) {
            deviceInfo.setVideoTime(0);
            deviceInfo.setWaitDuration(0);
            deviceInfo.setVideoId(null);
            greenDaoManager.getSession().getDeviceInfoDao().update(deviceInfo);
        }
        mPresenter.onStart();
    }

    @Override
    public void showAccountError(String msg) {
        // Posted to the UI thread because the toast may be requested from a background thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShortToast(msg);
            }
        });
    }

    @Override
    public void showReNewMessage(ReNewResponse reNewResponse) {
        // Both views are hidden first, so anything other than type 4 with video_permanent 0 leaves
        // them hidden. That includes type 4 with a value other than 0 or 1.
        this.reNewResponse = reNewResponse;
        tvOverTime.setVisibility(View.GONE);
        llReNew.setVisibility(View.GONE);
        Log.d("ReNewResponse", reNewResponse.toString());
        tvOverTime.setText(reNewResponse.getVideo_endtime());
        if (provider == 4) {
            if (reNewResponse.getVideo_permanent() == 0) {
                //不是永久产品
                tvOverTime.setVisibility(View.VISIBLE);
                llReNew.setVisibility(View.VISIBLE);
            } else if (reNewResponse.getVideo_permanent() == 1) {
                //是永久产品
                tvOverTime.setVisibility(View.GONE);
                llReNew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the grid as checked members followed by the add and subtract tiles. For example,
     * checked [A, B] gives [A, B, add, subtract], and an empty checked list gives [add, subtract].
     * The tiles are appended first and the members are then inserted at index 0, which puts the
     * members ahead of them.
     */
    @Override
    public void showVideoFamilyList(VideoFamilyResponse videoFamilyResponse) {
        List<VideoFamilyResponse.UuidListBean> checkedList = videoFamilyResponse.getChecked_uuid_list();
        List<VideoFamilyResponse.UuidListBean> uncheckList = videoFamilyResponse.getUnchecked_uuid_list();

        //添加所有可视通话的所有家庭成员
        uncheckedFamilies.clear();
        // This list is replaced on every load, so the add screen always gets the latest unchecked
        // members.
        uncheckedFamilies.addAll(uncheckList);

        VideoFamilyResponse.UuidListBean addBean = new VideoFamilyResponse.UuidListBean();
        addBean.setOption("add_video_memeber");
        VideoFamilyResponse.UuidListBean subtractBean = new VideoFamilyResponse.UuidListBean();
        subtractBean.setOption("subtract_video_memeber");
        if (checkedList != null && checkedList.size() != 0) {
            if (uncheckList != null && uncheckList.size() != 0) {
                checkedFamilies.clear();
                checkedFamilies.add(addBean);
                checkedFamilies.add(subtractBean);
                checkedFamilies.addAll(0, checkedList);
            } else {
                checkedFamilies.clear();
                checkedFamilies.add(addBean);
                checkedFamilies.add(subtractBean);
                checkedFamilies.addAll(0, checkedList);
            }
        } else {
            checkedFamilies.clear();
            checkedFamilies.add(addBean);
            checkedFamilies.add(subtractBean);
        }
        // The adapter is refreshed with the same list instance it was built with in initView.
        familyVideoAdapter.refresh(checkedFamilies);
    }

    @Override
    public int getProvider() {
        return provider;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loaded before the switch so the REQUEST_CODE case can fall back to stored durations.
        // Only RESULT_OK results are handled, and any other result leaves the button to onResume.
        DeviceInfo dbDeviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_JUPHOON_VIDEO:
                    fbVideoCall.setEnabled(true);
                    LogUtil.d("JCCLIENTLOG", "回到拨打界面按钮恢复可用");
                    DeviceInfo local = null;
                    if (dbDeviceInfo != null) {
                        // Reloads through a new session so the values the call screen wrote to the
                        // database are read, not a copy held by the older session.
                        local = greenDaoManager.getNewSession().getDeviceInfoDao().load(dbDeviceInfo.getImei());
                    }
                    if (local != null && local.getImei() != null && local.getSupportVideoCall() == 4) {
                        // Submits only when the videoId, wait duration and call time are all
                        // present. If any is zero or null, nothing is sent.
                        if (local.getVideoId() != null && local.getWaitDuration() != 0 && local.getVideoTime() != 0) {
                            mPresenter.submitTotalDuration(local.getVideoTime(), false, local.getVideoId(), local.getWaitDuration(), false);
                        }
                    }
                    // Cleared so a later JCLoginEvent does not open the call screen a second time.
                    juPhoonIntent = null;
                    if (JCManager.getInstance().client != null) {
                        JCManager.getInstance().client.getState();
                    }
                    mPresenter.onStart();
                    break;
                case REQUEST_CODE:
                    if (data != null) {
                        int local_total = data.getIntExtra("total_duration", 0);
                        int local_wait = data.getIntExtra("wait_duration", 0);
                        boolean is_force_handdown = data.getBooleanExtra("force_handdown", false);
                        LogUtil.d("video_time_detical", "等待时长：" + local_wait + "   通话时长：" + local_total + " 总时长：" + data.getIntExtra("all_duration", 0));
                        // A negative total or a zero wait is replaced by the stored record, but
                        // only when that record has a type, a call time and a videoId. For
                        // example, total -1 and wait 0 with a stored time of 120 submits 120 and
                        // the stored wait.
                        if ((local_total < 0 || local_wait == 0) && (dbDeviceInfo != null && dbDeviceInfo.getSupportVideoCall() != 0 && dbDeviceInfo.getVideoTime() != 0 && !TextUtils.isEmpty(dbDeviceInfo.getVideoId()))) {
                            local_total = dbDeviceInfo.getVideoTime();
                            local_wait = dbDeviceInfo.getWaitDuration();
                        }
                        mPresenter.submitTotalDuration(local_total, is_force_handdown, videoId, local_wait, false);
                    }
                    fbVideoCall.setEnabled(true);
                    break;
                case REQUEST_ADD_MEMEBER:
                    mPresenter.getVideoFamilies();
                    break;
                case REQUEST_SUBTRACT_MEMEBER:
                    mPresenter.getVideoFamilies();
                    break;

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != fbVideoCall) {
            fbVideoCall.setEnabled(true);
        }
    }

    @Override
    public void onSubtractOptionClick() {
        // Drops the two trailing add and subtract tiles to leave the real members. For example,
        // [A, B, add, subtract] has size 4, so subList(0, 2) gives [A, B].
        List<VideoFamilyResponse.UuidListBean> list = null;
        if ((this.uncheckedFamilies != null && this.uncheckedFamilies.size() == 0)) {
            list = checkedFamilies.subList(0, this.checkedFamilies.size() - 2);
        } else if ((this.checkedFamilies != null && this.checkedFamilies.size() != 0)
                && (this.uncheckedFamilies != null && this.uncheckedFamilies.size() != 0)) {
            list = checkedFamilies.subList(0, this.checkedFamilies.size() - 2);
        }
        List<VideoFamilyResponse.UuidListBean> subList = new ArrayList<>();
        // The members are copied into a new ArrayList because subList returns a view, and the
        // Parcelable extra below needs a real ArrayList.
        subList.addAll(list);
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        intent.putParcelableArrayListExtra("memebers", (ArrayList<? extends Parcelable>) subList);
        intent.putExtra("do_option", "subtract");
        startActivityForResult(intent, REQUEST_SUBTRACT_MEMEBER);

    }

    @Override
    public void onAddOptionClick() {
        Intent intent = new Intent(this, AddOrSubtractFamilyActivity.class);
        // Sends the unchecked members as the choices for the add screen. onActivityResult reloads
        // the list after a successful result.
        intent.putParcelableArrayListExtra("memebers", uncheckedFamilies);
        intent.putExtra("do_option", "add");
        startActivityForResult(intent, REQUEST_ADD_MEMEBER);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes the SDK callback, so neither can call into the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (VCOMSDKManager.getInstance().getSdkEngine() != null) {
            VCOMSDKManager.getInstance().getSdkEngine().RemoveSDKEvent(this);
        }
    }

    //////////////////////////////////////////////////聚风登录成功的回调///////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonLogin(JCLoginEvent event) {
        // Only a successful login with a pending Intent opens the call screen.
        if (event.result) {
            if (juPhoonIntent != null) {
                startActivityForResult(juPhoonIntent, REQUEST_JUPHOON_VIDEO);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJuPhoonCallOut(JCallOutEvent event) {
        event.isNowCallOut();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQueryLocalUserStatus(JCallLocalUserStatusEvent event) {
    }

    ///////////////////////////////////////////////////聚风结束/////////////////////////////

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // isHadPermission ends true only if every entry in grantResults is granted. The loop stops
        // at the first denial, and an empty result array counts as not granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isHadPermission = false;
        if (grantResults.length != 0) {
            if (grantResults.length != 0) {
                for (int result : grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        isHadPermission = true;
                    } else {
                        isHadPermission = false;
                        break;
                    }
                }
            }
            // Only this request code leads to the call dialog. Any other code, a denial or an
            // empty result goes to requestSettingPermission.
            if (requestCode == 10086) {
                //动态权限
                if (isHadPermission) {
                    //允许权限，或者已获取了权限,处理逻辑,再重新判断一遍
                    ToastUtil.toastShort(VideoCallActivity.this, "您已授权所需权限");
                    DialogUtils.showNormalDialog(VideoCallActivity.this, isVoiceCall() ? "语音通话" : getResources().getString(R.string.video_call_title), isVoiceCall() ? "确定与宝贝语音通话？" : getResources().getString(R.string.sure_video_call), "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            DeviceInfo local = greenDaoManager.getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());

                            // Type 5 requests a VCOM account. Every other type, type 4 included,
                            // requests a JuPhoon account.
                            if (local != null && local.getSupportVideoCall() == 5) {
                                mPresenter.requestVCOMAccount(apiCallType());
                            } else {
                                mPresenter.requestJuPhoonAccount(apiCallType());
                            }

                            // Disabled as in onVideoClick, so a second confirm cannot send a
                            // second request.
                            fbVideoCall.setEnabled(false);
                        }
                    }, null);
                } else {
                    requestSettingPermission();
                }
            } else {
                requestSettingPermission();

            }

        } else {
            requestSettingPermission();
        }

    }

    /**
     * Built in jumpVCOM and started only when OnConferenceResult reports the conference created.
     */
    Intent vcomIntent = null;

    @Override
    public void OnLoginSystem(String userCode, int resultCode, int reason) {
        if (resultCode == 0)  // 登陆成功
        {
            // Joins the channel saved by jumpVCOM and records the login, so a later call can skip
            // straight to joinConference.
            VCOMSDKManager.getInstance().joinConference(channelId, "", "");
            VCOMSDKManager.getInstance().setLoginStatus(true);

        } else {
            // loadingDialog comes from the base class. Re-enabling the button is posted to the UI
            // thread because this SDK callback touches a view.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            runOnUiThread(() -> fbVideoCall.setEnabled(true));
        }
    }

    @Override
    public void OnAIAbilityEvent(int eventtype, int serviceType, String eventinfo) {

    }

    @Override
    public void OnConferenceResult(int iAction, String lpConfId, int iResult) {
        // On success, only action 1 opens the call screen. Other successful actions do nothing
        // here.
        if (iResult == 0) {
            if (iAction == 1) {
                //会议创建成功
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                // Removing the callback before the call screen opens stops this activity from
                // receiving SDK events while that screen is shown.
                VCOMSDKManager.getInstance().getSdkEngine().RemoveSDKEvent(this);
                startActivityForResult(vcomIntent, REQUEST_VCOM_VIDEO);
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // A failed conference step lets the user tap again, with the view update posted to the
            // UI thread.
            runOnUiThread(() -> fbVideoCall.setEnabled(true));
        }
    }

    @Override
    public void OnConferenceUser(String lpUserCode, int iAction, String lpConfId, String lpUserName) {
        Log.d(VideoCallActivity.class.getSimpleName(), "那谁进来了OnConferenceUser--lpUserCode:" + lpUserCode + "--iAction:" + iAction + "--lpConfId" + lpConfId + "--lpUserName:" + lpUserName);
        // Action 1 stores the user's code as the remote user in the shared manager, where code
        // outside this class can read it.
        if (iAction == 1) {
            VCOMSDKManager.getInstance().setRemoteUser(lpUserCode);
        }
    }


    @Override
    public void OnDisconnect(int resultCode) {

    }

    @Override
    public void OnMediaFileControlEvent(int resultCode, int channelId, int streamId, String mediaFile) {

    }

    @Override
    public void OnMediaResourceResult(String userCode, int bSuccess, int eResourceType, String userId, String resourceId, String lpMessage) {

    }

    @Override
    public void OnNetworkReportsEvent(String lpConfId, int iRHRtt, int iRHJitter, int iRHRate, int eAudioQuality, int eDirection, String srcId) {

    }

    @Override
    public void OnPullStreamEvent(int resultCode, int reason, String mediaId) {

    }

    @Override
    public void OnPushStreamEvent(int resultCode, int reason, String mediaId) {

    }

    @Override
    public void OnQueueEvent(int iActionType, int iCurrentWaitNum, String lpStaffId) {

    }

    @Override
    public void OnReceiveMessage(String fromQN, int messageType, String info) {

    }

    @Override
    public void OnRecordResult(String userCode, int channelId, int bSuccess, String lpLocalFileName, int iFileType, int iRecordType, String lpRecordId, String lpMessage) {

    }

    @Override
    public void OnSDKCommEvent(int IRecvvalue, int IType, int value, String message) {

    }

    @Override
    public void OnSendFileStatus(int iManageType, int iAction, int iResult, String iXmlFile, int iPercent, int iMsgID, String lpConfId) {

    }

    @Override
    public void OnSendMessage(int eCmdID, int bSuccess) {

    }

    @Override
    public void OnServerKickout(int eKickType) {

    }

    @Override
    public void OnSnapShotResult(String userCode, int bSuccess, int channelId, String lpLocalFileName, String lpRemoteFileName, String lpMessage) {

    }

    @Override
    public void OnTranscodeStatus(int iManageType, int iAction, int iResult, String lpMsg, int iCode, String lpIPAddr, String lpMediaToken) {

    }

    @Override
    public void OnVideoCallEvent(int iAction, int iResult, String Otherextension) {

    }

    @Override
    public void onWhiteboardEvent(int eventType, int eventCode, int channelId, String eventInfo) {

    }

    private void requestSettingPermission() {
    }
}
