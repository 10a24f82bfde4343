/*
 * Defines the contract between the rails form screen and its presenter. The view reports the
 * entered name, address and radius, moves the map camera, closes the screen and checks the
 * location permission. The presenter holds the Rails data, the chosen coordinates as floats, the
 * device id and the add/edit flag, and it runs location and saving.
 */
package com.dorrelix.location.function.rails;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.Rails;

interface RailsContract {
    interface View extends BaseView<Presenter>{
        String getName();
        String getAddress();
        String getRadius();

        void setMapCamera(LatLng latLng, float zoom);

        void finishActivity();

        void checkLocationPermission();
    }

    interface Presenter extends BasePresenter {

        String getRailsName();

        String getRailsAddress();

        String getRailsRadius();

        LatLng getLatLng();

        float getLat();

        void setLat(float lat);

        float getLon();

        void setLon(float lon);


        void startMobileLocation();

        void destroyLocationClient();

        void setRails(Rails rails);

        void setImei(String imei);

        String getStartTime();

        String getEndTime();

        void saveRails();

        void setIsModifyRails(boolean isModifyRails);

        boolean isModifyRails();
    }
}
