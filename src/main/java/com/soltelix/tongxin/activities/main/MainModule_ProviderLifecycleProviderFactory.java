/*
 * Obtains MainModule's lifecycle provider for injection, either through a Factory instance or
 * through the static method that DaggerMainComponent calls directly.
 */
package com.soltelix.tongxin.activities.main;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<ActivityEvent>> {
  private final MainModule module;

  public MainModule_ProviderLifecycleProviderFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return providerLifecycleProvider(module);
  }

  public static MainModule_ProviderLifecycleProviderFactory create(MainModule module) {
    return new MainModule_ProviderLifecycleProviderFactory(module);
  }

  public static LifecycleProvider<ActivityEvent> providerLifecycleProvider(MainModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module has no lifecycle
    // provider, so a null never reaches the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerLifecycleProvider());
  }
}
