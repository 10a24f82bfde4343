package com.soltelix.tongxin.activities.splash;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DataCache> dataCacheProvider;

  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<DataCache> dataCacheProvider,
      Provider<SplashPresenter> presenterProvider) {
    this.dataCacheProvider = dataCacheProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DataCache> dataCacheProvider,
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(dataCacheProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectDataCache(instance, dataCacheProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectDataCache(SplashActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
