/*
 * Wires EquipmentDataActivity to an EquipmentDataPresenter and to app-wide objects. Build it
 * through Builder with an ActivityModule and an AppComponent, plus an optional BaseModule. The
 * constructor calls initialize, which creates memoised providers for the RxHelper, JokeNetApi and
 * DaoSession. The net API and DaoSession providers draw on thin adapters over the AppComponent.
 * Every inject creates a new presenter from those providers and then fills the activity's cache,
 * GreenDaoManager and Picasso fields.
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
public final class DaggerEquipmentDataComponent implements EquipmentDataComponent {
  private final ActivityModule activityModule;

  private final AppComponent appComponent;

  /**
   * Each DoubleCheck-wrapped provider here yields a single instance for the life of this
   * component, so repeated inject calls reuse the same objects.
   */
  private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private DaggerEquipmentDataComponent(ActivityModule activityModuleParam,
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
    // The adapter must exist before BaseModule_ProvideNetApiFactory.create is called, since that
    // factory receives this provider. The DaoSession factory likewise needs
    // getGreenDaoManagerProvider set first.
    this.provideRetrofitProvider = new RetrofitBuilderProvider(appComponentParam);
    this.provideNetApiProvider = DoubleCheck.provider(
        BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(appComponentParam);
    this.provideDaoSessionProvider = DoubleCheck.provider(
        BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(EquipmentDataActivity activity) {
    injectEquipmentDataActivity(activity);
  }

  /**
   * A new presenter is created per call rather than cached. Its view and lifecycle provider come
   * from activityModule on each call. Picasso and the data cache are read from appComponent, and a
   * null from either throws NullPointerException.
   */
  private EquipmentDataPresenter equipmentDataPresenter() {
    return new EquipmentDataPresenter(ActivityModule_ProvideViewFactory.provideView(activityModule),
        ActivityModule_ProviderLifecycleProviderFactory
            .providerLifecycleProvider(activityModule),
        provideRxUtilsProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getPicasso()),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideDaoSessionProvider.get());
  }

  /**
   * The presenter is set through the base activity's injector, then the activity's own fields are
   * filled. Each field triggers a separate appComponent call.
   */
  private EquipmentDataActivity injectEquipmentDataActivity(EquipmentDataActivity instance) {
    BasePresenterActivity_MembersInjector
        .injectMPresenter(instance, equipmentDataPresenter());
    EquipmentDataActivity_MembersInjector.injectCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    EquipmentDataActivity_MembersInjector.injectGreenDaoManager(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    EquipmentDataActivity_MembersInjector.injectMPicasso(instance,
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
     * A null argument throws NullPointerException here rather than at build time.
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
     * Missing activityModule or appComponent makes build throw IllegalStateException. A missing
     * baseModule is replaced by a new BaseModule, which is not shared with other components.
     */
    public EquipmentDataComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (baseModule == null) {
        this.baseModule = new BaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEquipmentDataComponent(activityModule, baseModule, appComponent);
    }
  }

  /**
   * Calls appComponent.getGreenDaoManager anew on every get, with no caching, and throws if the
   * result is null.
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
   * Calls appComponent.provideRetrofit anew on every get and throws if it returns null.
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
