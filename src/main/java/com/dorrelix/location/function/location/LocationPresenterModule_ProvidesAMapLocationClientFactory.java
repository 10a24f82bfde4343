/*
 * Produces a LocationClient by calling the module's provider method every time get runs. Nothing
 * is cached, so each injection receives a new client.
 */
package com.dorrelix.location.function.location;

import com.baidu.location.LocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationPresenterModule_ProvidesAMapLocationClientFactory implements Factory<LocationClient> {
  private final LocationPresenterModule module;

  public LocationPresenterModule_ProvidesAMapLocationClientFactory(LocationPresenterModule module) {
    this.module = module;
  }

  @Override
  public LocationClient get() {
    return providesAMapLocationClient(module);
  }

  public static LocationPresenterModule_ProvidesAMapLocationClientFactory create(LocationPresenterModule module) {
    return new LocationPresenterModule_ProvidesAMapLocationClientFactory(module);
  }

  public static LocationClient providesAMapLocationClient(LocationPresenterModule instance) {
    // checkNotNullFromProvides throws if the module returned null, which happens when
    // LocationClient construction failed inside the module.
    return Preconditions.checkNotNullFromProvides(instance.providesAMapLocationClient());
  }
}
