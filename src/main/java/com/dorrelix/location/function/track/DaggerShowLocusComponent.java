package com.dorrelix.location.function.track;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.dao.DaoModule_ProvidesAmountDaoFactory;
import com.dorrelix.location.dao.DaoModule_ProvidesLocusDaoFactory;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule_ProvidesLifecycleProviderFactory;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

final class DaggerShowLocusComponent implements ShowLocusComponent {
  private final ShowLocusPresenterModule showLocusPresenterModule;

  private final DaoModule daoModule;

  private final LocationNetModule locationNetModule;

  private final RxFragProviderModule rxFragProviderModule;

  private final AppComponent appComponent;

  private DaggerShowLocusComponent(ShowLocusPresenterModule showLocusPresenterModuleParam,
      DaoModule daoModuleParam, LocationNetModule locationNetModuleParam,
      RxFragProviderModule rxFragProviderModuleParam, AppComponent appComponentParam) {
    this.showLocusPresenterModule = showLocusPresenterModuleParam;
    this.daoModule = daoModuleParam;
    this.locationNetModule = locationNetModuleParam;
    this.rxFragProviderModule = rxFragProviderModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private LocationNetApi locationNetApi() {
    return LocationNetModule_ProvidesLocationNetApiFactory.providesLocationNetApi(locationNetModule,
        Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
  }

  private ShowLocusModel showLocusModel() {
    return ShowLocusModel_Factory.newInstance(
        locationNetApi(),
        DaoModule_ProvidesLocusDaoFactory.providesLocusDao(daoModule),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        RxFragProviderModule_ProvidesLifecycleProviderFactory.providesLifecycleProvider(rxFragProviderModule),
        DaoModule_ProvidesAmountDaoFactory.providesAmountDao(daoModule));
  }

  private ShowLocusPresenter showLocusPresenter() {
    return injectShowLocusPresenter(ShowLocusPresenter_Factory.newInstance(
        ShowLocusPresenterModule_ProvidesLocusViewFactory.providesLocusView(showLocusPresenterModule),
        showLocusModel()));
  }

  @Override
  public void inject(ShowLocusActivity activity) {
    injectShowLocusActivity(activity);
  }

  private ShowLocusPresenter injectShowLocusPresenter(ShowLocusPresenter instance) {
    ShowLocusPresenter_MembersInjector.injectCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    ShowLocusPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  private ShowLocusActivity injectShowLocusActivity(ShowLocusActivity instance) {
    ShowLocusActivity_MembersInjector.injectMLocusPresenter(instance, showLocusPresenter());
    ShowLocusActivity_MembersInjector.injectCache(instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    return instance;
  }

  static final class Builder {
    private ShowLocusPresenterModule showLocusPresenterModule;

    private DaoModule daoModule;

    private LocationNetModule locationNetModule;

    private RxFragProviderModule rxFragProviderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder showLocusPresenterModule(ShowLocusPresenterModule showLocusPresenterModule) {
      this.showLocusPresenterModule = Preconditions.checkNotNull(showLocusPresenterModule);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder locationNetModule(LocationNetModule locationNetModule) {
      this.locationNetModule = Preconditions.checkNotNull(locationNetModule);
      return this;
    }

    public Builder rxFragProviderModule(RxFragProviderModule rxFragProviderModule) {
      this.rxFragProviderModule = Preconditions.checkNotNull(rxFragProviderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShowLocusComponent build() {
      Preconditions.checkBuilderRequirement(showLocusPresenterModule, ShowLocusPresenterModule.class);
      Preconditions.checkBuilderRequirement(daoModule, DaoModule.class);
      if (locationNetModule == null) {
        this.locationNetModule = new LocationNetModule();
      }
      Preconditions.checkBuilderRequirement(rxFragProviderModule, RxFragProviderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerShowLocusComponent(showLocusPresenterModule, daoModule, locationNetModule, rxFragProviderModule, appComponent);
    }
  }
}
