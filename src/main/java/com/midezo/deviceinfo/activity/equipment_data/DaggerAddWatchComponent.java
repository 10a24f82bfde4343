/*
 * Wires AddWatchActivity to its presenter and shared objects. It combines per-screen values from
 * an ActivityModule, per-component singletons from a BaseModule and app-wide objects read from an
 * AppComponent. A caller gets a Builder, supplies the modules and calls build. The constructor
 * runs initialize once to set up the cached providers. Each inject then builds a new
 * AddWatchPersenter and writes it, along with the data cache, GreenDaoManager and Picasso, into
 * the activity.
 */
package com.midezo.deviceinfo.activity.equipment_data;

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

@SuppressWarnings("unchecked")
public final class DaggerAddWatchComponent implements AddWatchComponent {
  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  /**
   * Because the RxHelper, JokeNetApi and DaoSession providers are wrapped in DoubleCheck, each is
   * created at most once per component and shared by every presenter it builds.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private DaggerAddWatchComponent(ActivityModule activityModuleParam,
      BaseModule baseModuleParam, AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam,
      final BaseModule baseModuleParam, final AppComponent appComponentParam) {
    this.provideRxUtilsProvider = DoubleCheck
        .provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    // This is assigned before the net API factory is created because that factory is handed this
    // provider. The GreenDaoManager provider and the DaoSession factory below follow the same
    // order.
    this.provideRetrofitProvider = new RetrofitBuilderProvider(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(appComponentParam);
    this.provideDaoSessionProvider = DoubleCheck.provider(
        BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(AddWatchActivity activity) {
    injectAddWatchActivity(activity);
  }

  /**
   * Builds a fresh presenter on every call. The view and lifecycle provider come from
   * activityModule, the RxHelper, net API and DaoSession from the cached providers, and Picasso
   * and the data cache from appComponent. A null from appComponent throws NullPointerException.
   */
  private AddWatchPersenter addWatchPersenter() {
    return new AddWatchPersenter(ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory
            .providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getPicasso()),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  /**
   * appComponent is queried again here, so the cache and Picasso set on the activity come from
   * different calls than the ones given to the presenter.
   */
  private AddWatchActivity injectAddWatchActivity(AddWatchActivity instance) {
    BasePresenterActivity_MembersInjector
        .injectMPresenter(instance, addWatchPersenter());
    AddWatchActivity_MembersInjector.injectCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    AddWatchActivity_MembersInjector.injectGreenDaoManager(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    AddWatchActivity_MembersInjector.injectMPicasso(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getPicasso()));
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null at once and returns this for chaining.
     */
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
     * activityModule and appComponent must be set, or build throws IllegalStateException.
     * baseModule defaults to a new BaseModule when left out.
     */
    public AddWatchComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerAddWatchComponent(activityModule, baseModule, appComponent);
    }
  }

  /**
   * Adapts appComponent.getGreenDaoManager into a Provider for the DaoSession factory. It caches
   * nothing and calls appComponent on every get.
   */
  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }
  }

  /**
   * Adapts appComponent.provideRetrofit into a Provider for the net API factory in the same
   * uncached way.
   */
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
