/*
 * Fills MoreFragment's injected fields. injectMembers takes one value from each of its three
 * providers; the presenter is set through the base fragment's injector, and the cache and GreenDao
 * manager are assigned directly. DaggerTxMoreCompoment also calls the static injectCache and
 * injectGreenDaoManager with values it gets from its app component, without using this class's
 * providers.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.soltelix.tongxin.base.BasePresenterFragment_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFragment_MembersInjector implements MembersInjector<MoreFragment> {
  private final Provider<TxMorePresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public MoreFragment_MembersInjector(
      Provider<TxMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<MoreFragment> create(
      Provider<TxMorePresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new MoreFragment_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider);
  }

  /**
   * Each provider's get runs once per injection, so a provider that creates new objects gives each
   * fragment its own presenter.
   */
  @Override
  public void injectMembers(MoreFragment instance) {
    BasePresenterFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  /**
   * Assigns the field directly, so MoreFragment.cache must not be private.
   */
  public static void injectCache(MoreFragment instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(
      MoreFragment instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
