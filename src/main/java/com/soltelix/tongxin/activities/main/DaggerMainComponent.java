/*
 * Wires MainActivity's dependencies. The Builder collects two modules and the parent AppComponent,
 * build() creates the component, and the constructor runs initialize() to create the providers.
 * inject() then assigns a fresh MainPresenter, the DataCache, the GreenDaoManager and the SpHelper
 * to the activity's fields. The network API and the SpHelper are cached once per component
 * instance. DataCache and GreenDaoManager are fetched from AppComponent on each use and rejected
 * if null.
 */
package com.soltelix.tongxin.activities.main;

import com.soltelix.tongxin.net.HomeBaseModule;
import com.soltelix.tongxin.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.soltelix.tongxin.net.HomeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
final class DaggerMainComponent implements MainComponent {
  private final MainModule mainModule;
  private final AppComponent appComponent;
  /**
   * Set only in initialize(); the constructor calls it, so every provider is ready before inject()
   * can run.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;
  private Provider<HomeNetApi> providesChatNetApiProvider;
  private Provider<SpHelper> providerSpHelperProvider;
  private DaggerMainComponent(MainModule mainModuleParam, HomeBaseModule homeBaseModuleParam,
      AppComponent appComponentParam) {
    this.mainModule = mainModuleParam;
    this.appComponent = appComponentParam;
    initialize(mainModuleParam, homeBaseModuleParam, appComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }
  /**
   * Builds a new presenter on each call; only the DoubleCheck-wrapped arguments are shared between
   * calls. A null DataCache or GreenDaoManager from AppComponent throws NullPointerException here.
   */
  private MainPresenter mainPresenter() {
    return injectMainPresenter(
    		MainPresenter_Factory.newInstance(
    				MainModule_ProvidesViewFactory.providesView(mainModule),
        MainModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(mainModule),
        providesChatNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()),
        providerSpHelperProvider.get()));
  }
  @SuppressWarnings("unchecked")
private void initialize(final MainModule mainModuleParam,
		  final HomeBaseModule homeBaseModuleParam,
      final AppComponent appComponentParam) {
    this.provideRetrofitProvider =
        new AppComponentProvideRetrofitProvider(appComponentParam);
    // DoubleCheck memoizes the first result, so every presenter built by this component gets the
    // same HomeNetApi.
    this.providesChatNetApiProvider =
        DoubleCheck.provider(
        		HomeBaseModule_ProvidesChatNetApiFactory.create(
                homeBaseModuleParam, provideRetrofitProvider));
    // Also memoized, which lets the presenter and the activity share one SpHelper, as the
    // @PerActivity scope on the module method requires.
    this.providerSpHelperProvider =
        DoubleCheck.provider(
        		MainModule_ProviderSpHelperFactory.create(mainModuleParam));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @SuppressWarnings("unchecked")
private MainPresenter injectMainPresenter(MainPresenter instance) {
    // Runs after construction, so the presenter's setup listener hook sees fully constructed
    // arguments.
    MainPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  @SuppressWarnings("unchecked")
private MainActivity injectMainActivity(MainActivity instance) {
    // The presenter is assigned before the other fields; mainPresenter() is evaluated first and
    // can throw before any field is set.
    MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
    MainActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    MainActivity_MembersInjector.injectGreenDaoManager(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    MainActivity_MembersInjector.injectSp(instance, providerSpHelperProvider.get());
    return instance;
  }

  static final class Builder {
    private MainModule mainModule;

    private HomeBaseModule homeBaseModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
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

    /**
     * mainModule and appComponent must be set first, or checkBuilderRequirement throws
     * IllegalStateException. homeBaseModule is optional and defaults to a new instance. Each
     * setter rejects null with NullPointerException.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      if (homeBaseModule == null) {
        this.homeBaseModule = new HomeBaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(mainModule, homeBaseModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.provideRetrofit() to a Provider. Each get() asks the parent component
   * again and fails if it returns null.
   */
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
