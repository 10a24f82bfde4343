/*
 * Builds a LocationPresenter for Dagger. Each get pulls one value from each of the five providers
 * and constructs the presenter. It then runs the presenter's @Inject method setupListeners, so the
 * view already holds the presenter when it is returned. Nothing is cached: each get yields a new
 * presenter and registers it on the view again.
 */
package com.dorrelix.location.function.location;

import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationPresenter_Factory implements Factory<LocationPresenter> {
  private final Provider<LocationContract.View> locationViewProvider;

  private final Provider<LocationModel> locationModelProvider;

  private final Provider<AMapLocationModel> aMapLocationModelProvider;

  private final Provider<LocationNetApi> apiProvider;

  private final Provider<DataCache> mDataCacheProvider;

  public LocationPresenter_Factory(
      Provider<LocationContract.View> locationViewProvider,
      Provider<LocationModel> locationModelProvider,
      Provider<AMapLocationModel> aMapLocationModelProvider,
      Provider<LocationNetApi> apiProvider,
      Provider<DataCache> mDataCacheProvider) {
    this.locationViewProvider = locationViewProvider;
    this.locationModelProvider = locationModelProvider;
    this.aMapLocationModelProvider = aMapLocationModelProvider;
    this.apiProvider = apiProvider;
    this.mDataCacheProvider = mDataCacheProvider;
  }

  @Override
  public LocationPresenter get() {
    // Providers are read in the constructor's argument order: view, model, AMapLocationModel, API,
    // cache.
    LocationPresenter instance =
        newInstance(
            locationViewProvider.get(),
            locationModelProvider.get(),
            aMapLocationModelProvider.get(),
            apiProvider.get(),
            mDataCacheProvider.get());
    // Member injection has to come after construction because setupListeners passes the finished
    // instance to setPresenter.
    LocationPresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  public static LocationPresenter_Factory create(
      Provider<LocationContract.View> locationViewProvider,
      Provider<LocationModel> locationModelProvider,
      Provider<AMapLocationModel> aMapLocationModelProvider,
      Provider<LocationNetApi> apiProvider,
      Provider<DataCache> mDataCacheProvider) {
    return new LocationPresenter_Factory(
        locationViewProvider,
        locationModelProvider,
        aMapLocationModelProvider,
        apiProvider,
        mDataCacheProvider);
  }

  /**
   * The first three arguments are typed as Object and cast back, so a value of the wrong type
   * fails with ClassCastException here.
   */
  public static LocationPresenter newInstance(
      Object locationView,
      Object locationModel,
      Object locationAMapModel,
      LocationNetApi api,
      DataCache dataCache) {
    return new LocationPresenter((LocationContract.View) locationView, (LocationModel) locationModel,
        (AMapLocationModel) locationAMapModel, api, dataCache);
  }
}
