/*
 * Base RxJava subscriber for server calls whose responses extend BaseResponse. onNext splits
 * responses on the code field: 0 goes to the subclass's onNormal, and any other code or a null
 * response goes to onAbnormal. onAbnormal toasts the server message, and for 401 or 402 it also
 * logs out the JCManager client and restarts at the login screen. Network failures reaching
 * onError are reported by a toast chosen by exception type.
 */
package com.lk.chatlibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 类描述：RxJava 订阅封裝
 */
public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {

    protected static final String TAG = "RxSubscriber";

    public abstract void onNormal(T response);


    @Override
    public void onNext(T response) {
        if (response != null && response.getCode() == 0)
            onNormal(response);
        else
            onAbnormal(response);
    }

    public void onError(Throwable e) {
        e.printStackTrace();

        // None of these three exception types extends another, so at most one toast appears; other
        // errors are only printed.
        if (e instanceof UnknownHostException) { //没有网络抛出的异常
            toast("请检查您的网络设置");
        }

        if (e instanceof SocketTimeoutException) { //网络超时
            toast("连接超时");
        }

        if (e instanceof ConnectException) { //网络连接异常
            toast("连接出错");
        }

    }

    public void onComplete() {
        LogUtil.i("aaa", "RxSubscriber: complete");
    }

    /**
     * 服务器异常
     * 402、401：退出登录并重新登录
     *
     * @param response
     */
    public void onAbnormal(T response) {
        if (response == null) {
            toast("服务器访问失败");
        } else {
            // Even after logout and reLogin, the message below is still toasted.
            if (response.getCode() == 402 || response.getCode() == 401) {
                if (JCManager.getInstance() != null && JCManager.getInstance().client != null) {
                    JCManager.getInstance().client.logout();
                }
                reLogin();
            }

            String msg = response.getMsg();
            if (msg == null) {
                // Example: a response with code 500 and no message toasts 未知错误500.
                msg = "未知错误" + response.getCode();
            }

            toast(msg);
        }
    }

    private void toast(final String msg) {
        // A fresh thread per toast lets this run from whatever thread delivers the subscriber's
        // events.
        new Thread() {
            @Override
            public void run() {
                super.run();
                // ToastUtil shows the toast on the main thread, so this thread's Looper is quit
                // first and loop() returns, ending the thread.
                Looper.prepare();//创建Looper
                try {
                    ToastUtil.toastLimit(msg);
                } catch (Exception e) {
                    LogUtil.e("error", e.toString());
                }

                Looper.myLooper().quitSafely();
                Looper.loop();

            }
        }.start();

    }

    private void reLogin() {
        Intent intent = new Intent();
        // The login screen is started by class name with CLEAR_TASK and NEW_TASK, so it becomes
        // the root of a new task.
        intent.setClassName(MyApplication.getContext().getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity curActivity = AppManager.getLastActivity();
        // The current activity is popped from AppManager first so that finishAllActivity leaves it
        // alive to start the intent; it is finished afterwards. getLastActivity must not return
        // null here.
        AppManager.pop(curActivity);
        AppManager.finishAllActivity();
        curActivity.startActivity(intent);
        curActivity.finish();
    }

}
