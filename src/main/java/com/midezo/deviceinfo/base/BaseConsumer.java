package com.midezo.deviceinfo.base;

import com.lk.baselibrary.base.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Side step for a chain of backend replies: only a reply with code 0 reaches onAccept.
 */
public abstract class BaseConsumer<T extends BaseResponse> implements Consumer<T> {

    @Override
    public void accept(T t) throws Exception {
        if (t != null && t.getCode() == 0) {
            onAccept(t);
        }
    }

    public abstract void onAccept(T t);
}
