/*
 * Holds the view and lifecycle provider given by the caller and hands both to the injector
 * unchanged.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

@Module
public class TxMoreModule {
    private IBaseView  view;
    private LifecycleProvider<FragmentEvent> lifecycleProvider;

    public TxMoreModule(IBaseView  view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.view = view;
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Returns the constructor argument as is; if it is null, the factory's not-null check throws.
     */
    @Provides
    public IBaseView  provideView() {
        return view;
    }

    @Provides
    public LifecycleProvider<FragmentEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
