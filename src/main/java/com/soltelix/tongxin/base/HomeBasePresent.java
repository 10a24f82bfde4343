package com.soltelix.tongxin.base;

import com.lk.baselibrary.DataCache;
import com.soltelix.tongxin.net.HomeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Holds what the app module's presenters share: their view, the lifecycle their requests are bound
 * to, the home API and the user/device cache.
 */
public abstract class HomeBasePresent<V, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;
    protected HomeNetApi api;
    protected DataCache dataCache;

    public HomeBasePresent(V view, LifecycleProvider<E> lifecycleProvider, HomeNetApi api, DataCache dataCache) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.api = api;
        this.dataCache = dataCache;
    }
}
