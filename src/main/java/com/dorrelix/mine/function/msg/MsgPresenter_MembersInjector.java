package com.dorrelix.mine.function.msg;

import dagger.MembersInjector;

/**
 * Stateless injector; its only member injection is setupListener.
 */
public final class MsgPresenter_MembersInjector implements MembersInjector<MsgPresenter> {
  public MsgPresenter_MembersInjector() {
  }

  public static MembersInjector<MsgPresenter> create() {
    return new MsgPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(MsgPresenter instance) {
    injectSetupListener(instance);
  }

  public static void injectSetupListener(Object instance) {
    ((MsgPresenter) instance).setupListener();
  }
}
