/*
 * Builds EquipmentDataPresenter instances from seven providers, one per presenter constructor
 * argument. The constructor or create stores them, and each get() pulls one value from every
 * provider and hands them to newInstance, which calls the presenter constructor directly. No
 * presenter is cached here, so every get() returns a new presenter. Whether its dependencies are
 * shared between presenters depends only on the providers passed in.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EquipmentDataPresenter_Factory implements Factory<EquipmentDataPresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> rxUtilsProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<JokeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public EquipmentDataPresenter_Factory(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxUtilsProvider,
      Provider<Picasso> picassoProvider,
      Provider<JokeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.picassoProvider = picassoProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public EquipmentDataPresenter get() {
    return newInstance(
        viewProvider.get(),
        activityLifecycleProvider.get(),
        rxUtilsProvider.get(),
        picassoProvider.get(),
        apiProvider.get(),
        dataCacheProvider.get(),
        daoSessionProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static EquipmentDataPresenter_Factory create(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<Picasso> picassoProvider,
      Provider<JokeNetApi> apiProvider, Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new EquipmentDataPresenter_Factory(viewProvider, activityLifecycleProvider, rxUtilsProvider, picassoProvider, apiProvider, dataCacheProvider, daoSessionProvider);
  }

  /**
   * Lets a caller that already holds the dependency values build a presenter without wrapping each
   * one in a provider. The values pass straight through with no null checks here.
   */
  public static EquipmentDataPresenter newInstance(IBaseView view,
      LifecycleProvider<ActivityEvent> activityLifecycleProvider,
      RxHelper<ActivityEvent> rxUtilsProvider, Picasso picassoProvider, JokeNetApi apiProvider,
      DataCache dataCacheProvider, DaoSession daoSessionProvider) {
    return new EquipmentDataPresenter(view, activityLifecycleProvider, rxUtilsProvider, picassoProvider, apiProvider, dataCacheProvider, daoSessionProvider);
  }
}
