package com.dorrelix.location.function.location;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.dao.DaoModule_ProvidesRailsDaoFactory;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule_ProvidesLifecycleProviderFactory;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * Wires LocationActivity and LocationFragment. Nothing here is cached, so every call to a private
 * factory method builds a new object.
 */
final class DaggerLocationComponent implements LocationComponent {
  private final LocationPresenterModule locationPresenterModule;

  private final LocationNetModule locationNetModule;

  private final AppComponent appComponent;

  private final RxFragProviderModule rxFragProviderModule;

  private final DaoModule daoModule;

  private DaggerLocationComponent(
      LocationPresenterModule locationPresenterModuleParam,
      DaoModule daoModuleParam,
      LocationNetModule locationNetModuleParam,
      RxFragProviderModule rxFragProviderModuleParam,
      AppComponent appComponentParam) {
    this.locationPresenterModule = locationPresenterModuleParam;
    this.locationNetModule = locationNetModuleParam;
    this.appComponent = appComponentParam;
    this.rxFragProviderModule = rxFragProviderModuleParam;
    this.daoModule = daoModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built fresh on each call, so a presenter and its LocationModel each hold their own
   * LocationNetApi.
   */
  private LocationNetApi locationNetApi() {
    return LocationNetModule_ProvidesLocationNetApiFactory.providesLocationNetApi(
        locationNetModule,
        Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
  }

  private LocationModel locationModel() {
    return new LocationModel(
        locationNetApi(),
        RxFragProviderModule_ProvidesLifecycleProviderFactory.providesLifecycleProvider(rxFragProviderModule),
        DaoModule_ProvidesRailsDaoFactory.providesRailsDao(daoModule),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
  }

  /**
   * Client and option both come from LocationPresenterModule, the module that also supplies the
   * view.
   */
  private AMapLocationModel aMapLocationModel() {
    return new AMapLocationModel(
        LocationPresenterModule_ProvidesAMapLocationClientFactory.providesAMapLocationClient(locationPresenterModule),
        LocationPresenterModule_ProvidesAMapLocationClientOptionFactory.providesAMapLocationClientOption(locationPresenterModule));
  }

  /**
   * A new presenter on every injection. Setup listeners are attached only after all constructor
   * arguments exist.
   */
  private LocationPresenter locationPresenter() {
    return injectLocationPresenter(LocationPresenter_Factory.newInstance(
        LocationPresenterModule_ProvidesLocationViewFactory.providesLocationView(locationPresenterModule),
        locationModel(),
        aMapLocationModel(),
        locationNetApi(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache())));
  }

  @Override
  public void inject(LocationActivity activity) {
    injectLocationActivity(activity);
  }

  @Override
  public void inject(LocationFragment fragment) {
    injectLocationFragment(fragment);
  }

  private LocationPresenter injectLocationPresenter(LocationPresenter instance) {
    LocationPresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  private LocationActivity injectLocationActivity(LocationActivity instance) {
    // The activity and the fragment each get a separate presenter, because each injection calls
    // locationPresenter().
    LocationActivity_MembersInjector.injectMLocationPresenter(instance, locationPresenter());
    LocationActivity_MembersInjector.injectDataCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    return instance;
  }

  private LocationFragment injectLocationFragment(LocationFragment instance) {
    LocationFragment_MembersInjector.injectMPresenter(instance, locationPresenter());
    LocationFragment_MembersInjector.injectMDataCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    LocationFragment_MembersInjector.injectMGreenDaoManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  static final class Builder {
    private LocationPresenterModule locationPresenterModule;

    private DaoModule daoModule;

    private LocationNetModule locationNetModule;

    private RxFragProviderModule rxFragProviderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder locationPresenterModule(LocationPresenterModule locationPresenterModule) {
      // Each setter rejects null right away, so a missing module is caught at the call site, not
      // later in build().
      this.locationPresenterModule = Preconditions.checkNotNull(locationPresenterModule);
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

    public LocationComponent build() {
      Preconditions.checkBuilderRequirement(locationPresenterModule, LocationPresenterModule.class);
      Preconditions.checkBuilderRequirement(daoModule, DaoModule.class);
      // LocationNetModule is the only optional module; a default instance is made when none was
      // set.
      if (locationNetModule == null) {
        this.locationNetModule = new LocationNetModule();
      }
      // Every other module and the AppComponent are required, so build() fails if any was never
      // set.
      Preconditions.checkBuilderRequirement(rxFragProviderModule, RxFragProviderModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLocationComponent(locationPresenterModule, daoModule, locationNetModule, rxFragProviderModule, appComponent);
    }
  }
}
