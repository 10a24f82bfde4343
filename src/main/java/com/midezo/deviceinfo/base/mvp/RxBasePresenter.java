package com.midezo.deviceinfo.base.mvp;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds the view, the lifecycle it binds requests to and the RxHelper. The view is dropped in
 * onDestroy, so replies that arrive later find mView null.
 */
public abstract class RxBasePresenter<V extends IBaseView, E> implements IBasePresenter {

    protected V mView;
    protected LifecycleProvider<E> mLifecycleProvider;
    protected RxHelper<E> mRxHelper;

    @SuppressWarnings("unchecked")
    public RxBasePresenter(IBaseView view, LifecycleProvider<E> lifecycleProvider, RxHelper<E> rxHelper) {
        this.mView = (V) view;
        this.mLifecycleProvider = lifecycleProvider;
        this.mRxHelper = rxHelper;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }
}
