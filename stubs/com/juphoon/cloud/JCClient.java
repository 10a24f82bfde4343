package com.juphoon.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Juphoon cloud SDK's client (host, not served). It reaches no server: a login
 * is accepted locally, and each state change (idle, logging in, logged in, logging out) is
 * reported to the callback on the main thread.
 */
public class JCClient {
    public static final int STATE_IDLE = 1;
    public static final int STATE_LOGINING = 2;
    public static final int STATE_LOGINED = 3;
    public static final int STATE_LOGOUTING = 4;

    private static JCClient sClient;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final String appKey;
    private final JCClientCallback callback;
    private int state = STATE_IDLE;
    private String userId;
    private String serverAddress;
    private boolean foreground;

    /** Options of a login; the stand-in reads none. */
    public static class LoginParam {
    }

    /** Options of create; the stand-in reads none. */
    public static class CreateParam {
    }

    private JCClient(Context context, String appKey, JCClientCallback callback) {
        this.context = context;
        this.appKey = appKey;
        this.callback = callback;
    }

    public static JCClient create(Context context, String appKey, JCClientCallback callback, CreateParam createParam) {
        sClient = new JCClient(context, appKey, callback);
        return sClient;
    }

    public static void destroy() {
        sClient = null;
    }

    public int getState() {
        return state;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getAppkey() {
        return appKey;
    }

    /** Whether the app is in front; kept only. */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** Only an idle client logs in; the result arrives through onLogin. */
    public boolean login(String userId, String password, String serverAddress, LoginParam loginParam) {
        if (state != STATE_IDLE) {
            return false;
        }
        this.userId = userId;
        this.serverAddress = serverAddress;
        setState(STATE_LOGINING);
        handler.post(() -> {
            setState(STATE_LOGINED);
            callback.onLogin(true, 0);
        });
        return true;
    }

    public boolean logout() {
        if (state != STATE_LOGINED) {
            return false;
        }
        setState(STATE_LOGOUTING);
        handler.post(() -> {
            setState(STATE_IDLE);
            callback.onLogout(0);
        });
        return true;
    }

    private void setState(int newState) {
        int oldState = state;
        state = newState;
        callback.onClientStateChange(oldState, newState);
    }
}
