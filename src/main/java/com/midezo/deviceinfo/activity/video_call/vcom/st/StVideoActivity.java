/*
 * Runs one audio or video call through the VCOM SDK by overriding the hooks of BaseVideoActivity.
 * It configures video parameters per platform, logs in, joins the conference named by videoId, and
 * opens the local and remote streams. SDK events move the call forward: login success joins the
 * conference, and a local or remote join requests the remote stream. The first decoded remote
 * frame from targetCallId switches the screen to the in-call controls and, for video, places the
 * renderers. mSurfaceBig and mSurfaceSmall track which renderer sits in which window, so tapping
 * the small one swaps them. Voice calls never create renderers.
 */
package com.midezo.deviceinfo.activity.video_call.vcom.st;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.lk.baselibrary.utils.LogUtil;

import vcom.rtc.RendererCommon;
import vcom.rtc.SurfaceViewRenderer;

/**
 * 呼叫页面处理 类
 */
public class StVideoActivity extends BaseVideoActivity implements StVideoContract.IView {
    private View mSurfacePreView; //本地预览
    private View mSurfaceBig; //大窗口,初始为对端视频
    private View mSurfaceSmall; //小窗口,初始为本地视频

    /**
     * Alternates on every camera switch in a video call. When true the next switch passes 1 and
     * sets it false; when false it passes 0 and sets it true.
     */
    boolean isCameraPre = true;

    /**
     * Toggled only by onSwitchCamera during voice calls; it starts false, so the first press
     * selects speaker mode 3.
     */
    private boolean voiceSpeakerOn = false;

    private boolean hasSetBitrate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 被呼侧 来电 需要唤醒时 需要 再次设置Event监听
     * @param from 调试标记
     */
    @Override
    protected void reSetVCOMEventListener(String from) {
        // Does nothing if the engine is not created yet, so the listener is only registered on an
        // existing engine.
        if (VCOMSDKManager.getInstance().getSdkEngine() != null) {
            VCOMSDKManager.getInstance().getSdkEngine().SetSDKEvent(this);// 设置回调监听
            logToFile(from + "再次设置回调监听");
        }
    }


    /**
     * 配置ASR平台
     */
    @Override
    protected void configASR() {
        // Zero fps or bitrate fall back to 8 and 380 and are written back to the fields. For
        // example, fps 0 and bitrate 500 give VCOM_SetVideoParamConfigure(0, 176, 144, 8, 500, 0).
        if (fps == 0) {
            fps = 8;
        }
        if (bitrate == 0) {
            bitrate = 380;
        }
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamInt(3, 5);
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetVideoParamConfigure(0, 176, 144, fps, bitrate, 0);
        logToFile("配置ASR 设备视频参数 0,176,144," + fps + "," + bitrate + ",0 设置编码器 VComSDKDefine.VCOM_VIDEOCODEC_H263\n");
        Log.d("BaseVideoActivity", "配置ASR 设备视频参数 0,176,144," + fps + "," + bitrate + ",0\n");
    }

    /**
     * 宽高都不为0时使用传入的宽高,否则使用默认的640x480
     */
    @Override
    protected void configVideoCallParam(int width, int height, int imgQuality, int framesPerSecond) {
        // Applied only when isASRPlatform is false. For example, 320x240 is configured at 10 fps,
        // while 320x0 falls back to 640x480 at 15 fps; bitrate is 450 in both cases.
        if (!isASRPlatform) {
            VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamInt(3, 1);
            //自定义宽高
            if (width != 0 && height != 0) {
                VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetVideoParamConfigure(0, width, height, 10, 450, 0);
                logToFile(String.format("配置Android 设备视频参数 0,%d,%d,10,450,0 设置编码器 VComSDKDefine.VCOM_VIDEOCODEC_H264\n", width, height));
            } else { //默认宽高
                VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetVideoParamConfigure(0, 640, 480, 15, 450, 0);
                logToFile(String.format("配置Android 设备视频参数 0,%d,%d,15,450,0  设置编码器 VComSDKDefine.VCOM_VIDEOCODEC_H264\n", 640,480));
            }
        }
    }

