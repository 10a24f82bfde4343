/*
 * Builds the object graph for a BaseVideoActivity from a BaseModule, an ActivityModule and an
 * AppComponent, then injects a presenter, the data cache and the GreenDaoManager into the
 * activity. Builder collects the three inputs, the constructor keeps the activity module and app
 * component, and initialize wires the providers once. The net API, Rx helper and DAO session are
 * wrapped in DoubleCheck, so each is created once per component and shared by every presenter it
 * builds. The Retrofit builder and GreenDaoManager are read from the AppComponent on request, and
 * each inject call builds a new BaseVideoPresenter.
 */
package com.midezo.deviceinfo.activity.video_call.vcom.st;

import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoActivity;
import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoActivity_MembersInjector;
import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoPresenter;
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

public final class DaggerStVideoComponent implements StVideoComponent {
  /**
   * Memoized per component and built from provideRetrofitProvider, so the Retrofit builder is
   * fetched from the AppComponent only on the first get.
   */
  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  /**
   * Kept instead of cached values because the view and lifecycle provider are read from it again
   * each time a presenter is built.
   */
  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  private DaggerStVideoComponent(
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
   * Each call builds a new presenter. View and lifecycle provider come straight from the activity
   * module, the Rx helper, net API and DAO session come from the memoized providers, and the data
   * cache comes from the AppComponent, where a null result raises an exception.
   */
  private BaseVideoPresenter baseVideoPresenter() {
    return new BaseVideoPresenter(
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
      final BaseModule baseModuleParam,
      final ActivityModule activityModuleParam,
      final AppComponent appComponentParam) {
    // The Retrofit and GreenDaoManager adapters must be assigned before the factories that take
    // them, because each factory keeps the provider instance it is given here.
    this.provideRxUtilsProvider = DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
    this.provideRetrofitProvider =
        new RetrofitBuilderProvider(appComponentParam);
    this.provideNetApiProvider =
                DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider =
        new GreenDaoManagerProvider(appComponentParam);
    this.provideDaoSessionProvider =
            DoubleCheck.provider(BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(BaseVideoActivity baseVideoActivity) {
    injectBaseVideoActivity(baseVideoActivity);
  }

  /**
   * The presenter is set first, then the data cache and GreenDaoManager; both AppComponent values
   * are checked for null before they are set.
   */
  private BaseVideoActivity injectBaseVideoActivity(BaseVideoActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, baseVideoPresenter());
    BaseVideoActivity_MembersInjector.injectMDataCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    BaseVideoActivity_MembersInjector.injectGreenDaoManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  public static final class Builder {
    private BaseModule baseModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter rejects null at once, so a missing value is caught here rather than in build.
     */
    public Builder baseModule(BaseModule baseModule) {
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

    /**
     * Only baseModule is optional and falls back to a new BaseModule; a missing activityModule or
     * appComponent makes build fail with an exception.
     */
    public StVideoComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStVideoComponent(baseModule, activityModule, appComponent);
    }
  }

  /**
   * Adapts AppComponent.getGreenDaoManager to a Provider so the DAO session factory can take it;
   * it caches nothing itself, but the DoubleCheck around the DAO session means it is asked only
   * once.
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
   * Same adapter for the Retrofit builder, consumed only by the memoized net API factory.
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
