/*
 * Wraps a Baidu LocationClient to request one low-power position fix and pass it to a callback as
 * a LatLng. initClient applies the options and registers this object as listener, so it must run
 * before startLocation. startLocation stores the callback that onReceiveLocation reports to.
 * destroyClient stops and detaches the client.
 */
package com.dorrelix.location.function.rails;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.R;

import javax.inject.Inject;

/**
 * 百度定位 client
 */
class AMapLocationModel implements BDLocationListener {

	/**
	 * Injected and kept for the model's lifetime; the option object is changed in place by
	 * initClient and then handed to the client.
	 */
	private LocationClient mLocationClient;
	private LocationClientOption mLocationClientOption;
	/**
	 * Set only by startLocation; onReceiveLocation dereferences it, so it must be set before any
	 * fix can arrive.
	 */
	private AMapLocationCallback mLocationCallback;

	@Inject
	public AMapLocationModel(LocationClient mLocationClient, LocationClientOption mLocationClientOption) {
		this.mLocationClient = mLocationClient;
		this.mLocationClientOption = mLocationClientOption;
	}

	void initClient(){
		mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		//获取一次定位结果
		mLocationClientOption.setOnceLocation(true);
		mLocationClient.setLocOption(mLocationClientOption);
		mLocationClient.registerLocationListener(this);
	}

	/**
	 * Replaces any earlier callback, so only the latest caller hears about the next result.
	 */
	void startLocation(AMapLocationCallback callback){
		mLocationCallback = callback;
		mLocationClient.start();
	}

	/**
	 * Unregistering here matters because initClient registered this object; without it the client
	 * would keep a reference to the model.
	 */
	void destroyClient(){
		if (mLocationClient != null){
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(this);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A valid fix is reported and the client is stopped. A null result or an error type code
		// reports failure and leaves the client running.
		if (bdLocation != null && isValidFix(bdLocation.getLocType())){
			LatLng location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			mLocationCallback.onSuccess(location);

			mLocationClient.stop();
			return;
		}

		mLocationCallback.onFailure(R.string.module_location_location_failure);
	}

	/**
	 * Only these four type codes count as a usable fix; every other code, including error codes,
	 * is sent to onFailure.
	 */
	private static boolean isValidFix(int locType) {
		return locType == BDLocation.TypeGpsLocation
				|| locType == BDLocation.TypeNetWorkLocation
				|| locType == BDLocation.TypeOffLineLocation
				|| locType == BDLocation.TypeCacheLocation;
	}

	interface AMapLocationCallback{
		void onSuccess(LatLng location);

		void onFailure(int errorMsgId);
	}
}
