package com.soltelix.tongxin.base;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Base of the "more" presenter: its view, the lifecycle its requests are bound to and the RxHelper
 * of the device settings module. The view is dropped in onDestroy.
 */
public abstract class HomeMoreBasePresent<V extends IBaseView, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;
    protected RxHelper<E> mRxHelper;

    @SuppressWarnings("unchecked")
    public HomeMoreBasePresent(IBaseView view, LifecycleProvider<E> lifecycleProvider, RxHelper<E> rxHelper) {
        this.view = (V) view;
        this.lifecycleProvider = lifecycleProvider;
        this.mRxHelper = rxHelper;
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }
}