    @Override
    protected void checkVideoSdk() {
        // Initializes the manager when no engine exists, because every parameter call below
        // dereferences getSdkEngine.
        if (VCOMSDKManager.getInstance().getSdkEngine() == null) {
            VCOMSDKManager.getInstance().init(getApplicationContext());
        }
        // Only outgoing calls configure the platform here; onLoginSuccess configures it again for
        // every call after login.
        if (callType == Constants.CALL_OUT) {
            configPlatform("checkVideoSdk CALL_OUT");
        }
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamInt(33, 3);
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamInt(1, 1);
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetCameraDisplayOriOrientation();
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamInt(33, 1);

        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamString(84, "{\"rendermirror\":1,\"transmirror\":0}");//本地视频镜像
        // Registers this activity with the manager for SDK events, which is how onLoginSuccess,
        // onLocalJoinRoom and the other callbacks below are reached.
        VCOMSDKManager.getInstance().setEventCallback(this);
        logToFile("初始化sdk 设置相关事件回调");
    }

    @Override
    protected void onDestoryReleaseSdk() {
        // Skipped entirely when there is no engine. Otherwise it leaves the conference, logs out,
        // closes the local stream, unregisters this activity, and only then releases the SDK.
        if (VCOMSDKManager.getInstance().getSdkEngine() != null) {
            VCOMSDKManager.getInstance().leaveConference();
            VCOMSDKManager.getInstance().logOut();
            VCOMSDKManager.getInstance().getSdkEngine().VCOM_CloseLocalMediaStream(0, "");// 关闭本地流
            VCOMSDKManager.getInstance().removeEventCallback(this);
            VCOMSDKManager.getInstance().releaseSDK();
            logToFile(videoTargetImei + "调用登出账号 释放sdk");
        }
    }

    @Override
    protected void removeLocalePreViewAction(ViewGroup childLayout) {
        // mSurfacePreView exists only after a video-call preview, so voice calls remove nothing.
        if (mSurfacePreView != null) {
            childLayout.removeView(mSurfacePreView);
        }
    }

    @Override
    protected void onNeedSdkCallAction() {
        // The outcome arrives through onLoginSuccess, which goes on to join the conference.
        VCOMSDKManager.getInstance().login(account, serverAddress, appKey, 0, "");
        logToFile("登录VCOM:账号" + account + ",ip:" + serverAddress + "\n");
    }


    @Override
    protected void setLocalPreView(ViewGroup largeWindow) {
        // Voice calls open the local stream without a render view, which leaves mSurfacePreView
        // null.
        if (isVoiceCall()) {
            openLocalStream();
        } else {
            // The renderer is placed in largeWindow and tagged with the account. Background colour
            // 0 is transparent, and tapping it shows the controls.
            mSurfacePreView = VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetLocalVideoRender(account, 0, largeWindow, this);
            mSurfacePreView.setOnClickListener(v -> showControl());
            mSurfacePreView.setTag(account);
            mSurfacePreView.setBackgroundColor(0);
            openLocalStream();
            logToFile("setLocalPreView 打开本地预览");
        }
    }

    private void applyZOrderOverlay(View surfaceView) {
        setZOrderOverlay(surfaceView, true);
    }

    /**
     * Only a SurfaceView has media-overlay ordering; other view types are left unchanged.
     */
    private void setZOrderOverlay(View surfaceView, boolean isOnTop) {
        if (surfaceView instanceof SurfaceView) {
            ((SurfaceView) surfaceView).setZOrderMediaOverlay(isOnTop);
        }
    }

    /**
     * Swaps the two renderers between windows. It returns early unless both exist and sit in
     * ViewGroups. Each view is detached before being re-added, because Android rejects adding a
     * view that still has a parent. The view moving into the small window gets overlay on so it
     * draws above the big one. After the swap the fields and listeners are exchanged, so tapping
     * the small window swaps again and tapping the big one shows the controls.
     */
    private void switchVideoWindow() {
        if (mSurfaceBig == null || mSurfaceSmall == null) {
            return;
        }
        ViewGroup bigParent = mSurfaceBig.getParent() instanceof ViewGroup ? (ViewGroup) mSurfaceBig.getParent() : null;
        ViewGroup smallParent = mSurfaceSmall.getParent() instanceof ViewGroup ? (ViewGroup) mSurfaceSmall.getParent() : null;
        if (bigParent == null || smallParent == null) {
            return;
        }

        bigParent.removeView(mSurfaceBig);
        smallParent.removeView(mSurfaceSmall);

        setZOrderOverlay(mSurfaceSmall, false);
        setZOrderOverlay(mSurfaceBig, true);

        addVideoChild(bigParent, mSurfaceSmall);
        addVideoChild(smallParent, mSurfaceBig);

        View tmp = mSurfaceBig;
        mSurfaceBig = mSurfaceSmall;
        mSurfaceSmall = tmp;

        mSurfaceBig.setOnClickListener(v -> showControl());
        mSurfaceSmall.setOnClickListener(v -> switchVideoWindow());
    }

