/*
 * Exposes TxMoreModule's lifecycle provider as a Factory, plus a static helper that
 * DaggerTxMoreCompoment calls directly each time it builds a presenter.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxMoreModule_ProviderLifecycleProviderFactory implements Factory<LifecycleProvider<FragmentEvent>> {
  private final TxMoreModule module;

  public TxMoreModule_ProviderLifecycleProviderFactory(TxMoreModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<FragmentEvent> get() {
    return providerLifecycleProvider(module);
  }

  public static TxMoreModule_ProviderLifecycleProviderFactory create(TxMoreModule module) {
    return new TxMoreModule_ProviderLifecycleProviderFactory(module);
  }

  public static LifecycleProvider<FragmentEvent> providerLifecycleProvider(TxMoreModule instance) {
    // A null lifecycle provider from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerLifecycleProvider());
  }
}
