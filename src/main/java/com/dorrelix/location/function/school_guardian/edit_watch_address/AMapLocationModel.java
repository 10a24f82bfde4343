/*
 * Gets one position fix from a location client and reports it through a callback. initClient must
 * run before startLocation: it applies battery-saving, one-shot options and registers this object
 * as the listener. startLocation stores the callback that onReceiveLocation later calls.
 * destroyClient stops the client and removes the listener.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.R;

import javax.inject.Inject;

/**
 * 此类用途: 定位
 **/
class AMapLocationModel implements BDLocationListener {
	private LocationClient mLocationClient;
	private LocationClientOption mLocationClientOption;
	private AMapLocationCallback mLocationCallback;
	
	@Inject
	AMapLocationModel(LocationClient mLocationClient, LocationClientOption option) {
		this.mLocationClient = mLocationClient;
		this.mLocationClientOption = option;
	}
	
	void initClient() {
		mLocationClientOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
		mLocationClientOption.setOnceLocation(true);
		mLocationClient.setLocOption(mLocationClientOption);
		mLocationClient.registerLocationListener(this);
	}
	
	/**
	 * The callback is kept in a field and replaced on each call; onReceiveLocation reports to
	 * whichever one was stored last.
	 */
	void startLocation(AMapLocationCallback locationCallback) {
		this.mLocationCallback = locationCallback;
		mLocationClient.start();
	}
	
	/**
	 * 销毁LocationClient
	 */
	void destroyClient() {
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(this);
		}
	}
	
	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation != null && isValidFix(bdLocation.getLocType())) {
			LatLng mLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			// The accuracy is cut to a whole number, so 35.7 becomes 35.
			int radius = (int) bdLocation.getAcc();
			mLocationCallback.onSuccess(mLatLng, radius);
			// Only the success branch stops the client; the failure branch reports the message
			// resource and does not stop it.
			mLocationClient.stop();
		} else {
			mLocationCallback.onFailure(R.string.module_location_location_failure);
		}
	}

	/**
	 * Accepts only the GPS, network, offline and cache result types; every other type code is
	 * reported through onFailure.
	 */
	private static boolean isValidFix(int locType) {
		return locType == BDLocation.TypeGpsLocation
				|| locType == BDLocation.TypeNetWorkLocation
				|| locType == BDLocation.TypeOffLineLocation
				|| locType == BDLocation.TypeCacheLocation;
	}
	
	interface AMapLocationCallback {
		void onSuccess(LatLng latLng, int radius);
		
		void onFailure(int resId);
	}
}
