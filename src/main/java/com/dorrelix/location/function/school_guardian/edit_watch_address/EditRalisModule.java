/*
 * Supplies the address screen's dependencies: the view handed to its constructor, a LocationClient
 * built on the application context, and a default LocationClientOption.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lk.baselibrary.MyApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class EditRalisModule {
    private final EditRalisAdContract.EaDView mView;

    /**
     * The activity passes itself here when building its component.
     */
    EditRalisModule(EditRalisAdContract.EaDView view) {
        mView = view;
    }

    @Provides
    EditRalisAdContract.EaDView providesRailsView() {
        return mView;
    }

    @Provides
    LocationClient providesAMapLocationClient() {
        LocationClient mLocationClient = null;
        // If construction throws, the stack trace is printed and null is provided instead of a
        // client.
        try {
            mLocationClient = new LocationClient(MyApplication.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLocationClient;
    }

    @Provides
    LocationClientOption providesLocationClientOption() {
        LocationClientOption mOption = new LocationClientOption();
        return mOption;
    }

}
