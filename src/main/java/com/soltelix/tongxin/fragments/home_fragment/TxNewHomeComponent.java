/*
 * Declares the home fragment's injector, which combines both modules with AppComponent's bindings,
 * and whose only method fills a fragment's fields.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import com.soltelix.tongxin.net.HomeBaseModule;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Component;

@PerActivity
@Component(modules =
        {
                TxNewFragModule.class,
                HomeBaseModule.class
        }
        , dependencies = AppComponent.class)
public interface TxNewHomeComponent
{
    void inject(HomeFragment homeFragment);
}
