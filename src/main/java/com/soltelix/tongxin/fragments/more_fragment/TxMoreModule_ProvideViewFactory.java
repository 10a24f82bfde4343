/*
 * Supplies the module's view either through a Factory instance or through the static provideView,
 * which DaggerTxMoreCompoment calls directly.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.midezo.deviceinfo.base.mvp.IBaseView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxMoreModule_ProvideViewFactory implements Factory<IBaseView> {
  private final TxMoreModule module;

  public TxMoreModule_ProvideViewFactory(TxMoreModule module) {
    this.module = module;
  }

  @Override
  public IBaseView get() {
    return provideView(module);
  }

  public static TxMoreModule_ProvideViewFactory create(TxMoreModule module) {
    return new TxMoreModule_ProvideViewFactory(module);
  }

  public static IBaseView provideView(TxMoreModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideView());
  }
}
