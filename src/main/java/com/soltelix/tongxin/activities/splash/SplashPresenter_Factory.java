/*
 * Dagger factory that builds SplashPresenter from five providers. get() pulls a value from each
 * provider, constructs the presenter through newInstance, and then runs its setupListener
 * injection, so the view already holds the presenter when it is returned. Calling newInstance on
 * its own only runs the constructor and skips that step.
 */
package com.soltelix.tongxin.activities.splash;

import com.soltelix.tongxin.net.HomeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<HomeNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public SplashPresenter_Factory(Provider<SplashContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    // Every provider is queried again on each call, so each get() constructs a new presenter, even
    // when the providers return shared dependencies.
    SplashPresenter instance = newInstance(viewProvider.get(), lifecycleProvider.get(), apiProvider.get(), dataCacheProvider.get(), greenDaoManagerProvider.get());
    SplashPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static SplashPresenter_Factory create(Provider<SplashContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider, Provider<HomeNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new SplashPresenter_Factory(viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  public static SplashPresenter newInstance(SplashContract.View view,
      LifecycleProvider<ActivityEvent> lifecycleProvider, HomeNetApi api, DataCache dataCache,
      GreenDaoManager greenDaoManager) {
    return new SplashPresenter(view, lifecycleProvider, api, dataCache, greenDaoManager);
  }
}
