package com.lk.chatlibrary.base;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Base of the chat presenters: the view, its lifecycle, the chat API and the shared caches.
 */
public class ChatBasePresent<V, E> {
    protected V view;
    protected LifecycleProvider<E> lifecycleProvider;
    protected ChatNetApi api;
    protected DataCache dataCache;
    protected GreenDaoManager greenDaoManager;

    public ChatBasePresent(V view, LifecycleProvider<E> lifecycleProvider, ChatNetApi api,
                           DataCache dataCache, GreenDaoManager greenDaoManager) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
        this.api = api;
        this.dataCache = dataCache;
        this.greenDaoManager = greenDaoManager;
    }
}
