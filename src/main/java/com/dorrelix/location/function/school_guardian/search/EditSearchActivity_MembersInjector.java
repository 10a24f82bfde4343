/*
 * Assigns the search activity's data cache and database manager fields. It does so either from two
 * providers through injectMembers, or directly through the static setters that
 * DaggerEditSearchComponent calls with values taken from AppComponent.
 */
package com.dorrelix.location.function.school_guardian.search;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditSearchActivity_MembersInjector implements MembersInjector<EditSearchActivity> {
  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public EditSearchActivity_MembersInjector(Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<EditSearchActivity> create(Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new EditSearchActivity_MembersInjector(dataCacheProvider, greenDaoManagerProvider);
  }

  /**
   * Each provider is read once per call, the data cache first and then the database manager.
   */
  @Override
  public void injectMembers(EditSearchActivity instance) {
    injectDataCache(instance, dataCacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  /**
   * Writes the field directly, so the activity's field must stay non-private for this to compile.
   */
  public static void injectDataCache(EditSearchActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectGreenDaoManager(EditSearchActivity instance,
      GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
