package com.midezo.deviceinfo.rxretrofit;

import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.base.BaseSubscriber;

/**
 * Subscriber for JokeNetApi replies: onSuccess for code 0, onFailure for any other code and
 * onError for transport errors, each with BaseSubscriber's default handling.
 */
public abstract class ResponseSubscriber<T extends BaseResponse> extends BaseSubscriber<T> {
}
