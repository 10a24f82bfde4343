package com.dorrelix.location.function.location;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.base.BasePresenter;
import com.dorrelix.location.base.BaseView;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;

import java.util.List;

/**
 * The view and presenter contract for the location screen.
 */
interface LocationContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void dismissLoding();
        void showLoadingMsg(String msg);
        //更改文字，显示当前地址
        void onLocationSuccess(String address);
        void drawUserMarker(LatLng latLng, int locAcc, String imei, String address);
        /**
         * Same as the overload above, but also carries the device speed.
         */
        void drawUserMarker(LatLng latLng, int locAcc, String imei, double speed, String address);
        void getDeviceLocationError();
        void setMapCamera(LatLng latLng, float zoomLevel);
        void showLocus(List<Locus> locusList);

        void getBatterySuccess(BatteryResponse batteryResponse);


        void setBattery(int battery, int chargeStatus, int capacity);

        /**
         * Marks an SOS position with its address and the SOS location type.
         */
        void drawSOSMarker(LatLng toPoint, String address, String sosLocType);
    }
    interface Presenter extends BasePresenter{
        String getImei();
        void getLastLocation();

        /**
         * A second way to fetch the last location, kept separate from getLastLocation.
         */
        void getLastLocation2();

        void getUserLocation();
        void destroyLocationClient();
        void getDeviceLocation();
        void getDistance();

        void getBattery();
        void refresh();
    }
}
