/*
 * Dagger members injector for SplashPresenter, whose only injected member is the setupListener
 * method. injectMembers and the static injectSetupListener both simply call it on the given
 * instance.
 */
package com.soltelix.tongxin.activities.splash;

import dagger.MembersInjector;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  public SplashPresenter_MembersInjector() {}

  public static MembersInjector<SplashPresenter> create() {
    return new SplashPresenter_MembersInjector();}

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectSetupListener(instance);
  }

  public static void injectSetupListener(SplashPresenter instance) {
    instance.setupListener();
  }
}
