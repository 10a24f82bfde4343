/*
 * Supplies the view given at construction, plus a new LocationClient and a new
 * LocationClientOption each time the location screen's graph asks for them.
 */
package com.dorrelix.location.function.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lk.baselibrary.MyApplication;

import dagger.Provides;

@dagger.Module
class LocationPresenterModule {

    private final LocationContract.View mView;

    LocationPresenterModule(LocationContract.View view) {
        mView = view;
    }

    @Provides
    LocationContract.View providesLocationView() {
        return mView;
    }


    @Provides
    LocationClient providesAMapLocationClient() {
        // If the client constructor throws, the stack trace is printed and null is returned. The
        // factory's not-null check then rejects that null.
        LocationClient client = null;

        try {
            client = new LocationClient(MyApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return client;
    }

    @Provides
    LocationClientOption providesAMapLocationClientOption() {
        return new LocationClientOption();
    }

}
