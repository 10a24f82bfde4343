package com.lk.baselibrary.managers;

import android.content.Context;
import android.telephony.PhoneStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统电话状态监听，转发给注册的回调（视频通话中接听电话时挂断视频）。
 */
public class PhoneStateManager extends PhoneStateListener {

    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String phoneNumber);
    }

    private final Context context;
    private final List<PhoneStateCallback> callbacks = new ArrayList<>();

    public PhoneStateManager(Context context) {
        this.context = context;
    }

    public void addStateCallback(PhoneStateCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        super.onCallStateChanged(state, phoneNumber);
        for (PhoneStateCallback callback : new ArrayList<>(callbacks)) {
            callback.onCallStateChanged(state, phoneNumber);
        }
    }
}
