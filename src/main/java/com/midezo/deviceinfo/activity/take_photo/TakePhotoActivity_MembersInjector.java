/*
 * Fills the dependency fields of a TakePhotoActivity from four providers. injectMembers takes one
 * value from each provider and writes it into the activity. The presenter is passed to the shared
 * base-activity injector. The Picasso, DataCache and GreenDaoManager fields are set by this
 * class's static helpers, which a component that already holds the values can also call on their
 * own.
 */
package com.midezo.deviceinfo.activity.take_photo;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakePhotoActivity_MembersInjector implements MembersInjector<TakePhotoActivity> {
  private final Provider<PhotoPresenter> mPresenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Only stores the providers and does not call them, so nothing is resolved until injectMembers
   * runs.
   */
  public TakePhotoActivity_MembersInjector(Provider<PhotoPresenter> mPresenterProvider,
      Provider<Picasso> picassoProvider, Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.picassoProvider = picassoProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<TakePhotoActivity> create(Provider<PhotoPresenter> mPresenterProvider,
      Provider<Picasso> picassoProvider, Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TakePhotoActivity_MembersInjector(mPresenterProvider, picassoProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(TakePhotoActivity instance) {
    // The presenter is written through the base-activity injector, not a helper here, and it is
    // set before the three fields of this activity; each get() runs once per injection, so an
    // unscoped provider gives every activity its own object.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so the field must be visible from this package.
   */
  public static void injectPicasso(TakePhotoActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectDataCache(TakePhotoActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectGreenDaoManager(TakePhotoActivity instance,
      GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
