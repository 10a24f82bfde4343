/*
 * Fills an AddWatchActivity's injected fields from four Dagger providers. The presenter is handed
 * to BasePresenterActivity_MembersInjector, while the cache, GreenDaoManager and Picasso are
 * assigned by this class's own static inject methods. create only wraps the providers. Each
 * injectMembers call asks every provider for a value once, so whether two activities share an
 * object depends on how that provider is scoped.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWatchActivity_MembersInjector implements MembersInjector<AddWatchActivity> {
  private final Provider<AddWatchPersenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  public AddWatchActivity_MembersInjector(
      Provider<AddWatchPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<AddWatchActivity> create(
      Provider<AddWatchPersenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    return new AddWatchActivity_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(AddWatchActivity instance) {
    // The presenter is not assigned here but passed to the base activity's injector; the four
    // get() calls run in this order on every injection.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  /**
   * These static setters write the activity's field directly with no null check, so they can be
   * called alone, and passing null simply clears the field.
   */
  public static void injectCache(AddWatchActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(
      AddWatchActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectMPicasso(AddWatchActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
