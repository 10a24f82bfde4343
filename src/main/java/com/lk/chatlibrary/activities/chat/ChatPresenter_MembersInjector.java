package com.lk.chatlibrary.activities.chat;

import dagger.MembersInjector;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  public ChatPresenter_MembersInjector() {
  }

  public static MembersInjector<ChatPresenter> create() {
    return new ChatPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    injectSetupListener(instance);
  }

  public static void injectSetupListener(Object instance) {
    ((ChatPresenter) instance).setupListener();
  }
}
