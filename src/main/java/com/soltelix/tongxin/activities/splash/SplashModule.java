package com.soltelix.tongxin.activities.splash;

import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Provides;

@dagger.Module
class SplashModule extends BaseModule<SplashContract.View, ActivityEvent> {
    private final SpHelper sp;

    SplashModule(SplashContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider, SpHelper sp) {
        super(view, lifecycleProvider);
        this.sp = sp;
    }

    @Provides
    SplashContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }
}
