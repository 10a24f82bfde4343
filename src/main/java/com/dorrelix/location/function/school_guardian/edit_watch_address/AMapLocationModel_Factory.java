/*
 * Builds AMapLocationModel instances for the injection graph from a location-client provider and a
 * client-options provider. get takes a fresh value from each provider on every call and passes
 * both to newInstance, which calls the package-private constructor. create and newInstance are
 * static, so a component can either hold a factory object or construct the model directly.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 此类用途: 设置手表增加电子围栏页 Dagger Model 工厂类
 **/
public final class AMapLocationModel_Factory implements Factory<AMapLocationModel> {
	private final Provider<LocationClient> aMapLocationClientProvider;
	private final Provider<LocationClientOption> aMapLocationClientOptionProvider;
	
	public AMapLocationModel_Factory(Provider<LocationClient> aMapLocationClientProvider,
	                                 Provider<LocationClientOption> aMapLocationClientOptionProvider) {
		this.aMapLocationClientProvider = aMapLocationClientProvider;
		this.aMapLocationClientOptionProvider = aMapLocationClientOptionProvider;
	}
	
	@Override
	public AMapLocationModel get() {
		// The client is passed first and the options second, in the constructor's order.
		return newInstance(aMapLocationClientProvider.get(), aMapLocationClientOptionProvider.get());
	}
	
	public static AMapLocationModel_Factory create(Provider<LocationClient> aMapLocationClientProvider,
	                                               Provider<LocationClientOption> aMapLocationClientOptionProvider) {
		return new AMapLocationModel_Factory(aMapLocationClientProvider, aMapLocationClientOptionProvider);
	}
	
	public static AMapLocationModel newInstance(LocationClient aMapLocationClient, LocationClientOption mOption) {
		return new AMapLocationModel(aMapLocationClient, mOption);
	}
}
