package com.dorrelix.location.function.rails;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lk.baselibrary.MyApplication;

import dagger.Provides;

/**
 * Supplies the fence screen's view and the phone location client.
 */
@dagger.Module
class RailsPresenterModule {

    private final RailsContract.View mView;

    RailsPresenterModule(RailsContract.View view) {
        mView = view;
    }

    @Provides
    RailsContract.View providesRailsView() {
        return mView;
    }

    @Provides
    LocationClient providesAMapLocationClient() {
        return new LocationClient(MyApplication.getContext());
    }

    @Provides
    LocationClientOption providesAMapLocationClientOption() {
        return new LocationClientOption();
    }
}
