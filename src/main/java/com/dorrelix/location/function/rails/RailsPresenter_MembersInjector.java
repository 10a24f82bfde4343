package com.dorrelix.location.function.rails;

import dagger.MembersInjector;

public final class RailsPresenter_MembersInjector implements MembersInjector<RailsPresenter> {
  public RailsPresenter_MembersInjector() {
  }

  public static MembersInjector<RailsPresenter> create() {
    return new RailsPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(RailsPresenter instance) {
    injectSetupListeners(instance);
  }

  public static void injectSetupListeners(Object instance) {
    ((RailsPresenter) instance).setupListeners();
  }
}
