package com.dorrelix.location.function.location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.R;

import javax.inject.Inject;

/**
 * Wraps one Baidu LocationClient to request single fixes and report them through
 * AMapLocationCallback. Call initClient once before startLocation.
 */
class AMapLocationModel implements BDLocationListener {
    private LocationClient mLocationClient;
    private LocationClientOption mLocationClientOption;

    private AMapLocationCallback mLocationCallback;

    /**
     * 构造方法
     * @param locationClient 百度地图定位客户端
     * @param locationOption 百度定位客户端选项
     */
    @Inject
    AMapLocationModel(LocationClient locationClient, LocationClientOption locationOption){
        this.mLocationClient = locationClient;
        this.mLocationClientOption = locationOption;
    }

    /**
     * 初始化定位参数
     */
    void initClient(){
        mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        // Each start() yields one fix instead of continuous updates.
        mLocationClientOption.setOnceLocation(true);
        mLocationClient.setLocOption(mLocationClientOption);
        // Registered once here and removed in destroyClient, so without initClient no fix reaches
        // this listener.
        mLocationClient.registerLocationListener(this);
    }

    /**
     * 开始定位
     * @param locationCallback 定位回调
     */
    void startLocation(AMapLocationCallback locationCallback){
        // Stored before start() so onReceiveLocation can reach the newest caller.
        mLocationCallback = locationCallback;
        mLocationClient.start();
    }

    /**
     * 停止定位并注销监听
     */
    void destroyClient(){
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(this);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null location or an error type code is reported as a failure with a string resource id,
        // not as a position.
        if (bdLocation != null && isValidFix(bdLocation.getLocType())) {
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            // Accuracy is truncated toward zero, e.g. 35.8 becomes 35.
            int locAcc = (int) bdLocation.getAcc();
            mLocationCallback.onSuccess(latLng, locAcc);
            // The client is stopped after the first successful fix.
            mLocationClient.stop();
        } else
            mLocationCallback.onFailure(R.string.module_location_location_failure);
    }

    private static boolean isValidFix(int locType) {
        return locType == BDLocation.TypeGpsLocation
                || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation
                || locType == BDLocation.TypeCacheLocation;
    }

    /**
     * 百度定位回调接口
     */
    interface AMapLocationCallback {
        void onSuccess(LatLng latLng, int locAcc);
        void onFailure(int resId);
    }
}
