/*
 * Declares the activity-scoped Dagger component that injects SetTableTimeActivity, drawing on
 * BaseModule, ActivityModule and the application-wide AppComponent.
 */
package com.midezo.deviceinfo.activity.time_table.set_time;

import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(
        modules = {BaseModule.class, ActivityModule.class}
        , dependencies = AppComponent.class
)
interface SetTableTimeComponent {
    void inject(SetTableTimeActivity activity);
}
