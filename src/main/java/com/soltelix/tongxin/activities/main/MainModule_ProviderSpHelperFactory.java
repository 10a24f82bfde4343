/*
 * Wraps MainModule's SpHelper method as a Factory; DaggerMainComponent puts it behind DoubleCheck
 * so it is not called on every get().
 */
package com.soltelix.tongxin.activities.main;

import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProviderSpHelperFactory implements Factory<SpHelper> {
  private final MainModule module;

  public MainModule_ProviderSpHelperFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public SpHelper get() {
    return providerSpHelper(module);
  }

  public static MainModule_ProviderSpHelperFactory create(MainModule module) {
    return new MainModule_ProviderSpHelperFactory(module);
  }

  public static SpHelper providerSpHelper(MainModule instance) {
    // Each direct call runs SpHelper.init again, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerSpHelper());
  }
}
