/*
 * Exposes MainModule's stored view as a Factory, and as a static method that rejects null with
 * NullPointerException.
 */
package com.soltelix.tongxin.activities.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidesViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvidesViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return providesView(module);
  }

  public static MainModule_ProvidesViewFactory create(MainModule module) {
    return new MainModule_ProvidesViewFactory(module);
  }

  public static MainContract.View providesView(MainModule instance) {
    // No caching is needed here; each call returns the view held by the module.
    return Preconditions.checkNotNullFromProvides(instance.providesView());
  }
}
