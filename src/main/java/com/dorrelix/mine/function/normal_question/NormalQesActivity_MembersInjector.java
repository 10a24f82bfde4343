/*
 * A Dagger members injector that sets NormalQesActivity's presenter and data cache fields from
 * providers. injectMembers reads both providers on every call. The static helpers write the
 * package-visible fields directly, and DaggerNormalQComponent calls them with values it builds
 * itself.
 */
package com.dorrelix.mine.function.normal_question;

import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NormalQesActivity_MembersInjector implements MembersInjector<NormalQesActivity> {
  private final Provider<NormalQesPersenter> normalQesPersenterProvider;

  private final Provider<DataCache> mDataCacheProvider;

  public NormalQesActivity_MembersInjector(
      Provider<NormalQesPersenter> normalQesPersenterProvider,
      Provider<DataCache> mDataCacheProvider) {
    this.normalQesPersenterProvider = normalQesPersenterProvider;
    this.mDataCacheProvider = mDataCacheProvider;
  }

  public static MembersInjector<NormalQesActivity> create(
      Provider<NormalQesPersenter> normalQesPersenterProvider,
      Provider<DataCache> mDataCacheProvider) {
    return new NormalQesActivity_MembersInjector(normalQesPersenterProvider, mDataCacheProvider);
  }

  /**
   * The presenter is injected before the data cache, and each call gets fresh values from the
   * providers.
   */
  @Override
  public void injectMembers(NormalQesActivity instance) {
    injectNormalQesPersenter(instance, normalQesPersenterProvider.get());
    injectMDataCache(instance, mDataCacheProvider.get());
  }

  /**
   * Works only because the field is package-visible and this class is in the same package as the
   * activity.
   */
  public static void injectNormalQesPersenter(NormalQesActivity instance,
      NormalQesPersenter normalQesPersenter) {
    instance.normalQesPersenter = normalQesPersenter;
  }

  public static void injectMDataCache(NormalQesActivity instance, DataCache mDataCache) {
    instance.mDataCache = mDataCache;
  }
}
