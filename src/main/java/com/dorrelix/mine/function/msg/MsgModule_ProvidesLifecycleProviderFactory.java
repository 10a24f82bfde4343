package com.dorrelix.mine.function.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsgModule_ProvidesLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final MsgModule module;

  public MsgModule_ProvidesLifecycleProviderFactory(MsgModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return providesLifecycleProvider(module);
  }

  public static MsgModule_ProvidesLifecycleProviderFactory create(MsgModule module) {
    return new MsgModule_ProvidesLifecycleProviderFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> providesLifecycleProvider(MsgModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycleProvider());
  }
}
