/*
 * Injects HeartDeticalActivity's three dependencies. injectMembers takes one value from each
 * provider and assigns the presenter through the base activity's injector, then the DataCache,
 * then the GreenDaoManager. The static injectCache and injectGreenDaoManager are also called
 * directly by the component, which skips the providers stored here. They assign the activity's
 * fields directly, so those fields must stay visible from this package.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartDeticalActivity_MembersInjector
    implements MembersInjector<HeartDeticalActivity> {
  private final Provider<HeartDeticalPersenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public HeartDeticalActivity_MembersInjector(
      Provider<HeartDeticalPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<HeartDeticalActivity> create(
      Provider<HeartDeticalPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new HeartDeticalActivity_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(HeartDeticalActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null cache is stored as is.
   */
  public static void injectCache(HeartDeticalActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(
      HeartDeticalActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
