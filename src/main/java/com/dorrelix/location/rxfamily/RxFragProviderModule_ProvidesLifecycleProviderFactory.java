package com.dorrelix.location.rxfamily;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxFragProviderModule_ProvidesLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final RxFragProviderModule module;

  public RxFragProviderModule_ProvidesLifecycleProviderFactory(RxFragProviderModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return providesLifecycleProvider(module);
  }

  public static RxFragProviderModule_ProvidesLifecycleProviderFactory create(RxFragProviderModule module) {
    return new RxFragProviderModule_ProvidesLifecycleProviderFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> providesLifecycleProvider(RxFragProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycleProvider());
  }
}
