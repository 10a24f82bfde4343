/*
 * Base subscriber for server responses. onNext sends code 0 to onNormal and everything else to
 * onAbnormal, and onError turns common network exceptions into toasts. Codes 401 and 402 log the
 * chat client out and restart the app at the login screen. Subclasses must implement onNormal and
 * may override onAbnormal.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {
    protected static final String TAG = "RxSubscriber";

    @Override
    public void onNext(T response) {
        // A null response also goes to onAbnormal, which treats it as a failed request.
        if (response != null && response.getCode() == 0) {
            onNormal(response);
        } else {
            onAbnormal(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Other exception types are only printed and show no toast.
        if (e instanceof UnknownHostException) {
            toast("请检查您的网络设置");
        } else if (e instanceof SocketTimeoutException) {
            toast("连接超时");
        } else if (e instanceof ConnectException) {
            toast("连接出错");
        }
    }

    @Override
    public void onComplete() {
        LogUtil.i("aaa","RxSubscriber: complete");
    }

    /**
     * 成功返回正常的数据
     *
     * @param response
     */
    public abstract void onNormal(T response);

    /**
     * 异常情况的处理
     *
     * @param response
     */
    public void onAbnormal(T response) {

        if (response == null) {
            toast("服务器访问失败");
        } else {
            // 401 and 402 both count as an expired login. The chat client logs out first, the task
            // is then reset to the login screen, and the message toast still follows.
            if (response.getCode() == 402 || response.getCode() == 401) {
                if (JCManager.getInstance() != null) {
                    if (JCManager.getInstance().client != null) {
                        //注销居聊客户端
                        JCManager.getInstance().client.logout();
                    }
                }
                reLogin();
            }
            String msg = response.getMsg();
            // Example: code 500 with no msg shows "未知错误500".
            toast(msg != null ? msg : "未知错误" + response.getCode());
        }
    }

    /**
     * 吐出错误提示信息
     *
     * @param str
     */
    private void toast(String str) {

        //在带 Looper 的子线程中弹出提示
        new Thread() {
            public void run() {
                super.run();
                // Each toast runs on its own short-lived thread that has a Looper, so toast can be
                // called from whatever thread delivers the stream.
                Looper.prepare();
                try {
                    ToastUtil.toastLimit(str);
                } catch (Exception e) {
                    LogUtil.e("error", e.toString());
                }
                // ToastUtil shows the toast on the main thread, so this looper is quit first and
                // loop() returns, ending the thread.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    /**
     * 重新登录,在token过期的时候调用
     */
    private void reLogin() {

        //跳转到登录选择页面并清空任务栈
        Activity lastActivity = AppManager.getLastActivity();
        Intent intent = new Intent();
        // The login screen is named by a class string. A rename of that activity must be made here
        // and in the finishAllActivity argument too.
        intent.setClassName(MyApplication.getContext().getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        lastActivity.startActivity(intent);

        AppManager.finishAllActivity("ChooseLoginActivity");

    }

}
