/*
 * Builds and injects the dependencies of RelationshipActivity. The Builder collects an
 * ActivityModule, an AppComponent and an optional BaseModule, and build() creates the component,
 * whose constructor runs initialize() to set up the shared providers. inject() then creates a new
 * RelationshipPresenter from the activity module, those providers and AppComponent getters. It
 * writes that presenter, the data cache, the GreenDaoManager and Picasso into the activity. The
 * providers only exist after the constructor runs, so a component can only come from build().
 */
package com.midezo.deviceinfo.activity.relationship;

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

public final class DaggerRelationshipComponent implements RelationshipComponent {
  /**
   * Wrapped in DoubleCheck, so one RxHelper is created on first use and then reused for the life
   * of this component.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  /**
   * Not memoized: each get() asks the AppComponent again, although only the memoized net API
   * provider reads it.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  private DaggerRelationshipComponent(
      ActivityModule activityModuleParam,
      BaseModule baseModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    // The providers must be set here, because relationshipPresenter() calls get() on them and
    // would throw a NullPointerException otherwise.
    initialize(activityModuleParam, baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new presenter. Picasso and the data cache are checked with
   * checkNotNullFromComponent, so a null from the AppComponent fails here with an exception rather
   * than later inside the presenter.
   */
  private RelationshipPresenter relationshipPresenter() {
    return new RelationshipPresenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getPicasso()),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  private void initialize(
      final ActivityModule activityModuleParam,
      final BaseModule baseModuleParam,
      final AppComponent appComponentParam) {
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider =
        new AppComponentProvideRetrofitProvider(appComponentParam);
    // Depends on provideRetrofitProvider, so that provider must be assigned first. Because of
    // DoubleCheck, the Retrofit builder is fetched and the API created only once, on the first
    // get().
    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(
                baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider =
        new AppComponentGetGreenDaoManagerProvider(appComponentParam);
    // Same pattern as the net API: the GreenDaoManager is read on the first get() only, and the
    // resulting DaoSession is reused.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(RelationshipActivity activity) {
    injectRelationshipActivity(activity);
  }

  /**
   * Sets the presenter through the base class injector first, then the cache, GreenDaoManager and
   * Picasso fields. Each value is taken fresh from the AppComponent and null-checked.
   */
  private RelationshipActivity injectRelationshipActivity(RelationshipActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, relationshipPresenter());
    RelationshipActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    RelationshipActivity_MembersInjector.injectGreenDaoManager(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    RelationshipActivity_MembersInjector.injectMPicasso(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getPicasso()));
    return instance;
  }

  /**
   * Adapts the AppComponent's Retrofit builder method to a Provider so the BaseModule factory can
   * take it.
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

  private static class AppComponentGetGreenDaoManagerProvider
      implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    AppComponentGetGreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a module cannot be
      // cleared by passing null.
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
     * activityModule and appComponent are required, and checkBuilderRequirement throws an
     * IllegalStateException if either was never set. A missing baseModule is replaced by a new
     * BaseModule.
     */
    public RelationshipComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRelationshipComponent(activityModule, baseModule, appComponent);
    }
  }
}
