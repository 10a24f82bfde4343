package com.dorrelix.location.function.location;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

/**
 * Dagger component of the location screen.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = {LocationPresenterModule.class, DaoModule.class, LocationNetModule.class, RxFragProviderModule.class})
interface LocationComponent {
    void inject(LocationActivity activity);

    void inject(LocationFragment fragment);
}
