/*
 * Injects an already built ShowLocusPresenter: it assigns cache, then calls setupListener, the
 * same order the factory uses. The static helpers take Object and cast it, so passing anything
 * other than a ShowLocusPresenter fails at the cast.
 */
package com.dorrelix.location.function.track;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowLocusPresenter_MembersInjector implements MembersInjector<ShowLocusPresenter> {
  private final Provider<DataCache> cacheProvider;

  public ShowLocusPresenter_MembersInjector(Provider<DataCache> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<ShowLocusPresenter> create(Provider<DataCache> cacheProvider) {
    return new ShowLocusPresenter_MembersInjector(cacheProvider);
  }

  @Override
  public void injectMembers(ShowLocusPresenter instance) {
    injectCache(instance, cacheProvider.get());
    injectSetupListener(instance);
  }

  /**
   * Assigns the package-private field directly, which works only because this class shares the
   * presenter's package.
   */
  public static void injectCache(Object instance, DataCache cache) {
    ((ShowLocusPresenter) instance).cache = cache;
  }

  public static void injectSetupListener(Object instance) {
    ((ShowLocusPresenter) instance).setupListener();
  }
}
