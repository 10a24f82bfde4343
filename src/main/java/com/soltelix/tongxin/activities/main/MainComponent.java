/*
 * Declares the activity-scoped injector that combines the main and home network modules with
 * AppComponent's bindings to fill MainActivity.
 */
package com.soltelix.tongxin.activities.main;

import com.soltelix.tongxin.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AppComponent.class,
    modules = {
    		MainModule.class,
            HomeBaseModule.class}
)
interface MainComponent {
	
  void inject(MainActivity activity);
}
