/*
 * Dagger component scoped per activity for the login-choice screen; it takes app-wide bindings
 * from AppComponent plus ActivityModule and BaseModule and fills ChooseLoginActivity's fields
 * through inject.
 */
package com.midezo.adddevice.activity.login;

import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class , modules = {ActivityModule.class,BaseModule.class})
public interface ChooseLoginComponent {
    void inject(ChooseLoginActivity chooseLoginActivity);
}
