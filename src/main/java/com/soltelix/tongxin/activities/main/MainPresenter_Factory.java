package com.soltelix.tongxin.activities.main;

import com.soltelix.tongxin.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<SpHelper> spHelperProvider;

  public MainPresenter_Factory(Provider<MainContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<SpHelper> spHelperProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.spHelperProvider = spHelperProvider;
  }

  @Override
  public MainPresenter get() {
    MainPresenter instance = newInstance(viewProvider.get(), lifecycleProvider.get(), apiProvider.get(), dataCacheProvider.get(), greenDaoManagerProvider.get(), spHelperProvider.get());
    MainPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static MainPresenter_Factory create(Provider<MainContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<SpHelper> spHelperProvider) {
    return new MainPresenter_Factory(viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider, spHelperProvider);
  }

  public static MainPresenter newInstance(MainContract.View view,
      LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache,
      GreenDaoManager greenDaoManager, SpHelper spHelper) {
    return new MainPresenter(view, lifecycleProvider, api, dataCache, greenDaoManager, spHelper);
  }
}
