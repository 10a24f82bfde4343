/*
 * Supplies the view binding by calling the module's providesLocusView, and Preconditions rejects a
 * null return. get() calls the module each time and keeps nothing between calls, so it returns
 * whatever the module returns at that moment.
 */
package com.dorrelix.location.function.track;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowLocusPresenterModule_ProvidesLocusViewFactory implements Factory<ShowLocusContract.View> {
  private final ShowLocusPresenterModule module;

  public ShowLocusPresenterModule_ProvidesLocusViewFactory(ShowLocusPresenterModule module) {
    this.module = module;
  }

  @Override
  public ShowLocusContract.View get() {
    return providesLocusView(module);
  }

  public static ShowLocusPresenterModule_ProvidesLocusViewFactory create(ShowLocusPresenterModule module) {
    return new ShowLocusPresenterModule_ProvidesLocusViewFactory(module);
  }

  public static ShowLocusContract.View providesLocusView(ShowLocusPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocusView());
  }
}
