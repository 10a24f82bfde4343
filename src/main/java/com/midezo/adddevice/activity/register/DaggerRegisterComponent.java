/*
 * Builds the object graph that gives RegisterActivity its presenter. The Builder collects an
 * ActivityModule, an optional BaseModule and an AppComponent. The constructor then wires the
 * providers once in initialize, and inject hands a newly built RegisterPresenter to the activity's
 * mPresenter field. The Retrofit builder is fetched from the AppComponent on every request. The
 * network API and the Rx helper are cached, so every presenter built by one component shares a
 * single instance of each.
 */
package com.midezo.adddevice.activity.register;

import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.adddevice.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.adddevice.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.adddevice.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerRegisterComponent implements RegisterComponent {
  // Kept because the presenter's view and lifecycle provider are read straight from this module
  // each time a presenter is built, with no cached provider in between.
  private final ActivityModule activityModule;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private DaggerRegisterComponent(ActivityModule activityModuleParam,
      BaseModule baseModuleParam, AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    // initialize runs inside the constructor so the provider fields are set before inject can
    // reach registerPresenter.
    initialize(activityModuleParam, baseModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Creates a new presenter on every call. Only the network API and the Rx helper are reused,
  // because their providers are wrapped in DoubleCheck.
  private RegisterPresenter registerPresenter() {
    return new RegisterPresenter(ActivityModule_ProvideViewFactory.provideView(activityModule), ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule), provideNetApiProvider.get(), provideRxUtilsProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    this.provideRetrofitProvider = new AppComponentRetrofitProvider(appComponentParam);
    // DoubleCheck memoizes the factory. The first get() builds the JokeNetApi from the Retrofit
    // builder, and later calls return that same object.
    this.provideNetApiProvider = DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.provideRxUtilsProvider = DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, registerPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder baseModule(BaseModule baseModule) {
      this.baseModule = Preconditions.checkNotNull(baseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * activityModule and appComponent are required, and a missing one makes
     * checkBuilderRequirement throw. A missing BaseModule is replaced with a new default instance.
     */
    public RegisterComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterComponent(activityModule, baseModule, appComponent);
    }
  }

  private static class AppComponentRetrofitProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      // Asks the AppComponent again on each get(). A null result throws here instead of reaching
      // the API factory.
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }
}
