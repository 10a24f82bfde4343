/*
 * Fills an EquipmentDataActivity's presenter, data cache, GreenDaoManager and Picasso fields. It
 * either pulls each value from its own Provider through injectMembers, or takes the values
 * directly through the static inject methods. The presenter is set through the base activity's
 * injector, while the other three are assigned straight to the activity's fields.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EquipmentDataActivity_MembersInjector
    implements MembersInjector<EquipmentDataActivity> {
  private final Provider<EquipmentDataPresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  public EquipmentDataActivity_MembersInjector(
      Provider<EquipmentDataPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * Static factory that only forwards the four providers to the constructor.
   */
  public static MembersInjector<EquipmentDataActivity> create(
      Provider<EquipmentDataPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    return new EquipmentDataActivity_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider, mPicassoProvider);
  }

  /**
   * Every call asks each provider again, so whether instances are shared across calls depends on
   * the providers passed in.
   */
  @Override
  public void injectMembers(EquipmentDataActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    instance.cache = cacheProvider.get();
    instance.greenDaoManager = greenDaoManagerProvider.get();
    instance.mPicasso = mPicassoProvider.get();
  }

  /**
   * The static setters let a caller assign one field without building a full injector.
   * DaggerEquipmentDataComponent uses them this way.
   */
  public static void injectCache(EquipmentDataActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(
      EquipmentDataActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectMPicasso(EquipmentDataActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
