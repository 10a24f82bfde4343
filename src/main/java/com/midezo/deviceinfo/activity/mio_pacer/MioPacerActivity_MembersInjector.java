/*
 * Dagger members injector for MioPacerActivity: it holds one provider per injected dependency, and
 * injectMembers takes a value from each and writes the presenter through the base class injector,
 * then the cache and database manager straight into the activity's package-visible fields. The
 * activity reaches it through the component's inject call in onCreate, before any use of
 * mPresenter or cache.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MioPacerActivity_MembersInjector implements MembersInjector<MioPacerActivity> {
  private final Provider<MicPacerPersenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public MioPacerActivity_MembersInjector(Provider<MicPacerPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<MioPacerActivity> create(
      Provider<MicPacerPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new MioPacerActivity_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(MioPacerActivity instance) {
    // The presenter field lives in BasePresenterActivity, so its own injector writes it.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  public static void injectCache(MioPacerActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(
      MioPacerActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
