package com.midezo.deviceinfo.base;

import android.app.Activity;
import android.content.Intent;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.LogUtil;
import com.midezo.deviceinfo.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Subscriber for the backend's replies: code 0 goes to onSuccess, any other code (or no reply) to
 * onFailure, which shows the server's message; 401 and 402 (token expired) log out and return to
 * the login screen. Transport errors go to onError, which names the network problem.
 */
public abstract class BaseSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {

    @Override
    public void onNext(T response) {
        if (response != null && response.getCode() == 0) {
            onSuccess(response);
        } else {
            onFailure(response);
        }
    }

    public abstract void onSuccess(T response);

    public void onFailure(T response) {
        if (response == null) {
            ToastUtil.showShortToast("服务器访问失败");
            return;
        }
        if (response.getCode() == 401 || response.getCode() == 402) {
            if (JCManager.getInstance() != null && JCManager.getInstance().client != null) {
                JCManager.getInstance().client.logout();
            }
            reLogin();
        }
        String msg = response.getMsg();
        ToastUtil.showShortToast(msg != null ? msg : "未知错误" + response.getCode());
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e("BaseSubscriber", String.valueOf(e));
        if (e instanceof UnknownHostException) {
            ToastUtil.showShortToast("请检查您的网络设置");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("连接超时");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShortToast("连接出错");
        } else if (e instanceof HttpException) {
            ToastUtil.showShortToast("服务器异常");
        }
    }

    @Override
    public void onComplete() {
    }

    private void reLogin() {
        Activity lastActivity = AppManager.getLastActivity();
        if (lastActivity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(MyApplication.getContext().getPackageName(),
                "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        lastActivity.startActivity(intent);
        AppManager.finishAllActivity("ChooseLoginActivity");
    }
}
