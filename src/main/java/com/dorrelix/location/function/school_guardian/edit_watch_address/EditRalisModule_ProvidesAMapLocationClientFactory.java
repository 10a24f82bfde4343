package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.location.LocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditRalisModule_ProvidesAMapLocationClientFactory implements Factory<LocationClient> {
  private final EditRalisModule module;

  public EditRalisModule_ProvidesAMapLocationClientFactory(EditRalisModule module) {
    this.module = module;
  }

  @Override
  public LocationClient get() {
    return providesAMapLocationClient(module);
  }

  public static EditRalisModule_ProvidesAMapLocationClientFactory create(EditRalisModule module) {
    return new EditRalisModule_ProvidesAMapLocationClientFactory(module);
  }

  public static LocationClient providesAMapLocationClient(EditRalisModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAMapLocationClient());
  }
}
