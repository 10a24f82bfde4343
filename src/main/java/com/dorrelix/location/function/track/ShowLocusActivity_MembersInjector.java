/*
 * Fills ShowLocusActivity's two injected fields from providers. injectMembers takes one value from
 * each provider and assigns it directly to the activity's package-visible fields, which is why
 * those fields cannot be private.
 */
package com.dorrelix.location.function.track;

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

  public static MembersInjector<ShowLocusActivity> create(
      Provider<ShowLocusPresenter> mLocusPresenterProvider, Provider<DataCache> cacheProvider) {
    return new ShowLocusActivity_MembersInjector(mLocusPresenterProvider, cacheProvider);
  }

  @Override
  public void injectMembers(ShowLocusActivity instance) {
    // get is called once per provider on each injection; whether it returns a new instance depends
    // on how the provider is scoped.
    injectMLocusPresenter(instance, mLocusPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  /**
   * The parameter is typed Object and cast, so passing anything other than a ShowLocusPresenter
   * throws ClassCastException.
   */
  public static void injectMLocusPresenter(ShowLocusActivity instance,
      Object mLocusPresenter) {
    instance.mLocusPresenter = (ShowLocusPresenter) mLocusPresenter;
  }

  public static void injectCache(ShowLocusActivity instance, DataCache cache) {
    instance.cache = cache;
  }
}
