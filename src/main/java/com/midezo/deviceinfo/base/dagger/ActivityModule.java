package com.midezo.deviceinfo.base.dagger;

import android.app.Activity;

import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

/**
 * Carries the screen into the graph: as the presenter's view, and as the lifecycle its requests
 * are bound to (the activity must be a LifecycleProvider, as BaseActivity is).
 */
@Module
public class ActivityModule {
    private final Activity activity;
    private final IBaseView view;

    public ActivityModule(Activity activity, IBaseView view) {
        this.activity = activity;
        this.view = view;
    }

    @Provides
    public IBaseView provideView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    @Provides
    public LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return (LifecycleProvider<ActivityEvent>) activity;
    }
}
