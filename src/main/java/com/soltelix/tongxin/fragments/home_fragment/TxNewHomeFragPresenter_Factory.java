/*
 * Builds TxNewHomeFragPresenter instances for Dagger from five providers, one per constructor
 * argument. get() asks each provider for a value in constructor order and returns a new presenter
 * on every call. create wraps a set of providers, and newInstance calls the constructor directly
 * with values that are already resolved.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import com.soltelix.tongxin.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxNewHomeFragPresenter_Factory implements Factory<TxNewHomeFragPresenter> {
  private final Provider<TxNewHomeFragContract.TxNewFragView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public TxNewHomeFragPresenter_Factory(
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public TxNewHomeFragPresenter get() {
    // Each call yields a new presenter; whether the view, lifecycle, API, cache or database
    // manager are shared between presenters depends on how their providers are scoped.
    return new TxNewHomeFragPresenter(
        viewProvider.get(),
        lifecycleProvider.get(),
        apiProvider.get(),
        dataCacheProvider.get(),
        greenDaoManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static TxNewHomeFragPresenter_Factory create(
      Provider<TxNewHomeFragContract.TxNewFragView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new TxNewHomeFragPresenter_Factory(
        viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold each dependency.
   */
  public static TxNewHomeFragPresenter newInstance(
      TxNewHomeFragContract.TxNewFragView baseView,
      LifecycleProvider<FragmentEvent> lifecycle,
      HomeNetApi api,
      DataCache dataCache,
      GreenDaoManager greenDaoManager) {
    return new TxNewHomeFragPresenter(baseView, lifecycle, api, dataCache, greenDaoManager);
  }
}
