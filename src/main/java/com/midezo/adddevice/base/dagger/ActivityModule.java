package com.midezo.adddevice.base.dagger;

import com.midezo.adddevice.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen to its presenter twice: as the view and as the lifecycle its requests end with.
 */
@Module
public class ActivityModule {

    private final LifecycleProvider<ActivityEvent> lifecycleProvider;
    private final IBaseView view;

    public ActivityModule(LifecycleProvider<ActivityEvent> lifecycleProvider, IBaseView view) {
        this.lifecycleProvider = lifecycleProvider;
        this.view = view;
    }

    @Provides
    IBaseView provideView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
