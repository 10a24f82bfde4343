package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.baidu.location.LocationClientOption;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditRalisModule_ProvidesLocationClientOptionFactory implements Factory<LocationClientOption> {
  private final EditRalisModule module;

  public EditRalisModule_ProvidesLocationClientOptionFactory(EditRalisModule module) {
    this.module = module;
  }

  @Override
  public LocationClientOption get() {
    return providesLocationClientOption(module);
  }

  public static EditRalisModule_ProvidesLocationClientOptionFactory create(EditRalisModule module) {
    return new EditRalisModule_ProvidesLocationClientOptionFactory(module);
  }

  public static LocationClientOption providesLocationClientOption(EditRalisModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocationClientOption());
  }
}
