/*
 * Builds an AMapLocationModel from two providers, asking each for a LocationClient and
 * LocationClientOption every time get() runs. newInstance lets the component construct the model
 * directly when it already holds the two objects.
 */
package com.dorrelix.location.function.rails;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AMapLocationModel_Factory implements Factory<AMapLocationModel> {
	private final Provider<LocationClient> aMapLocationClientProvider;
	private final Provider<LocationClientOption> aMapLocationClientOptionProvider;

	public AMapLocationModel_Factory(Provider<LocationClient> aMapLocationClientProvider, Provider<LocationClientOption> aMapLocationClientOptionProvider) {
		this.aMapLocationClientProvider = aMapLocationClientProvider;
		this.aMapLocationClientOptionProvider = aMapLocationClientOptionProvider;
	}

	@Override
	public AMapLocationModel get() {
		// Each call asks both providers again, so whether models share a client depends on the
		// providers' scope.
		return newInstance(this.aMapLocationClientProvider.get(), this.aMapLocationClientOptionProvider.get());
	}

	public static AMapLocationModel_Factory create(Provider<LocationClient> aMapLocationClientProvider, Provider<LocationClientOption> aMapLocationClientOptionProvider) {
		return new AMapLocationModel_Factory(aMapLocationClientProvider, aMapLocationClientOptionProvider);
	}

	/**
	 * Static path used by the component to skip the providers.
	 */
	public static AMapLocationModel newInstance(LocationClient aMapLocationClient, LocationClientOption aMapLocationClientOption) {
		return new AMapLocationModel(aMapLocationClient, aMapLocationClientOption);
	}
}
