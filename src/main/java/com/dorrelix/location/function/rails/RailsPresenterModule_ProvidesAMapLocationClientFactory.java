package com.dorrelix.location.function.rails;

import com.baidu.location.LocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RailsPresenterModule_ProvidesAMapLocationClientFactory implements Factory<LocationClient> {
  private final RailsPresenterModule module;

  public RailsPresenterModule_ProvidesAMapLocationClientFactory(RailsPresenterModule module) {
    this.module = module;
  }

  @Override
  public LocationClient get() {
    return providesAMapLocationClient(module);
  }

  public static RailsPresenterModule_ProvidesAMapLocationClientFactory create(RailsPresenterModule module) {
    return new RailsPresenterModule_ProvidesAMapLocationClientFactory(module);
  }

  public static LocationClient providesAMapLocationClient(RailsPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAMapLocationClient());
  }
}
