/*
 * Wires the heart-data screen. The Builder collects a required ActivityModule, an optional
 * BaseModule and a required AppComponent, and initialize sets up the providers. inject(activity)
 * then fills the activity's presenter, DataCache and GreenDaoManager fields. The RxHelper, net API
 * and DaoSession providers are wrapped in DoubleCheck, so each value is created once per component
 * and shared by every presenter it builds. The view, lifecycle provider and DataCache are fetched
 * again for each presenter. The net API is built from the Retrofit builder and the DaoSession from
 * the GreenDaoManager, both read from AppComponent through small adapter providers.
 */
package com.midezo.deviceinfo.activity.heart_breat;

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

public final class DaggerHeartDeticalComponent implements HeartDeticalComponent {
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  /**
   * Keeps activityModule and appComponent because presenter construction and injection read them
   * later, after initialize has run.
   */
  private DaggerHeartDeticalComponent(
      ActivityModule activityModuleParam,
      BaseModule baseModuleParam,
      AppComponent appComponentParam) {
    this.activityModule = activityModuleParam;
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, baseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on every call. checkNotNullFromComponent throws if AppComponent
   * returns a null DataCache, so a missing cache fails here rather than inside a later request.
   */
  private HeartDeticalPersenter heartDeticalPersenter() {
    return new HeartDeticalPersenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(
            activityModule),
        provideRxUtilsProvider.get(),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ActivityModule activityModuleParam,
      final BaseModule baseModuleParam,
      final AppComponent appComponentParam) {
    // Assignment order matters. Each factory create call captures the provider field's value at
    // that moment, so provideRetrofitProvider must be set before the net API factory and
    // getGreenDaoManagerProvider before the DaoSession factory, or those factories would hold
    // null.
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider = new RetrofitBuilderProvider(appComponentParam);
    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(appComponentParam);
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(HeartDeticalActivity activity) {
    injectHeartDeticalActivity(activity);
  }

  /**
   * Sets the presenter first, then the cache, then the GreenDaoManager, and returns the same
   * activity instance it was given.
   */
  private HeartDeticalActivity injectHeartDeticalActivity(HeartDeticalActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, heartDeticalPersenter());
    HeartDeticalActivity_MembersInjector.injectCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    HeartDeticalActivity_MembersInjector.injectGreenDaoManager(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  /**
   * Setters reject null with checkNotNull, so a module is either set to a real value or left
   * unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private BaseModule baseModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModuleParam) {
      this.activityModule = Preconditions.checkNotNull(activityModuleParam);
      return this;
    }

    public Builder baseModule(BaseModule baseModuleParam) {
      this.baseModule = Preconditions.checkNotNull(baseModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * An unset activityModule or appComponent makes checkBuilderRequirement throw
     * IllegalStateException. BaseModule is the only dependency that falls back to a default.
     */
    public HeartDeticalComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHeartDeticalComponent(activityModule, baseModule, appComponent);
    }
  }

  /**
   * Not cached: each get() asks AppComponent again and throws if it returns null.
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

  /**
   * Same adapter pattern as RetrofitBuilderProvider: each get() reads AppComponent afresh and
   * rejects null.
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
}
