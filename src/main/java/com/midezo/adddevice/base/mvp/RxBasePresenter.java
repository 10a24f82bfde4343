package com.midezo.adddevice.base.mvp;

import com.midezo.adddevice.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view, the lifecycle the requests are bound to and the helper that schedules them.
 */
public abstract class RxBasePresenter<V extends IBaseView, E> implements IBasePresenter {

    protected V mView;
    protected RxHelper<E> mRxHelper;
    protected LifecycleProvider<E> mLifecycleProvider;

    @SuppressWarnings("unchecked")
    public RxBasePresenter(IBaseView view, LifecycleProvider<E> lifecycleProvider, RxHelper<E> rxHelper) {
        this.mView = (V) view;
        this.mLifecycleProvider = lifecycleProvider;
        this.mRxHelper = rxHelper;
    }
}
