/*
 * Wraps the module's view-providing method as a Dagger Factory. get delegates to the static
 * providesLocusView, which calls the module and throws if it returns null. The static create and
 * the constructor both just wrap a given module.
 */
package com.dorrelix.location.function.new_locus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShowLocusPresenterModule_ProvidesLocusViewFactory
    implements Factory<ShowLocusContract.View> {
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
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocusView());
  }
}
