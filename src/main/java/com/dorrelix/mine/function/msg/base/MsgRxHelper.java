package com.dorrelix.mine.function.msg.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * Ties a request to the lifecycle of the screen that made it: it is disposed when the screen
 * goes away.
 */
public class MsgRxHelper<E> {

    @Inject
    public MsgRxHelper() {
    }

    public <T> Flowable<T> getFlowable(Flowable<T> flowable, LifecycleProvider<E> lifecycleProvider) {
        return flowable.compose(lifecycleProvider.<T>bindToLifecycle());
    }
}
