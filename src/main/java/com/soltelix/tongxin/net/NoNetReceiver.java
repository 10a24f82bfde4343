/*
 * Tracks loss and return of connectivity: each broadcast without an available active network sets
 * a flag and fires doOnNotNet, and the first available broadcast after that fires doReNet and
 * clears the flag. Broadcasts while already online, including the first one after registration,
 * produce no doReNet call.
 */
package com.soltelix.tongxin.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化的广播接收者
 */
public class NoNetReceiver extends BroadcastReceiver {

    private static final String TAG = "NoNetReceiver";

    private OnNoNetListener onNoNetListener;
    private boolean isUnConnected = false;

    public void setOnNoNetListener(OnNoNetListener onNoNetListener) {
        this.onNoNetListener = onNoNetListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            if (isUnConnected) {
                if (onNoNetListener != null) {
                    onNoNetListener.doReNet();
                }
                isUnConnected = false;
            }
        } else {
            // doOnNotNet fires on every unavailable broadcast, even when the previous one was
            // already offline.
            isUnConnected = true;
            if (onNoNetListener != null) {
                onNoNetListener.doOnNotNet();
            }
        }
    }

    public interface OnNoNetListener {
        void doOnNotNet();

        void doReNet();
    }
}
