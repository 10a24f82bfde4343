package com.dorrelix.location.function.track;

import dagger.Provides;

/**
 * Puts the view given at construction into the dependency graph.
 */
@dagger.Module
class ShowLocusPresenterModule {

  private final ShowLocusContract.View mView;

  ShowLocusPresenterModule(ShowLocusContract.View mView) {
    this.mView = mView;
  }

  @Provides
  ShowLocusContract.View providesLocusView() {
    return mView;
  }

}
