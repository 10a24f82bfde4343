package com.dorrelix.location.function.location;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationActivity_MembersInjector implements MembersInjector<LocationActivity> {
  private final Provider<LocationPresenter> mLocationPresenterProvider;

  private final Provider<DataCache> dataCacheProvider;

  public LocationActivity_MembersInjector(
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mLocationPresenterProvider = mLocationPresenterProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<LocationActivity> create(
      Provider<LocationPresenter> mLocationPresenterProvider,
      Provider<DataCache> dataCacheProvider) {
    return new LocationActivity_MembersInjector(mLocationPresenterProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(LocationActivity instance) {
    // Each call pulls a fresh value from the providers, so repeated injection may replace the
    // presenter.
    injectMLocationPresenter(instance, mLocationPresenterProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
  }

  /**
   * Takes Object and casts it, so passing anything but a LocationPresenter throws
   * ClassCastException.
   */
  public static void injectMLocationPresenter(LocationActivity instance, Object mLocationPresenter) {
    instance.mLocationPresenter = (LocationPresenter) mLocationPresenter;
  }

  public static void injectDataCache(LocationActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }
}
