package com.soltelix.tongxin.activities.main;

import dagger.MembersInjector;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  public MainPresenter_MembersInjector() {}

  public static MembersInjector<MainPresenter> create() {
    return new MainPresenter_MembersInjector();}

  @Override
  public void injectMembers(MainPresenter instance) {
    injectSetupListener(instance);
  }

  public static void injectSetupListener(MainPresenter instance) {
    instance.setupListener();
  }
}
