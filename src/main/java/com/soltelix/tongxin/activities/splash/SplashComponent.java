package com.soltelix.tongxin.activities.splash;

import com.soltelix.tongxin.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(
    dependencies = AppComponent.class,
    modules = {
            SplashModule.class,
            HomeBaseModule.class}
)
interface SplashComponent {

  void inject(SplashActivity activity);
}
