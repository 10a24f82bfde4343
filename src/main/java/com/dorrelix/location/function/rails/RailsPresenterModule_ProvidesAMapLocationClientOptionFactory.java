package com.dorrelix.location.function.rails;

import com.baidu.location.LocationClientOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RailsPresenterModule_ProvidesAMapLocationClientOptionFactory implements Factory<LocationClientOption> {
  private final RailsPresenterModule module;

  public RailsPresenterModule_ProvidesAMapLocationClientOptionFactory(RailsPresenterModule module) {
    this.module = module;
  }

  @Override
  public LocationClientOption get() {
    return providesAMapLocationClientOption(module);
  }

  public static RailsPresenterModule_ProvidesAMapLocationClientOptionFactory create(RailsPresenterModule module) {
    return new RailsPresenterModule_ProvidesAMapLocationClientOptionFactory(module);
  }

  public static LocationClientOption providesAMapLocationClientOption(RailsPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAMapLocationClientOption());
  }
}
