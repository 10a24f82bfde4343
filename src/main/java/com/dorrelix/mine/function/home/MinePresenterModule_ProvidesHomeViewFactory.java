package com.dorrelix.mine.function.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MinePresenterModule_ProvidesHomeViewFactory implements Factory<MineContract.View> {
  private final MinePresenterModule module;

  public MinePresenterModule_ProvidesHomeViewFactory(MinePresenterModule module) {
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return providesHomeView(module);
  }

  public static MinePresenterModule_ProvidesHomeViewFactory create(MinePresenterModule module) {
    return new MinePresenterModule_ProvidesHomeViewFactory(module);
  }

  public static MineContract.View providesHomeView(MinePresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesHomeView());
  }
}
