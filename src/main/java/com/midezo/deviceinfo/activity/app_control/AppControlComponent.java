package com.midezo.deviceinfo.activity.app_control;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

/**
 * Activity-scoped Dagger component that builds AppControlActivity's dependencies from
 * AppComponent, BaseModule and ActivityModule, and supplies them through inject.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = {BaseModule.class, ActivityModule.class})
interface AppControlComponent {
    void inject(AppControlActivity appControlActivity);
}
