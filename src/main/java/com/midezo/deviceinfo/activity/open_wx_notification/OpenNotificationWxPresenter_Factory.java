/*
 * Creates OpenNotificationWxPresenter instances from seven providers, one for each constructor
 * argument, kept in the constructor's parameter order. get() asks every provider for a value on
 * each call and hands the results to newInstance. A new presenter is therefore made per get(), and
 * whether its dependencies are shared depends on what each provider returns. The static
 * newInstance lets a caller that already holds the values build a presenter without providers.
 * DaggerOpenNotificationComponent calls the presenter constructor directly rather than going
 * through this factory.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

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

public final class OpenNotificationWxPresenter_Factory
    implements Factory<OpenNotificationWxPresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Providers are only stored here. Nothing is resolved until get(), so a provider whose target is
   * not ready yet can still be passed in.
   */
  public OpenNotificationWxPresenter_Factory(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.activityEventRxHelperProvider = activityEventRxHelperProvider;
    this.netApiProvider = netApiProvider;
    this.picassoProvider = picassoProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public OpenNotificationWxPresenter get() {
    // Argument order follows the presenter constructor: view, lifecycle, RxHelper, net API,
    // Picasso, DataCache, DaoSession. Every parameter type is different, so a misordering fails to
    // compile instead of misrouting a dependency.
    return newInstance(
        viewProvider.get(),
        activityLifecycleProvider.get(),
        activityEventRxHelperProvider.get(),
        netApiProvider.get(),
        picassoProvider.get(),
        dataCacheProvider.get(),
        daoSessionProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static OpenNotificationWxPresenter_Factory create(
      Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider,
      Provider<JokeNetApi> netApiProvider,
      Provider<Picasso> picassoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new OpenNotificationWxPresenter_Factory(
        viewProvider,
        activityLifecycleProvider,
        activityEventRxHelperProvider,
        netApiProvider,
        picassoProvider,
        dataCacheProvider,
        daoSessionProvider);
  }

  /** Proxies {@link OpenNotificationWxPresenter#OpenNotificationWxPresenter}. */
  public static OpenNotificationWxPresenter newInstance(
      IBaseView mView,
      LifecycleProvider<ActivityEvent> lifecycleProvider,
      RxHelper<ActivityEvent> rxHelper,
      JokeNetApi netApi,
      Picasso picasso,
      DataCache dataCache,
      DaoSession daoSession) {
    // Creates a new instance on each call. It does no null checks, so whatever values are passed
    // go straight to the presenter.
    return new OpenNotificationWxPresenter(
        mView, lifecycleProvider, rxHelper, netApi, picasso, dataCache, daoSession);
  }
}
