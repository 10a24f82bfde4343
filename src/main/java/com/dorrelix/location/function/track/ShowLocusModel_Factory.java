/*
 * Builds ShowLocusModel instances for dependency injection by pulling each constructor argument
 * from its Provider. get asks every provider again on each call, so each call returns a new model
 * built from whatever instances the providers hand out. create wraps the five providers, and
 * newInstance calls the constructor directly with ready values.
 */
package com.dorrelix.location.function.track;

import com.dorrelix.location.dao.gen.AmountDao;
import com.dorrelix.location.dao.gen.LocusDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowLocusModel_Factory implements Factory<ShowLocusModel> {
  private final Provider<LocationNetApi> netApiProvider;

  private final Provider<LocusDao> locusDaoProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<AmountDao> amountDaoProvider;

  public ShowLocusModel_Factory(
      Provider<LocationNetApi> netApiProvider,
      Provider<LocusDao> locusDaoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<AmountDao> amountDaoProvider) {
    this.netApiProvider = netApiProvider;
    this.locusDaoProvider = locusDaoProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.amountDaoProvider = amountDaoProvider;
  }

  /**
   * Arguments follow the constructor's order: net API, locus DAO, cache, lifecycle, amount DAO.
   * The constructor reads the DataCache at once, so its user and device must already be present.
   */
  @Override
  public ShowLocusModel get() {
    return newInstance(
        netApiProvider.get(),
        locusDaoProvider.get(),
        dataCacheProvider.get(),
        lifecycleProvider.get(),
        amountDaoProvider.get());
  }

  public static ShowLocusModel_Factory create(
      Provider<LocationNetApi> netApiProvider,
      Provider<LocusDao> locusDaoProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<AmountDao> amountDaoProvider) {
    return new ShowLocusModel_Factory(
        netApiProvider, locusDaoProvider, dataCacheProvider, lifecycleProvider, amountDaoProvider);
  }

  /**
   * Builds the model directly without providers; the same DataCache precondition applies.
   */
  public static ShowLocusModel newInstance(
      LocationNetApi netApi,
      LocusDao locusDao,
      DataCache cache,
      LifecycleProvider<FragmentEvent> lifecycleProvider,
      AmountDao amountDao) {
    return new ShowLocusModel(netApi, locusDao, cache, lifecycleProvider, amountDao);
  }
}
