/*
 * Drives the map page. start asks the rails model for the watch's last position and centres the
 * map on it; if there is none, it asks the view to check location permission. startMobileLocation
 * gets the phone's own position through the location model and centres on it, or shows the failure
 * message. Both paths use zoom 14.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.mapapi.model.LatLng;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.HistoryRemark;
import com.lk.baselibrary.managers.GreenDaoManager;

import java.util.List;

import javax.inject.Inject;

/**
 * 此类用途: 设置手表增加电子围栏页 Presenter
 **/

public class EditRalisAdPresenter implements EditRalisAdContract.EaDPresenter {
	
	private DataCache dataCache;
	private EditRalisAdContract.EaDView eaDView;
	private GreenDaoManager greenDaoManager;
	private EditAdRailsModel mRailsModel;
	private AMapLocationModel mAMapLocationModel;
	
	@Inject
	public EditRalisAdPresenter(DataCache dataCache, EditRalisAdContract.EaDView eaDView, GreenDaoManager greenDaoManager,
	                            AMapLocationModel aMapLocationModel,
	                            EditAdRailsModel railsModel) {
		this.dataCache = dataCache;
		this.eaDView = eaDView;
		this.greenDaoManager = greenDaoManager;
		mAMapLocationModel = aMapLocationModel;
		mRailsModel = railsModel;
	}
	
	/**
	 * Run by the injector right after construction to hand this presenter to the view.
	 */
	@Inject
	void setupListeners() {
		eaDView.setPresenter(this);
	}
	
	
	@Override
	public List<HistoryRemark> queryHistoryRemark(String input) {
		return null;
	}
	
	/**
	 * 开始定位
	 */
	@Override
	public void startMobileLocation() {
		// Setup is repeated on every call, so the options and listener are applied again before
		// each start.
		mAMapLocationModel.initClient();
		mAMapLocationModel.startLocation(new AMapLocationModel.AMapLocationCallback() {
			@Override
			public void onSuccess(LatLng latLng, int radius) {
				// The accuracy radius is not used; only the map centre moves.
				eaDView.setMapCamera(latLng, 14.0F);
			}
			
			@Override
			public void onFailure(int resId) {
				eaDView.showToast(resId);
			}
		});
	}
	
	@Override
	public void destroyLocationClient() {
	
	}
	
	@Override
	public void start() {
		mRailsModel.getLastLocus(new EditAdRailsModel.GetLastLocusCallback() {
			@Override
			public void onNullLocus() {
				eaDView.checkLocationPermission();
			}
			
			@Override
			public void onSuccess(LatLng latLng) {
				eaDView.setMapCamera(latLng, 14.0F);
			}
		});
	}
}
