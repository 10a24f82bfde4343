/*
 * Creates a TimeTablePresenter on each get() by taking one value from each of six providers,
 * passed in the constructor's argument order. create only wraps the providers. newInstance builds
 * a presenter straight from dependencies already in hand, and get is simply newInstance fed from
 * the providers.
 */
package com.midezo.deviceinfo.activity.time_table;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeTablePresenter_Factory implements Factory<TimeTablePresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public TimeTablePresenter_Factory(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public TimeTablePresenter get() {
    return newInstance(
        viewProvider.get(),
        activityLifecycleProvider.get(),
        activityEventRxHelperProvider.get(),
        netApiProvider.get(),
        dataCacheProvider.get(),
        daoSessionProvider.get());
  }

  /**
   * Same as calling the constructor; no provider is read here.
   */
  public static TimeTablePresenter_Factory create(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new TimeTablePresenter_Factory(
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        dataCacheProvider,
        daoSessionProvider);
  }

  /**
   * Argument order must match the presenter's constructor: view, lifecycle provider, Rx helper,
   * net API, data cache, DAO session.
   */
  public static TimeTablePresenter newInstance(
      IBaseView view,
      LifecycleProvider<ActivityEvent> mLifecycleProvider,
      RxHelper<ActivityEvent> mRxHelper,
      JokeNetApi netApi,
      DataCache dataCache,
      DaoSession mDaoSession) {
    return new TimeTablePresenter(
        view, mLifecycleProvider, mRxHelper, netApi, dataCache, mDaoSession);
  }
}
