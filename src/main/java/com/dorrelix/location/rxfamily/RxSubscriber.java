/*
 * Base RxJava subscriber for the Flowable<BaseResponse> results returned by LocationNetApi. Each
 * item passed to onNext is checked: code 0 goes to the subclass's onNormal, and anything else,
 * including null, goes to onAbnormal. Stream failures reach onError, which toasts a message chosen
 * by exception type, and onComplete only logs. onAbnormal treats codes 401 and 402 as an expired
 * session: it logs out the JCManager client when one exists, clears the activity stack and opens a
 * login screen, then still shows the reply's message.
 */
package com.dorrelix.location.rxfamily;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.dorrelix.location.R;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class RxSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {
    /**
     * 日志标签
     */
    protected static final String TAG = "RxSubscriber";

    /**
     * Runs once for each emitted item. A null item never reaches onNormal, so onNormal may assume
     * a non-null response with code 0.
     */
    @Override
    public void onNext(T t) {
        // 成功回调
        if (t != null && t.getCode() == 0) {
            // 请求成功
            onNormal(t);
        } else {
            // onAbnormal is handed null too; it answers that case with a generic server-error
            // toast.
            onAbnormal(t);
        }
    }

    /**
     * 处理正常返回
     *
     * @param t BaseResponse
     */
    public abstract void onNormal(T t);

    @Override
    public void onError(Throwable throwable) {
        // 错误回调
        throwable.printStackTrace();
        // Checked in this order; HttpException here is the Retrofit RxJava2 adapter's exception
        // for a non-2xx status. Any other throwable only has its stack trace printed, with no
        // toast shown.
        if (throwable instanceof UnknownHostException) {
            ToastUtil.toastLimit(MyApplication.getContext(), R.string.module_location_unknown_host);
        } else if (throwable instanceof SocketTimeoutException) {
            ToastUtil.toastLimit(MyApplication.getContext(), R.string.module_location_socket_timeout);
        } else if (throwable instanceof ConnectException) {
            ToastUtil.toastLimit(MyApplication.getContext(), R.string.module_location_connect_error);
        } else if (throwable instanceof HttpException) {
            ToastUtil.toastLimit(MyApplication.getContext(), R.string.ser_error);
        }
    }

    /**
     * 处理完成返回
     */
    @Override
    public void onComplete() {
        // 操作完成
        Log.i("LocationNetApi", "操作完成");
    }

    /**
     * 处理错误返回
     *
     * @param response 错误返回对象
     */
    public void onAbnormal(T response) {
        if (response == null) {
            ToastUtil.toastLimit(MyApplication.getContext(), R.string.ser_error);
        } else {
            // Both codes lead to re-login, and the code keeps going afterwards, so the message
            // toast below is shown too.
            if (response.getCode() == 402 ||
                    response.getCode() == 401) {
                //Token过期，跳转到登录界面
                if (JCManager.getInstance() != null
                        && JCManager.getInstance().client != null) {
                    // The logout runs before navigation, while the current activity still exists.
                    JCManager.getInstance().client.logout();
                }
                reLogin();
            }
            String msg = response.getMsg();
            // When msg is null, the code is shown instead; for example, code 500 with no message
            // shows "未知错误，代码：500".
            ToastUtil.toastLimit(MyApplication.getContext(), msg != null ? msg : "未知错误，代码：" + response.getCode());
        }
    }

    /**
     * The login activity is named by a string within the application's own package, so no
     * compile-time reference to its class is needed here.
     */
    private void reLogin() {
        Intent intent = new Intent();
        intent.setClassName(MyApplication.getContext().getPackageName(),
                "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        // NEW_TASK together with CLEAR_TASK puts the login screen in a fresh task with no older
        // activities behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The last activity is removed from AppManager's stack before finishAllActivity runs, then
        // used to start the intent, and only then finished itself.
        Activity currentActivity = AppManager.getLastActivity();
        AppManager.pop(currentActivity);
        AppManager.finishAllActivity();
        currentActivity.startActivity(intent);
        currentActivity.finish();
    }
}
