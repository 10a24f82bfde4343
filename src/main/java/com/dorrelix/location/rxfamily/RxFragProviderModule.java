package com.dorrelix.location.rxfamily;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the screen fragment's lifecycle, so requests end with it.
 */
@Module
public class RxFragProviderModule {
    private final LifecycleProvider<FragmentEvent> lifecycleProvider;

    public RxFragProviderModule(LifecycleProvider<FragmentEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Provides
    LifecycleProvider<FragmentEvent> providesLifecycleProvider() {
        return lifecycleProvider;
    }
}
