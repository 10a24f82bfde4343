/*
 * Sets the injected fields of a ShowLocusActivity from two providers. injectMembers asks each
 * provider for an instance and assigns it. The static helpers assign one field each, so they can
 * also be called directly.
 */
package com.dorrelix.location.function.new_locus;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowLocusActivity_MembersInjector implements MembersInjector<ShowLocusActivity> {
  private final Provider<ShowLocusPresenter> mLocusPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  public ShowLocusActivity_MembersInjector(Provider<ShowLocusPresenter> mLocusPresenterProvider,
      Provider<DataCache> cacheProvider) {
    this.mLocusPresenterProvider = mLocusPresenterProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Factory that just wraps the two providers in a new injector.
   */
  public static MembersInjector<ShowLocusActivity> create(
      Provider<ShowLocusPresenter> mLocusPresenterProvider, Provider<DataCache> cacheProvider) {
    return new ShowLocusActivity_MembersInjector(mLocusPresenterProvider, cacheProvider);
  }

  @Override
  public void injectMembers(ShowLocusActivity instance) {
    // Each injection calls get() on the provider once, so a new instance or a shared one depends
    // on how the provider is scoped.
    injectMLocusPresenter(instance, mLocusPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * The presenter comes in as Object and is cast here; an object of another type throws
   * ClassCastException.
   */
  public static void injectMLocusPresenter(ShowLocusActivity instance,
      Object mLocusPresenter) {
    instance.mLocusPresenter = (ShowLocusPresenter) mLocusPresenter;
  }

  public static void injectCache(ShowLocusActivity instance, DataCache cache) {
    instance.cache = cache;
  }
}
