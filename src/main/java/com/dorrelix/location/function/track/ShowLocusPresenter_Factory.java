/*
 * Builds presenters: it obtains the view and model from their providers, constructs the presenter,
 * then sets cache and calls setupListener. Because of this order, the presenter registers itself
 * with the view only after its cache is set. Each get() produces a new presenter from fresh
 * provider calls.
 */
package com.dorrelix.location.function.track;

import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowLocusPresenter_Factory implements Factory<ShowLocusPresenter> {
  private final Provider<ShowLocusContract.View> locusViewProvider;

  private final Provider<ShowLocusModel> locusModelProvider;

  private final Provider<DataCache> cacheProvider;

  public ShowLocusPresenter_Factory(
      Provider<ShowLocusContract.View> locusViewProvider,
      Provider<ShowLocusModel> locusModelProvider,
      Provider<DataCache> cacheProvider) {
    this.locusViewProvider = locusViewProvider;
    this.locusModelProvider = locusModelProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ShowLocusPresenter get() {
    ShowLocusPresenter instance = newInstance(locusViewProvider.get(), locusModelProvider.get());
    ShowLocusPresenter_MembersInjector.injectCache(instance, cacheProvider.get());
    ShowLocusPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static ShowLocusPresenter_Factory create(Provider<ShowLocusContract.View> locusViewProvider,
      Provider<ShowLocusModel> locusModelProvider,
      Provider<DataCache> cacheProvider) {
    return new ShowLocusPresenter_Factory(locusViewProvider, locusModelProvider, cacheProvider);
  }

  /**
   * The Object parameters are cast back to the view and model types; an argument of another type
   * fails with a ClassCastException.
   */
  public static ShowLocusPresenter newInstance(Object locusView, Object locusModel) {
    return new ShowLocusPresenter((ShowLocusContract.View) locusView, (ShowLocusModel) locusModel);
  }
}
