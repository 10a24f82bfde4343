/*
 * Supplies the main screen's view and its ActivityEvent lifecycle provider, both handed in through
 * the constructor and kept by BaseModule, plus a SpHelper.
 */
package com.soltelix.tongxin.activities.main;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Provides;

@dagger.Module
class MainModule extends BaseModule<MainContract.View, ActivityEvent> {
    MainModule(MainContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    MainContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }

    /**
     * SpHelper is built from the application context rather than the activity. The component
     * memoizes it, so this runs once per component.
     */
    @PerActivity
    @Provides
    SpHelper providerSpHelper() {
        return SpHelper.init(MyApplication.getContext());
    }
}
