package com.dorrelix.mine.function.msg.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds what every message-centre presenter needs: its view, the view's lifecycle and the helper
 * that binds requests to that lifecycle.
 */
public abstract class MsgBasePresent<V, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;
    protected MsgRxHelper<E> mMsgRxHelper;

    public MsgBasePresent(V view, LifecycleProvider<E> lifecycleProvider, MsgRxHelper<E> msgRxHelper) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.mMsgRxHelper = msgRxHelper;
    }
}
