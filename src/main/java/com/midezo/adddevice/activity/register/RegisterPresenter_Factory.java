/*
 * Dagger factory that builds a RegisterPresenter from four providers. create only stores the
 * providers, so nothing is resolved until get() is called. get() then asks each provider for a
 * value on every call and passes the results to newInstance, which simply calls the presenter's
 * constructor.
 */
package com.midezo.adddevice.activity.register;

import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;

  private final Provider<JokeNetApi> netApiProvider;

  private final Provider<RxHelper<ActivityEvent>> rxUtilsProvider;

  public RegisterPresenter_Factory(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<JokeNetApi> netApiProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.netApiProvider = netApiProvider;
    this.rxUtilsProvider = rxUtilsProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The argument order must match the constructor: view, lifecycle provider, network API, Rx
    // helper.
    return newInstance(viewProvider.get(), activityLifecycleProvider.get(), netApiProvider.get(), rxUtilsProvider.get());
  }

  public static RegisterPresenter_Factory create(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider,
      Provider<JokeNetApi> netApiProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider) {
    return new RegisterPresenter_Factory(viewProvider, activityLifecycleProvider, netApiProvider, rxUtilsProvider);
  }

  // Builds a presenter directly, without providers, when all four values are already at hand.
  public static RegisterPresenter newInstance(IBaseView iBaseView,
      LifecycleProvider<ActivityEvent> activityLifecycleProvider, JokeNetApi jokeNetApi,
      RxHelper<ActivityEvent> rxUtils) {
    return new RegisterPresenter(iBaseView, activityLifecycleProvider, jokeNetApi, rxUtils);
  }
}
