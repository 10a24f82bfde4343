/*
 * Wires TopUpActivity's presenter from a BaseModule, an ActivityModule and an AppComponent
 * supplied through the Builder. build requires the activity module and the app component, and it
 * creates a default BaseModule when none was given. initialize wraps the RxHelper and net API
 * providers in DoubleCheck, so each is created once per component and then reused. The Retrofit
 * builder is fetched from the AppComponent only when the API is first built. inject creates a new
 * TopUpActivityPresenter on every call and stores it into the activity's mPresenter.
 */
package com.midezo.deviceinfo.activity.topup_center;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTopUpActivityComponent implements TopUpActivityComponent {
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  private DaggerTopUpActivityComponent(
      BaseModule baseModuleParam,
      ActivityModule activityModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    initialize(baseModuleParam, activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view, the lifecycle provider and the DataCache are requested again for each presenter,
   * while the helper and the API come from the cached providers.
   */
  private TopUpActivityPresenter topUpActivityPresenter() {
    return new TopUpActivityPresenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final BaseModule baseModuleParam,
      final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck keeps the first value it produces, so every presenter from this component shares
    // one RxHelper and one JokeNetApi.
    this.provideRxUtilsProvider = DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    // The API factory receives this provider and not a built Retrofit builder, so the app
    // component is consulted only when the API is first requested.
    this.provideRetrofitProvider = new RetrofitBuilderProvider(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(TopUpActivity arg0) {
    injectTopUpActivity(arg0);
  }

  private TopUpActivity injectTopUpActivity(TopUpActivity instance) {
    // Builds the presenter and assigns it to the activity's mPresenter field.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, topUpActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private BaseModule baseModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder baseModule(BaseModule baseModule) {
      // The setters reject null at once, so a null module fails here and not later in build.
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public TopUpActivityComponent build() {
      if (baseModule == null) {
        // A missing BaseModule is replaced by a default one, which makes the baseModule call
        // optional.
        this.baseModule = new BaseModule();
      }
      // checkBuilderRequirement throws if activityModule or appComponent was never set.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTopUpActivityComponent(baseModule, activityModule, appComponent);
    }
  }

  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Throws if the app component returns null for the Retrofit builder.
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }
}
