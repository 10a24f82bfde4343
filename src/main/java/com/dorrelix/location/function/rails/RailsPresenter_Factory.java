package com.dorrelix.location.function.rails;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RailsPresenter_Factory implements Factory<RailsPresenter> {
  private final Provider<RailsContract.View> railsViewProvider;

  private final Provider<RailsModel> railsModelProvider;

  private final Provider<AMapLocationModel> aMapLocationModelProvider;

  public RailsPresenter_Factory(Provider<RailsContract.View> railsViewProvider,
      Provider<RailsModel> railsModelProvider, Provider<AMapLocationModel> aMapLocationModelProvider) {
    this.railsViewProvider = railsViewProvider;
    this.railsModelProvider = railsModelProvider;
    this.aMapLocationModelProvider = aMapLocationModelProvider;
  }

  @Override
  public RailsPresenter get() {
    RailsPresenter instance = newInstance(railsViewProvider.get(), railsModelProvider.get(), aMapLocationModelProvider.get());
    RailsPresenter_MembersInjector.injectSetupListeners(instance);
    return instance;
  }

  public static RailsPresenter_Factory create(Provider<RailsContract.View> railsViewProvider,
      Provider<RailsModel> railsModelProvider, Provider<AMapLocationModel> aMapLocationModelProvider) {
    return new RailsPresenter_Factory(railsViewProvider, railsModelProvider, aMapLocationModelProvider);
  }

  public static RailsPresenter newInstance(Object railsView, Object railsModel, Object aMapLocationModel) {
    return new RailsPresenter((RailsContract.View) railsView, (RailsModel) railsModel, (AMapLocationModel) aMapLocationModel);
  }
}
