package com.dorrelix.location.function.school_guardian.edit_watch_address;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditRalisModule_ProvidesRailsViewFactory implements Factory<EditRalisAdContract.EaDView> {
  private final EditRalisModule module;

  public EditRalisModule_ProvidesRailsViewFactory(EditRalisModule module) {
    this.module = module;
  }

  @Override
  public EditRalisAdContract.EaDView get() {
    return providesRailsView(module);
  }

  public static EditRalisModule_ProvidesRailsViewFactory create(EditRalisModule module) {
    return new EditRalisModule_ProvidesRailsViewFactory(module);
  }

  public static EditRalisAdContract.EaDView providesRailsView(EditRalisModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRailsView());
  }
}
