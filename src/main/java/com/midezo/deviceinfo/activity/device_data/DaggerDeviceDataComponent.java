/*
 * Builds the object graph for the device-data screen and injects its presenter. The Builder
 * collects an activity module, an optional base module and an app component, and the private
 * constructor wires the providers once in initialize. Each inject call builds a new
 * DeviceDataPresenter and stores it in the activity's presenter field. The presenter gets its view
 * and lifecycle provider from the activity module, its RxHelper, DAO session and net API from
 * cached providers, and its Picasso and data cache from the app component.
 */
package com.midezo.deviceinfo.activity.device_data;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDeviceDataComponent implements DeviceDataComponent {
  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  /**
   * Kept as fields because deviceDataPresenter reads the activity module and app component
   * directly on every injection, not through providers.
   */
  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  private DaggerDeviceDataComponent(
      ActivityModule activityModuleParam,
      BaseModule baseModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    // Providers are created here only once, so every later injection shares the same cached
    // instances.
    initialize(activityModuleParam, baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter is built per call. If the app component returns null for Picasso or the data
   * cache, checkNotNullFromComponent throws instead of passing null on.
   */
  private DeviceDataPresenter deviceDataPresenter() {
    return new DeviceDataPresenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getPicasso()),
        provideDaoSessionProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideNetApiProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ActivityModule activityModuleParam,
      final BaseModule baseModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck memoizes the factory: the first get creates the RxHelper, and later gets return
    // that same instance for this component's lifetime.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(appComponentParam);
    // getGreenDaoManagerProvider must be assigned on the line above; otherwise the factory would
    // capture a null provider.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
    this.provideRetrofitProvider = new RetrofitBuilderProvider(appComponentParam);
    // Same ordering rule as the DAO session: provideRetrofitProvider has to exist before the net
    // API factory is created.
    this.provideNetApiProvider =
        DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
  }

  @Override
  public void inject(DeviceDataActivity activity) {
    injectDeviceDataActivity(activity);
  }

  private DeviceDataActivity injectDeviceDataActivity(DeviceDataActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, deviceDataPresenter());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // A null module fails here with a NullPointerException rather than later in build.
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
     * The activity module and app component are required, and checkBuilderRequirement throws if
     * either was never set. The base module is optional and defaults to a new BaseModule.
     */
    public DeviceDataComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceDataComponent(activityModule, baseModule, appComponent);
    }
  }

  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      // Not cached: every get asks the app component again, and a null result throws.
      return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }
  }

  private static class RetrofitBuilderProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }
}
