/*
 * Supplies EditAdRailsModel from a network API provider and a data cache provider. get takes one
 * value from each provider per call and passes them to newInstance. Each get therefore returns a
 * new model that reads the cache's user and device at that moment.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 此类用途: 设置手表增加电子围栏页 Basic Model 工厂类
 **/
public final class EditAdRailsModel_Factory implements Factory<EditAdRailsModel> {
	private final Provider<LocationNetApi> netApiProvider;
	private final Provider<DataCache> dataCacheProvider;
	
	public EditAdRailsModel_Factory(Provider<LocationNetApi> netApiProvider, Provider<DataCache> dataCacheProvider) {
		this.netApiProvider = netApiProvider;
		this.dataCacheProvider = dataCacheProvider;
	}
	
	@Override
	public EditAdRailsModel get() {
		return newInstance(netApiProvider.get(), dataCacheProvider.get());
	}
	
	public static EditAdRailsModel_Factory create(Provider<LocationNetApi> netApiProvider,
	                                              Provider<DataCache> dataCacheProvider) {
		return new EditAdRailsModel_Factory(netApiProvider, dataCacheProvider);
	}
	
	/**
	 * Static path for a component that builds the model directly without a factory object.
	 */
	public static EditAdRailsModel newInstance(LocationNetApi locationNetApi, DataCache dataCache) {
		return new EditAdRailsModel(locationNetApi, dataCache);
	}
}
