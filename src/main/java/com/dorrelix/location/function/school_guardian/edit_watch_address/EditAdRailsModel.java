/*
 * Fetches the watch's last reported position and reports it to a callback. The constructor reads
 * the user's openid and access token, and the device's vendor and IMEI, from the data cache once.
 * getLastLocus sends these values to queryLastLocus on each call.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LastLocationResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * 此类用途: 设置手表增加电子围栏页 Basic Model
 **/
class EditAdRailsModel {
	private LocationNetApi mNetApi;
	private String mOpenId;
	private String mAccessToken;
	private LifecycleProvider<ActivityEvent> mLifecycleProvider;
	private int mVendor;
	private String mImei;
	
	/**
	 * The values are copied when the model is built, so later user or device changes in the cache
	 * are not seen. The cache must already hold a user and a device.
	 */
	@Inject
	EditAdRailsModel(LocationNetApi locationNetApi, DataCache mDataCache) {
		mNetApi = locationNetApi;
		mOpenId = mDataCache.getUser().getOpenid();
		mAccessToken = mDataCache.getUser().getAccesstoken();
		mVendor = mDataCache.getDevice().getVendor();
		mImei = mDataCache.getDevice().getImei();
	}
	
	void getLastLocus(GetLastLocusCallback getLastLocusCallback) {
		mNetApi.queryLastLocus(mVendor, mImei, mOpenId, mAccessToken)
			.compose(RxHelper.io_main())
			.subscribe(new RxSubscriber<LastLocationResponse>() {
				@Override
				public void onNormal(LastLocationResponse response) {
					// A response without a location object calls neither callback, so the caller
					// gets no answer.
					if (response.getLocation() == null) {
						return;
					}
					// A location without an id counts as no position; with an id, its lat and lon
					// become the LatLng.
					if (response.getLocation().getId() == null) {
						getLastLocusCallback.onNullLocus();
					} else {
						LatLng mLatLng = new LatLng(response.getLocation().getLat(), response.getLocation().getLon());
						getLastLocusCallback.onSuccess(mLatLng);
					}
				}
				
				@Override
				public void onAbnormal(LastLocationResponse response) {
					super.onAbnormal(response);
					// After the base handling, an abnormal response is reported the same way as an
					// empty one.
					getLastLocusCallback.onNullLocus();
				}
			});
	}
	
	interface GetLastLocusCallback {
		void onNullLocus();
		
		void onSuccess(LatLng latLng);
	}
}
