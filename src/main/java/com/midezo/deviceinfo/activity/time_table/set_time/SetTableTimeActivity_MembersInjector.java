/*
 * Fills the injected fields of SetTableTimeActivity from four providers: first the presenter
 * through the base activity's injector, then Picasso, DataCache and GreenDaoManager directly.
 * create only wraps the constructor. injectMembers must run before the activity touches these
 * fields, which onCreate arranges through its component's inject call.
 */
package com.midezo.deviceinfo.activity.time_table.set_time;

import com.midezo.deviceinfo.activity.time_table.TimeTablePresenter;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetTableTimeActivity_MembersInjector implements MembersInjector<SetTableTimeActivity> {
  private final Provider<TimeTablePresenter> mPresenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Only stores the providers. Values are fetched in injectMembers, one get() per field on each
   * call.
   */
  public SetTableTimeActivity_MembersInjector(
      Provider<TimeTablePresenter> mPresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.picassoProvider = picassoProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<SetTableTimeActivity> create(
      Provider<TimeTablePresenter> mPresenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new SetTableTimeActivity_MembersInjector(
        mPresenterProvider, picassoProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(SetTableTimeActivity instance) {
    // The presenter field belongs to BasePresenterActivity, so it is set through that class's
    // injector rather than through a setter here.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  /**
   * These static setters write the activity's package-visible fields directly, so those fields
   * cannot be private.
   */
  public static void injectPicasso(SetTableTimeActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectDataCache(SetTableTimeActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectGreenDaoManager(
      SetTableTimeActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
