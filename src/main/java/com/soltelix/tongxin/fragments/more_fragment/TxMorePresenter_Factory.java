/*
 * Creates TxMorePresenter instances from six providers. get asks each provider for a value and
 * passes them to newInstance, which calls the presenter's constructor, and create is a static way
 * to build the factory. DaggerTxMoreCompoment calls the presenter's constructor itself rather than
 * using this class.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TxMorePresenter_Factory implements Factory<TxMorePresenter> {
  private final Provider<IBaseView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<JokeNetApi> japiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider;

  private final Provider<DaoSession> daoSessionProvider;

  public TxMorePresenter_Factory(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<JokeNetApi> japiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
      Provider<DaoSession> daoSessionProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.japiProvider = japiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.fragmentEventRxHelperProvider = fragmentEventRxHelperProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  /**
   * Each call takes fresh values from all six providers, so whether presenters share objects
   * depends on those providers; a DoubleCheck-wrapped provider, for example, returns the same
   * instance every time.
   */
  @Override
  public TxMorePresenter get() {
    return newInstance(viewProvider.get(), lifecycleProvider.get(), japiProvider.get(), dataCacheProvider.get(), fragmentEventRxHelperProvider.get(), daoSessionProvider.get());
  }

  public static TxMorePresenter_Factory create(Provider<IBaseView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<JokeNetApi> japiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<RxHelper<FragmentEvent>> fragmentEventRxHelperProvider,
      Provider<DaoSession> daoSessionProvider) {
    return new TxMorePresenter_Factory(viewProvider, lifecycleProvider, japiProvider, dataCacheProvider, fragmentEventRxHelperProvider, daoSessionProvider);
  }

  /**
   * Arguments go to the constructor in this exact order: view, lifecycle provider, network API,
   * data cache, Rx helper, DAO session.
   */
  public static TxMorePresenter newInstance(IBaseView view,
      LifecycleProvider<FragmentEvent> lifecycleProvider, JokeNetApi japi, DataCache dataCache,
      RxHelper<FragmentEvent> fragmentEventRxHelper, DaoSession daoSession) {
    return new TxMorePresenter(view, lifecycleProvider, japi, dataCache, fragmentEventRxHelper, daoSession);
  }
}
