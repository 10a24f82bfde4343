package com.midezo.adddevice.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.adddevice.utils.ToastUtil;

import io.reactivex.subscribers.DisposableSubscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Code 0 goes to onSuccess. Any other code, or a null response, goes to onFailure, which shows the
 * server's message.
 */
public abstract class ResponseSubscriber<T extends BaseResponse> extends DisposableSubscriber<T> {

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
        } else {
            String msg = response.getMsg();
            ToastUtil.showShortToast(msg != null ? msg : "未知错误" + response.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof UnknownHostException) {
            ToastUtil.showShortToast("请检查您的网络设置");
        } else if (e instanceof SocketTimeoutException) {
            ToastUtil.showShortToast("连接超时");
        } else if (e instanceof ConnectException) {
            ToastUtil.showShortToast("连接出错");
        } else {
            onFailure(null);
        }
    }

    @Override
    public void onComplete() {
    }
}
