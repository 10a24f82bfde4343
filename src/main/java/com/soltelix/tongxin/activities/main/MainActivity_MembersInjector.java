/*
 * Assigns MainActivity's presenter, cache, GreenDaoManager and SpHelper fields. The fields are
 * written directly, so they must be visible to this package.
 */
package com.soltelix.tongxin.activities.main;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<SpHelper> spProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider,
      Provider<DataCache> cacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<SpHelper> spProvider) {
    this.presenterProvider = presenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.spProvider = spProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> presenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<SpHelper> spProvider) {
    return new MainActivity_MembersInjector(
        presenterProvider, cacheProvider, greenDaoManagerProvider, spProvider);
  }

  /**
   * Calls each provider once per injection, in the order presenter, cache, GreenDaoManager,
   * SpHelper. A provider that throws leaves the later fields unset.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    injectSp(instance, spProvider.get());
  }

  /**
   * The static setters let a component assign a value it already holds without building an
   * injector instance; DaggerMainComponent uses them this way.
   */
  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCache(MainActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(MainActivity instance,
      GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectSp(MainActivity instance, SpHelper sp) {
    instance.sp = sp;
  }
}
