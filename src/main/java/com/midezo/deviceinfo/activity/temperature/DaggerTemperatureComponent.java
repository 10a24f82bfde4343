/*
 * Builds the object graph for the temperature screen and injects it into a TemperatureActivity.
 * The Builder needs an ActivityModule and an AppComponent, and it accepts an optional BaseModule;
 * the constructor then wires the providers once in initialize. The RxHelper, JokeNetApi and
 * DaoSession providers are wrapped in DoubleCheck, so each of those objects is created once per
 * component and shared by every presenter it builds. Retrofit.Builder and GreenDaoManager are
 * instead read from the AppComponent on each request. Every inject call builds a new
 * TemperaturePersenter and sets it on the activity together with the DataCache and the
 * GreenDaoManager.
 */
package com.midezo.deviceinfo.activity.temperature;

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

public final class DaggerTemperatureComponent implements TemperatureComponent {
  /**
   * Kept so the view and the lifecycle can be read from the module each time a presenter is made.
   */
  private final ActivityModule activityModule;

  /**
   * Source of the app-wide DataCache, GreenDaoManager and Retrofit builder, read through its
   * getters rather than copied.
   */
  private final AppComponent appComponent;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Only the Builder calls this constructor; initialize must finish before any presenter is built,
   * because temperaturePersenter reads the providers that initialize sets.
   */
  private DaggerTemperatureComponent(ActivityModule activityModuleParam,
      BaseModule baseModuleParam, AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter: the view and the lifecycle come straight from the module, and
   * the DataCache is checked for null. The three scoped providers return the instance they cached
   * on their first call.
   */
  private TemperaturePersenter temperaturePersenter() {
    return new TemperaturePersenter(ActivityModule_ProvideViewFactory.provideView(activityModule), ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule), provideRxUtilsProvider.get(), provideNetApiProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getDataCache()), provideDaoSessionProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    // Order matters here: the net-API provider depends on provideRetrofitProvider and the
    // DAO-session provider depends on getGreenDaoManagerProvider, so those adapters are built
    // before the providers that use them.
    this.provideRxUtilsProvider = DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider = new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
    // DoubleCheck calls the factory only on the first get and returns that same result afterwards,
    // using a lock so that two threads cannot create two copies.
    this.provideNetApiProvider = DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider = new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(appComponentParam);
    this.provideDaoSessionProvider = DoubleCheck.provider(BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(TemperatureActivity temperatureActivity) {
    injectTemperatureActivity(temperatureActivity);
  }

  /**
   * The presenter is set first, then the cache and the manager; checkNotNullFromComponent throws
   * if the AppComponent returns null for either of them.
   */
  private TemperatureActivity injectTemperatureActivity(TemperatureActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, temperaturePersenter());
    TemperatureActivity_MembersInjector.injectCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    TemperatureActivity_MembersInjector.injectGreenDaoManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at once rather than later at build.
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
     * A missing activityModule or appComponent makes build throw IllegalStateException; a missing
     * baseModule is replaced by a new BaseModule, so callers may skip it.
     */
    public TemperatureComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTemperatureComponent(activityModule, baseModule, appComponent);
    }
  }

  /**
   * Adapts the AppComponent's provideRetrofit method to a Provider: it asks the component on every
   * get, caches nothing and throws on a null result.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }

  /**
   * Same adapter for getGreenDaoManager, so the DAO-session factory can depend on it as a
   * Provider.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }
  }
}
