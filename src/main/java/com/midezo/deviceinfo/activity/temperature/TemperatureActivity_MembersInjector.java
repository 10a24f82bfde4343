/*
 * Sets the presenter, DataCache and GreenDaoManager fields of a TemperatureActivity from three
 * providers, taking one value from each on every injectMembers call. DaggerTemperatureComponent
 * calls the static injectCache and injectGreenDaoManager helpers directly, because it holds values
 * rather than providers.
 */
package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemperatureActivity_MembersInjector implements MembersInjector<TemperatureActivity> {
  private final Provider<TemperaturePersenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Stores the providers without resolving them, so nothing is resolved until injection.
   */
  public TemperatureActivity_MembersInjector(Provider<TemperaturePersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<TemperatureActivity> create(Provider<TemperaturePersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TemperatureActivity_MembersInjector(mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(TemperatureActivity instance) {
    // The presenter goes through the base-activity injector and is set before the two fields of
    // this activity.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so the field must be visible from this package.
   */
  public static void injectCache(TemperatureActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(TemperatureActivity instance,
      GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
