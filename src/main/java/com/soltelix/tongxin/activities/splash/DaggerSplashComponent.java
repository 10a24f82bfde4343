package com.soltelix.tongxin.activities.splash;

import com.soltelix.tongxin.net.HomeBaseModule;
import com.soltelix.tongxin.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.soltelix.tongxin.net.HomeNetApi;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
final class DaggerSplashComponent implements SplashComponent {
  private final SplashModule splashModule;
  private final AppComponent appComponent;
  private Provider<Retrofit.Builder> provideRetrofitProvider;
  private Provider<HomeNetApi> providesChatNetApiProvider;

  private DaggerSplashComponent(SplashModule splashModuleParam, HomeBaseModule homeBaseModuleParam,
      AppComponent appComponentParam) {
    this.splashModule = splashModuleParam;
    this.appComponent = appComponentParam;
    initialize(splashModuleParam, homeBaseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private SplashPresenter splashPresenter() {
    SplashPresenter instance = SplashPresenter_Factory.newInstance(
        SplashModule_ProvidesViewFactory.providesView(splashModule),
        SplashModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(splashModule),
        providesChatNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    SplashPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModuleParam,
      final HomeBaseModule homeBaseModuleParam, final AppComponent appComponentParam) {
    this.provideRetrofitProvider = new AppComponentProvideRetrofitProvider(appComponentParam);
    this.providesChatNetApiProvider = DoubleCheck.provider(
        HomeBaseModule_ProvidesChatNetApiFactory.create(homeBaseModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectDataCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    SplashActivity_MembersInjector.injectPresenter(instance, splashPresenter());
    return instance;
  }

  static final class Builder {
    private SplashModule splashModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder homeBaseModule(HomeBaseModule homeBaseModule) {
      this.homeBaseModule = Preconditions.checkNotNull(homeBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashComponent(splashModule, homeBaseModule, appComponent);
    }
  }

  private static class AppComponentProvideRetrofitProvider
      implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    AppComponentProvideRetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }
}
