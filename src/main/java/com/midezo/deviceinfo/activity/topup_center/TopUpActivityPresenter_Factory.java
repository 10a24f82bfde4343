/*
 * Builds TopUpActivityPresenter instances for dependency injection from five providers, one for
 * each constructor argument. get resolves every provider on each call and creates a new presenter.
 * create only wraps the providers, and newInstance takes values that are already resolved.
 */
package com.midezo.deviceinfo.activity.topup_center;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopUpActivityPresenter_Factory implements Factory<TopUpActivityPresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  /**
   * newInstance receives this value as baseModel and passes it in the JokeNetApi position of the
   * constructor.
   */
  private final Provider<JokeNetApi> mNetApiProvider;

  private final Provider<DataCache> mDataCacheProvider;

  public TopUpActivityPresenter_Factory(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> mDataCacheProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.mNetApiProvider = mNetApiProvider;
    this.mDataCacheProvider = mDataCacheProvider;
  }

  @Override
  public TopUpActivityPresenter get() {
    // The arguments go in this order: view, lifecycle provider, RxHelper, API, then DataCache.
    // DaggerTopUpActivityComponent uses the same order when it calls the constructor directly.
    return newInstance(viewProvider.get(), activityLifecycleProvider.get(), activityEventRxHelperProvider.get(), mNetApiProvider.get(), mDataCacheProvider.get());
  }

  /**
   * Stores the providers without resolving or null-checking them.
   */
  public static TopUpActivityPresenter_Factory create(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> mNetApiProvider,
      Provider<DataCache> mDataCacheProvider) {
    return new TopUpActivityPresenter_Factory(viewProvider, activityLifecycleProvider, activityEventRxHelperProvider, mNetApiProvider, mDataCacheProvider);
  }

  /**
   * Unlike get, consults no provider and simply calls the constructor with the given values.
   */
  public static TopUpActivityPresenter newInstance(IBaseView iBaseView,
      LifecycleProvider<ActivityEvent> provider, RxHelper<ActivityEvent> rxHelper,
      JokeNetApi baseModel, DataCache dataCache) {
    return new TopUpActivityPresenter(iBaseView, provider, rxHelper, baseModel, dataCache);
  }
}
