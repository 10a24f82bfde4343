package com.garreza.mediasdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vcom.rtc.SurfaceViewRenderer;

/**
 * Stand-in for the VCOM RTC SDK engine (host, not served). It reaches no server and no other
 * party: a login and a conference join succeed locally, the conference holds only this user, and
 * each state change is reported to the registered VComSDKEvent listeners on the main thread.
 * Render views are empty SurfaceViewRenderers placed in the given window.
 */
public class VComMediaSDK {
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_INITIALIZED = 1;
    public static final int RESULT_NOT_LOGGED_IN = 2;
    public static final int RESULT_NO_SUCH_USER = 3;

    public static final int CONFERENCE_ACTION_ENTER = 1;
    public static final int CONFERENCE_ACTION_EXIT = 2;

    private static VComMediaSDK instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VComSDKEvent> events = new ArrayList<>();
    private final Map<Integer, Integer> paramInts = new HashMap<>();
    private final Map<Integer, String> paramStrings = new HashMap<>();
    private final Map<String, View> remoteRenders = new HashMap<>();
    private Context context;
    private String userCode;
    private String userName;
    private boolean loggedIn;
    private String conferenceId;
    private View localRender;
    private int cameraPosition;
    private int micStatus = 1;
    private int localVideo;
    private int localAudio;
    private boolean localStreamOpen;
    private int[] videoConfig;

    public static synchronized VComMediaSDK GetInstance() {
        if (instance == null) {
            instance = new VComMediaSDK();
        }
        return instance;
    }

    public int VCOM_Initialize(int mode, String config, Context context) {
        this.context = context;
        return RESULT_OK;
    }

    public void SetSDKEvent(VComSDKEvent event) {
        if (event != null && !events.contains(event)) {
            events.add(event);
        }
    }

    public void RemoveSDKEvent(VComSDKEvent event) {
        events.remove(event);
    }

    public int VCOM_SetUserConfig(String userName, String userId, String appId, String token, String extra) {
        this.userName = userName;
        this.userCode = userId;
        return RESULT_OK;
    }

    public int VCOM_Login(String serverAddress, int timeout, String extra) {
        if (context == null) {
            return RESULT_NOT_INITIALIZED;
        }
        final String user = userCode;
        handler.post(() -> {
            loggedIn = true;
            for (VComSDKEvent event : new ArrayList<>(events)) {
                event.OnLoginSystem(user, RESULT_OK, 0);
            }
        });
        return RESULT_OK;
    }

    public int VCOM_Logout() {
        loggedIn = false;
        conferenceId = null;
        return RESULT_OK;
    }

    public int VCOM_JoinConference(String confId, String password, String extra) {
        if (!loggedIn) {
            return RESULT_NOT_LOGGED_IN;
        }
        conferenceId = confId;
        report(CONFERENCE_ACTION_ENTER, confId);
        return RESULT_OK;
    }

    public int VCOM_LeaveConference() {
        if (conferenceId == null) {
            return RESULT_OK;
        }
        String confId = conferenceId;
        conferenceId = null;
        report(CONFERENCE_ACTION_EXIT, confId);
        return RESULT_OK;
    }

    /** Only this user is ever in the conference. */
    public int VCOM_GetConferenceUsers(String confId) {
        return confId != null && confId.equals(conferenceId) ? 1 : 0;
    }

    public int VCOM_SetCaptureDevice(int cameraPosition, int micStatus) {
        this.cameraPosition = cameraPosition;
        this.micStatus = micStatus;
        return RESULT_OK;
    }

    public int VCOM_OpenLocalMediaStream(int channel, int video, int audio, String extra) {
        if (context == null) {
            return RESULT_NOT_INITIALIZED;
        }
        localVideo = video;
        localAudio = audio;
        localStreamOpen = true;
        return RESULT_OK;
    }

    public int VCOM_CloseLocalMediaStream(int channel, String extra) {
        localStreamOpen = false;
        return RESULT_OK;
    }

    /** No remote user is in the conference, so there is no stream to get. */
    public int VCOM_GetRemoteMediaStream(String userCode, int channel, int video, int audio, String extra) {
        return RESULT_NO_SUCH_USER;
    }

    public int VCOM_CloseRemoteMediaStream(String userCode, int channel, String extra) {
        View render = remoteRenders.remove(userCode);
        detach(render);
        return RESULT_OK;
    }

    public View VCOM_SetLocalVideoRender(String userCode, int channel, ViewGroup parent, Context context) {
        detach(localRender);
        localRender = attach(parent, context);
        return localRender;
    }

    public View VCOM_SetRemoteVideoRender(String userCode, int channel, ViewGroup parent, Context context) {
        detach(remoteRenders.get(userCode));
        View render = attach(parent, context);
        remoteRenders.put(userCode, render);
        return render;
    }

    public int VCOM_SetCameraDisplayOriOrientation() {
        return RESULT_OK;
    }

    public int VCOM_SetSDKParamInt(int key, int value) {
        paramInts.put(key, value);
        return RESULT_OK;
    }

    public int VCOM_SetSDKParamString(int key, String value) {
        paramStrings.put(key, value);
        return RESULT_OK;
    }

    public int VCOM_SetVideoParamConfigure(int channel, int width, int height, int fps, int bitrate, int codec) {
        videoConfig = new int[]{width, height, fps, bitrate, codec};
        return RESULT_OK;
    }

    public int VCOM_Release() {
        VCOM_LeaveConference();
        VCOM_Logout();
        detach(localRender);
        localRender = null;
        for (View render : remoteRenders.values()) {
            detach(render);
        }
        remoteRenders.clear();
        events.clear();
        context = null;
        return RESULT_OK;
    }

    private void report(final int action, final String confId) {
        handler.post(() -> {
            for (VComSDKEvent event : new ArrayList<>(events)) {
                event.OnConferenceResult(action, confId, RESULT_OK);
            }
        });
    }

    private View attach(ViewGroup parent, Context context) {
        SurfaceViewRenderer render = new SurfaceViewRenderer(context);
        parent.addView(render, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return render;
    }

    private static void detach(View render) {
        if (render != null && render.getParent() instanceof ViewGroup) {
            ((ViewGroup) render.getParent()).removeView(render);
        }
    }
}
