/*
 * Builds TimeShutDownPresenter instances for dependency injection from six providers, one for each
 * constructor argument. get asks every provider for a value on each call and builds a new
 * presenter from them. create only wraps the providers in a factory, and newInstance builds a
 * presenter straight from values that are already resolved.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeShutDownPresenter_Factory implements Factory<TimeShutDownPresenter> {
  /**
   * Providers are stored, not resolved, so no dependency is fetched until get runs.
   */
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<JokeNetApi> netApiProvider;

  public TimeShutDownPresenter_Factory(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<JokeNetApi> netApiProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.netApiProvider = netApiProvider;
  }

  @Override
  public TimeShutDownPresenter get() {
    // Each provider's get is called once per presenter, in the order of the constructor's
    // parameters.
    return newInstance(viewProvider.get(), activityLifecycleProvider.get(), activityEventRxHelperProvider.get(), dataCacheProvider.get(), daoSessionProvider.get(), netApiProvider.get());
  }

  /**
   * create only stores the providers, and nothing is resolved here.
   */
  public static TimeShutDownPresenter_Factory create(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<JokeNetApi> netApiProvider) {
    return new TimeShutDownPresenter_Factory(viewProvider, activityLifecycleProvider, activityEventRxHelperProvider, dataCacheProvider, daoSessionProvider, netApiProvider);
  }

  /**
   * Static, so a caller that already holds the six values can build a presenter without any
   * providers.
   */
  public static TimeShutDownPresenter newInstance(IBaseView iBaseView,
      LifecycleProvider<ActivityEvent> provider, RxHelper<ActivityEvent> rxHelper,
      DataCache dataCache, DaoSession daoSession, JokeNetApi netApi) {
    return new TimeShutDownPresenter(iBaseView, provider, rxHelper, dataCache, daoSession, netApi);
  }
}
