/*
 * Injects fields and methods into a presenter that already exists. injectMembers sets the cache
 * from its provider and then calls setupListener. The static helpers, which take Object and cast,
 * are also used by the presenter factory after construction, so both paths apply the same two
 * steps in the same order.
 */
package com.dorrelix.location.function.new_locus;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowLocusPresenter_MembersInjector
    implements MembersInjector<ShowLocusPresenter> {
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
   * Works because the field is package-private and this class shares the presenter's package.
   */
  public static void injectCache(Object instance, DataCache cache) {
    ((ShowLocusPresenter) instance).cache = cache;
  }

  public static void injectSetupListener(Object instance) {
    ((ShowLocusPresenter) instance).setupListener();
  }
}
