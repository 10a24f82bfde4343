package com.dorrelix.location.function.rails;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

/**
 * Dagger component of the add/edit fence screen.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = {RailsPresenterModule.class, DaoModule.class, LocationNetModule.class, RxFragProviderModule.class})
interface EditRailsComponent {
    void inject(EditRalisActivity activity);
}
