/*
 * Creates TemperaturePersenter instances from six providers. get takes one value from each
 * provider and passes them, in constructor order, to newInstance, which calls the constructor. The
 * factory itself caches nothing, so every get returns a new presenter. create is only a static
 * shortcut for the constructor, and newInstance can also be called directly by code that already
 * holds the six values.
 */
package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TemperaturePersenter_Factory implements Factory<TemperaturePersenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> jokeNetApiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Stores the providers without calling them, so each dependency is resolved only when get runs.
   */
  public TemperaturePersenter_Factory(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> jokeNetApiProvider, Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.jokeNetApiProvider = jokeNetApiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  @Override
  public TemperaturePersenter get() {
    // The arguments go in the order view, lifecycle, RxHelper, JokeNetApi, DataCache and
    // DaoSession, which must match newInstance; whether each get returns a shared or a new object
    // depends on how that provider is scoped.
    return newInstance(viewProvider.get(), activityLifecycleProvider.get(), activityEventRxHelperProvider.get(), jokeNetApiProvider.get(), dataCacheProvider.get(), mDaoSessionProvider.get());
  }

  public static TemperaturePersenter_Factory create(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> jokeNetApiProvider, Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new TemperaturePersenter_Factory(viewProvider, activityLifecycleProvider, activityEventRxHelperProvider, jokeNetApiProvider, dataCacheProvider, mDaoSessionProvider);
  }

  /**
   * Calls the constructor directly with no null checks, so whatever the caller passes reaches the
   * presenter unchanged.
   */
  public static TemperaturePersenter newInstance(IBaseView view,
      LifecycleProvider<ActivityEvent> activityLifecycle,
      RxHelper<ActivityEvent> activityEventRxHelper, JokeNetApi jokeNetApi, DataCache dataCache,
      DaoSession mDaoSession) {
    return new TemperaturePersenter(view, activityLifecycle, activityEventRxHelper, jokeNetApi, dataCache, mDaoSession);
  }
}
