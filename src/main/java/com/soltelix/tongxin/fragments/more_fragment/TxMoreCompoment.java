/*
 * Declares the activity-scoped injector for MoreFragment, built from TxMoreModule and MyBaseModule
 * on top of AppComponent.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.soltelix.tongxin.base.MyBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = AppComponent.class,modules = {TxMoreModule.class, MyBaseModule.class})
public interface TxMoreCompoment {
    void inject(MoreFragment moreFragment);
}
