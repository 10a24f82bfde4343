/*
 * Produces a LocationClientOption from LocationPresenterModule on each get call. Nothing is
 * cached, so each injection point receives its own option object with default settings.
 */
package com.dorrelix.location.function.location;

import com.baidu.location.LocationClientOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationPresenterModule_ProvidesAMapLocationClientOptionFactory implements Factory<LocationClientOption> {
  private final LocationPresenterModule module;

  public LocationPresenterModule_ProvidesAMapLocationClientOptionFactory(LocationPresenterModule module) {
    this.module = module;
  }

  @Override
  public LocationClientOption get() {
    return providesAMapLocationClientOption(module);
  }

  public static LocationPresenterModule_ProvidesAMapLocationClientOptionFactory create(LocationPresenterModule module) {
    return new LocationPresenterModule_ProvidesAMapLocationClientOptionFactory(module);
  }

  public static LocationClientOption providesAMapLocationClientOption(LocationPresenterModule instance) {
    // The shown module always returns a newly constructed object, so this null check does not fire
    // for it.
    return Preconditions.checkNotNullFromProvides(instance.providesAMapLocationClientOption());
  }
}
