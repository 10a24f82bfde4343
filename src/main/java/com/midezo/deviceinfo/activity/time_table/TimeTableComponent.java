/*
 * Declares the per-activity-scoped component that injects a TimeTableActivity, taking objects from
 * BaseModule and ActivityModule plus those that AppComponent exposes.
 */
package com.midezo.deviceinfo.activity.time_table;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

//具体注入类
@PerActivity
@Component(dependencies = {AppComponent.class}, modules = {BaseModule.class, ActivityModule.class})
interface TimeTableComponent {
    void inject(TimeTableActivity activity);
}