    /**
     * Fills the parent; SurfaceViewRenderer children use aspect fill, which crops to the window
     * instead of leaving bars.
     */
    private void addVideoChild(ViewGroup parent, View child) {
        parent.addView(child, createFillParams(parent));
        if (child instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) child).setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        }
    }

    /**
     * Picks the LayoutParams subclass of the parent so its centring rule or gravity takes effect;
     * any other parent gets plain match-parent params.
     */
    private ViewGroup.LayoutParams createFillParams(ViewGroup parent) {
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            return params;
        }
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            return params;
        }
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void injectDagger() {
        // Fills the presenter, data cache and GreenDaoManager fields; appComponent and
        // activityModule are required by build.
        DaggerStVideoComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
    }


    @Override
    protected void onAudioMute(boolean isMute) {
        // Mute passes 0 to muteMic and unmute passes 1.
        if (isMute) {
            VCOMSDKManager.getInstance().muteMic(0);
        } else {
            VCOMSDKManager.getInstance().muteMic(1);
        }
        logToFile("onAudioMute静音转换");
    }

    @Override
    protected void onSwitchCamera() {
        // In voice calls the camera button toggles speaker mode instead: on sets param 33 to 3 and
        // off sets it to 1. The label then offers the other choice, earpiece when the speaker is
        // on and speaker when it is off.
        if (isVoiceCall() ) {
            voiceSpeakerOn = !voiceSpeakerOn;
            int speakerMode = voiceSpeakerOn ? 3 : 1;
            if (VCOMSDKManager.getInstance().getSdkEngine() != null) {
                VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetSDKParamInt(33, speakerMode);
            }
            setVoiceSpeakerIcon(voiceSpeakerOn);
            if (tvSwitchCamera != null) {
                tvSwitchCamera.setText(voiceSpeakerOn ? "听筒" : "免提");
            }

            logToFile("语音通话切换免提:" + voiceSpeakerOn);
            return;
        }
        if (isCameraPre) {
            VCOMSDKManager.getInstance().switchCamera(1);
            isCameraPre = false;
        } else {
            VCOMSDKManager.getInstance().switchCamera(0);
            isCameraPre = true;
        }
        logToFile("onSwitchCamera 切换摄像头");
    }

    /**
     * Makes onAnswer re-register the listener only on its first call, while login repeats on every
     * call.
     */
    boolean answered = false;


    @Override
    protected void onAnswer() {
        if (VCOMSDKManager.getInstance().getSdkEngine() == null) {
            VCOMSDKManager.getInstance().init(getApplicationContext());
        }
        VCOMSDKManager.getInstance().login(account, serverAddress, appKey, 0, "");
        logToFile(videoTargetImei + "来电接听=====>未登录===> 登录账号");
        if (!answered) {
            reSetVCOMEventListener("onAnswer login");
            answered = true;
        }
    }


    @Override
    protected void onDealVideoTalk(ViewGroup largeWindow, ViewGroup smallWindow, String userId, String localUser) {
        if (isVoiceCall()) {
            onRemoteVideoTalking(userId, videoId);
        } else {
            String mSendTime = DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString();
            logToFile(mSendTime + "开始通话\n");
            LogUtil.d("BaseVideoActivity", "onDealVideoTalk: " + "userId:" + userId + ",localUser:" + localUser);
            logToFile("onDealVideoTalk: " + "userId:" + userId + ",localUser:" + localUser + "\n");
            largeWindow.post(() -> {
                mSurfaceBig = VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetRemoteVideoRender(userId, 0, largeWindow, this);
                mSurfaceBig.setTag(userId);
                mSurfaceBig.setBackgroundColor(0);
                mSurfaceBig.setOnClickListener(v -> showControl());
                LogUtil.d("MySurface", "mSurfaceBig width:" + mSurfaceBig.getWidth() + ",height:" + mSurfaceBig.getHeight());

            });
            smallWindow.post(() -> {
                mSurfaceSmall = VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetLocalVideoRender(localUser, 0, smallWindow, this);
                mSurfaceSmall.setTag(localUser);
                mSurfaceSmall.setBackgroundColor(0);
                applyZOrderOverlay(mSurfaceSmall);
                mSurfaceSmall.setOnClickListener(v -> switchVideoWindow());
            });

            if (callType == Constants.CALL_IN) { //来电

            } else {  //去电

            }
            logToFile("onDealVideoTalk 视频通话已接通处理展示逻辑======>\n");
        }
    }

    /**
     * 接通后离开通道或者挂断
     */
    @Override
    protected void onDealRemoteFinish() {
        logToFile(" onDealRemoteFinish 对端离开通道或挂断回调处理");
        // After the peer leaves, local video moves to the large window, the small window is hidden
        // and the remote stream for targetCallId is closed.
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_SetLocalVideoRender(account, 0, largeWindow, this);// 让本地视频显示到大窗口
        smallWindow.setVisibility(View.GONE);
        VCOMSDKManager.getInstance().getSdkEngine().VCOM_CloseRemoteMediaStream(targetCallId, 0, "");// 关闭远程流
    }

    @Override
    protected void onTremAction() {
        // Leaves the conference when the app reports a call in progress or the call is outgoing.
        if (MyApplication.getInstance().isCallIng() || callType == Constants.CALL_OUT) {
            VCOMSDKManager.getInstance().leaveConference();
        }
        logToFile("onTremAction 挂断处理======>\n");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the renderer references after the base teardown so the activity no longer holds
        // those views.
        if (mSurfacePreView != null) {
            mSurfacePreView = null;
        }
        if (mSurfaceBig != null) {
            mSurfaceBig = null;
        }
        if (mSurfaceSmall != null) {
            mSurfaceSmall = null;
        }
    }

    @Override
    public void onLoginSuccess(String from) {
        // Runs on every login success: configure, then join the conference named by videoId.
        configPlatform("onLoginSuccess 调用视频配置 使他生效");
        VCOMSDKManager.getInstance().joinConference(videoId, "", "");
        hasSetBitrate = true;
        logToFile("登录成功进入会议" + targetCallId + "\n");
    }

    @Override
    public void onLocalJoinRoom(String roomName) {
        // Incoming calls open the local stream at once and show a preview in largeWindow for video
        // calls.
        if (callType == Constants.CALL_IN) { //来电
            openLocalStream();
            if (!isVoiceCall()) {
                setLocalPreView(largeWindow);
            }
            logToFile("来电 本地成功进入会议" + videoId + ",打开预览：" + targetCallId);
        } else { //去电
            // Outgoing calls request the remote stream here only if the callee is already in the
            // room, that is at least 2 users; otherwise onRemoteJoin requests it when the callee
            // arrives.
            if (VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetConferenceUsers(videoId) >= 2) {
                requestRemoteStream();
                if (isVoiceCall()) {
                    onRemoteVideoTalking(targetCallId, videoId);
                }
                logToFile("去电 本地成功进入会议 人数大于2" + videoId + ",开始获取远端流：" + targetCallId);
            }
        }
    }


    @Override
    public void onRemoteJoin() {
        logToFile("onRemoteJoin  " + targetCallId + " 对方进入会议,开始获取远端流");
        requestRemoteStream();
        if (isVoiceCall()) {
            onRemoteVideoTalking(targetCallId, videoId);
        }
    }

    @Override
    public void onLoclLeaveRoom(String roomName) {
        LogUtil.d("BaseVideoActivity", "===============》我离开房间" + roomName);
        logToFile("onLoclLeaveRoom ===============》我离开房间" + roomName);

    }

    @Override
    public void onFirstVideoDecoed(int source, int width, int height, String userInfo) {
        //如果获取到对方视频,说明接通了
        if (source == 2) {
            VcomUser user = new Gson().fromJson(userInfo, VcomUser.class);
            if (user.getUsercode().equals(targetCallId)) {
                logToFile("接到对方第一帧的回调=========>" + targetCallId + " 开始双方通话");
                if (isVoiceCall()) {
                    onRemoteVideoTalking(targetCallId, videoId);
                } else {
                    //通话处理-Ui逻辑展示
                    onDealVideoTalk(largeWindow, smallWindow, targetCallId, account);

                    onRemoteVideoTalking(targetCallId, videoId);
                    llDeviceMsg.setVisibility(View.GONE);
                }
                llCallInControl.setVisibility(View.GONE);
                llCallOutControl.setVisibility(View.GONE);
                llCallingControl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
