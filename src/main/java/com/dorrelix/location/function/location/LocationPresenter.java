/*
 * Coordinates the location screen. It takes requests from the view, gets data from LocationModel,
 * AMapLocationModel or LocationNetApi, and pushes results back through LocationContract.View
 * callbacks. Network calls read the device vendor and IMEI and the user's openid and access token
 * from DataCache, work on IO threads and deliver results on the main thread through
 * RxHelper.io_main. The two last-location calls also tie their subscription to the fragment
 * lifecycle, which requires the injected view to be a LocationFragment. When the server returns no
 * usable location, both fall back to getDeviceLocation. start calls initClient on the same
 * AMapLocationModel that getUserLocation and destroyLocationClient use.
 */
package com.dorrelix.location.function.location;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.utils.LogUtil;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

final class LocationPresenter implements LocationContract.Presenter {

    private LocationContract.View mLocationView;
    private LocationModel mLocationModel;
    private AMapLocationModel mAMapLocationModel;
    private LocationNetApi api;
    private DataCache mDataCache;


    @Inject
    LocationPresenter(LocationContract.View locationView, LocationModel locationModel, AMapLocationModel locationAMapModel, LocationNetApi api, DataCache dataCache) {
        mLocationView = locationView;
        mLocationModel = locationModel;
        mAMapLocationModel = locationAMapModel;
        this.api = api;
        this.mDataCache = dataCache;
    }

    /**
     * Runs right after construction, during injection, and registers this presenter on the view.
     * The view therefore only receives a fully built presenter.
     */
    @Inject
    void setupListeners() {
        mLocationView.setPresenter(this);
    }

    @Override
    public String getImei() {
        return mLocationModel.getImei();
    }

    @Override
    public void start() {
        mAMapLocationModel.initClient();
        mLocationModel.loadRailsList();
    }

    @Override
    public void refresh() {

    }


    /**
     * Passes the model's locus list unchanged to showLocus. No failure callback is supplied.
     */
    private void getHistory() {
        mLocationModel.getLocus(new LocationModel.GetLocusCallback() {
            @Override
            public void onSuccess(List<Locus> list) {
                mLocationView.showLocus(list);
            }
        });
    }


    @Override
    public void getUserLocation() {
        mAMapLocationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
            @Override
            public void onSuccess(LatLng ll, int zoom) {
                // The camera always moves at zoom 14, and the callback's zoom is passed only to
                // drawUserMarker, with null and an empty string for the remaining arguments. The
                // loading indicator is dismissed only on success; on failure a toast shows the
                // error code.
                mLocationView.setMapCamera(ll, 14);
                mLocationView.drawUserMarker(ll, zoom, null,"");
                mLocationView.dismissLoding();
            }

            @Override
            public void onFailure(int error) {
                mLocationView.showToast(error);
            }
        });
    }

    @Override
    public void getDistance() {

    }

    @Override
    public void getDeviceLocation() {
        // Handles three outcomes. A failure with a message shows that message as loading text,
        // success hands the result string to onLocationSuccess, and a failure without a message
        // just dismisses the loading indicator.
        mLocationModel.getDeviceLocation(new LocationModel.GetCurrentLocusCallback() {
            @Override
            public void onfail(String ret) {
                mLocationView.showLoadingMsg(ret);
            }

            @Override
            public void onSuccess(String ret) {
                mLocationView.onLocationSuccess(ret);
            }

            @Override
            public void onfail() {
                mLocationView.dismissLoding();
            }
        });
    }

    @Override
    public void destroyLocationClient() {
        mAMapLocationModel.destroyClient();
    }

    @Override
    public void getBattery() {

        // "['battery']" is passed verbatim as the query argument. Only the success path is handled
        // here, so errors get RxSubscriber's default handling. Unlike the last-location calls,
        // this one is not bound to the fragment lifecycle.
        api.queryBattery(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), "['battery']")
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<BatteryResponse>() {
                    @Override
                    public void onNormal(BatteryResponse data) {
                        mLocationView.getBatterySuccess(data);
                    }
                });
    }

    @Override
    public void getLastLocation() {
        api.queryLastLocus(mDataCache.getDevice().getVendor(), mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken())
                .compose(RxHelper.io_main())
                .compose(((LocationFragment) mLocationView).bindToLifecycle())
                .subscribe(new RxSubscriber<LastLocationResponse>() {
                    @Override
                    public void onNormal(LastLocationResponse data) {

                        // A response counts as a location only when both the location object and
                        // its id are present. Otherwise the presenter asks the device for a fresh
                        // position.
                        if (data.getLocation() != null && data.getLocation().getId() != null) {
                            LogUtil.i("onNormal", "" + data.getLocation().getTimestamp());
                            LatLng ll = new LatLng(data.getLocation().getLat(), data.getLocation().getLon());
                            mLocationView.setMapCamera(ll, 14);
                        } else {
                            getDeviceLocation();
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Socket timeouts skip the base error handling. Every error, timeouts
                        // included, still reports getDeviceLocationError to the view.
                        if (!(ex instanceof SocketTimeoutException))
                            super.onError(ex);
                        mLocationView.getDeviceLocationError();
                    }
                });
    }

    @Override
    public void getLastLocation2() {
        // Returns without sending a request or making any view callback when the cache, its
        // device, its user or the access token is missing.
        if (mDataCache == null || mDataCache.getDevice() == null || mDataCache.getUser() == null || mDataCache.getUser().getAccesstoken() == null) {
            LogUtil.i("getLastLocation2", "空指针指针异常错误 mDataCache==" + mDataCache);
            return;
        }

        api.queryLastLocus2(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(),
                mDataCache.getUser().getOpenid())
                .compose(RxHelper.io_main())
                .compose(((LocationFragment) mLocationView).bindToLifecycle())
                .subscribe(new RxSubscriber<DeviceMsgResponse>() {
                    @Override
                    public void onNormal(DeviceMsgResponse data) {

                         if (data.getLastLocation() != null && data.getLastLocation().getId() != null) {
                            LogUtil.i("onNormal", "" + data.getLastLocation().getTimestamp());
                            // Latitude and longitude arrive as strings and are parsed here; for
                            // example "22.5" becomes 22.5. A non-numeric value throws
                            // NumberFormatException inside onNormal.
                            LatLng ll = new LatLng(Double.parseDouble(data.getLastLocation().getLat()), Double.parseDouble(data.getLastLocation().getLon()));
                            ((LocationFragment) mLocationView).setIsSubLocation(true);
                            // The map is centred at zoom 14, then battery state is updated, then
                            // the marker is drawn at zoom 10 with the location type, timestamp and
                            // address.
                            mLocationView.setMapCamera(ll, 14);
                            mLocationView.setBattery(data.getBattery(), data.getMax_level(), data.getCurr_level());
                            mLocationView.drawUserMarker(ll,10,data.getLastLocation().getLoc_type(),data.getLastLocation().getTimestamp(),data.getLastLocation().getAddress());
                        }else{
                            getDeviceLocation();
                         }
                    }

                    @Override
                    public void onAbnormal(DeviceMsgResponse data) {
                        // Both overrides only delegate to RxSubscriber, so abnormal responses and
                        // errors get its default handling with no view callback.
                        super.onAbnormal(data);
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
