/*
 * Wires the objects for the WeChat notification screen. Builder collects a BaseModule (a default
 * one if none is given), an ActivityModule and an AppComponent. The constructor turns these into
 * provider chains in initialize, and inject then fills the activity's presenter, dataCache and
 * greenDaoManager fields. The net API, DaoSession and RxHelper sit behind DoubleCheck providers,
 * so each is made once per component instance and shared by every presenter it builds. The view
 * and lifecycle provider are read from ActivityModule each time a presenter is built. Picasso,
 * DataCache, Retrofit.Builder and GreenDaoManager are fetched from AppComponent when asked for.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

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

public final class DaggerOpenNotificationComponent implements OpenNotificationComponent {
  /**
   * Component-scoped singleton: it is created on the first get(), from the Retrofit.Builder that
   * AppComponent supplies at that moment.
   */
  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  /**
   * Modules are copied out of the builder before initialize, because openNotificationWxPresenter
   * and inject read activityModule and appComponent from these fields later.
   */
  private DaggerOpenNotificationComponent(Builder builder) {
    this.activityModule = builder.activityModule;
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter, but the RxHelper, net API and DaoSession passed in are the
   * shared DoubleCheck instances. Picasso and DataCache must come back non-null from AppComponent,
   * or checkNotNullFromComponent throws here.
   */
  private OpenNotificationWxPresenter openNotificationWxPresenter() {
    return new OpenNotificationWxPresenter(
        ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getPicasso()),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  /**
   * Order matters here: provideRetrofitProvider must exist before provideNetApiProvider is built
   * on it, and getGreenDaoManagerProvider before provideDaoSessionProvider, or the factories would
   * receive null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideRxUtilsProvider =
        DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(builder.baseModule));
    // Adapter that reads Retrofit.Builder from AppComponent lazily, only when the net API
    // singleton is first requested.
    this.provideRetrofitProvider =
        new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(builder.appComponent);
    this.provideNetApiProvider =
        DoubleCheck.provider(
            BaseModule_ProvideNetApiFactory.create(builder.baseModule, provideRetrofitProvider));
    this.getGreenDaoManagerProvider =
        new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(builder.appComponent);
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            BaseModule_ProvideDaoSessionFactory.create(
                builder.baseModule, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(OpenWxNotificationActivity openWxNotificationActivity) {
    injectOpenWxNotificationActivity(openWxNotificationActivity);
  }

  /**
   * Injects the presenter first through the base-class injector, then dataCache, then
   * greenDaoManager. Each app-level value is null-checked, so a misconfigured AppComponent fails
   * here rather than later inside the activity.
   */
  private OpenWxNotificationActivity injectOpenWxNotificationActivity(
      OpenWxNotificationActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(
        instance, openNotificationWxPresenter());
    OpenWxNotificationActivity_MembersInjector.injectDataCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    OpenWxNotificationActivity_MembersInjector.injectGreenDaoManager(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  public static final class Builder {
    private BaseModule baseModule;

    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().activityModule(m).appComponent(c).build() succeeds and uses a new
     * BaseModule. If activityModule or appComponent is left out, it throws IllegalStateException
     * naming that type's canonical class name.
     */
    public OpenNotificationComponent build() {
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOpenNotificationComponent(this);
    }

    /**
     * Setters reject null at once through checkNotNull, so a null can reach build only as a field
     * that was never set.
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
  }

  /**
   * Bridges AppComponent to the Provider interface. Each get() calls provideRetrofit again and
   * throws if it returns null; the adapter keeps no cache of its own.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit
  implements Provider<Retrofit.Builder> {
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
   * Same kind of bridge for GreenDaoManager, so the DaoSession factory can take it as a Provider.
   */
  private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager
  implements Provider<GreenDaoManager> {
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
