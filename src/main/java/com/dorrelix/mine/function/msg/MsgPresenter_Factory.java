/*
 * Builds MsgPresenter instances for Dagger from three providers: the view, the network api and the
 * data cache. Each get call reads the providers, constructs a new presenter and then runs its
 * setupListener injection, so the view is linked to the presenter before the instance is returned.
 */
package com.dorrelix.mine.function.msg;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MsgPresenter_Factory implements Factory<MsgPresenter> {
  private final Provider<MsgContract.View> viewProvider;

  private final Provider<MineNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  public MsgPresenter_Factory(
      Provider<MsgContract.View> viewProvider,
      Provider<MineNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider) {
    this.viewProvider = viewProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  @Override
  public MsgPresenter get() {
    // Each call makes a new presenter; no instance is cached here.
    MsgPresenter instance = newInstance(viewProvider.get(), apiProvider.get(), dataCacheProvider.get());
    // Injection has to come after construction, since setupListener hands this presenter to the
    // view it was built with.
    MsgPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static MsgPresenter_Factory create(
      Provider<MsgContract.View> viewProvider,
      Provider<MineNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider) {
    return new MsgPresenter_Factory(viewProvider, apiProvider, dataCacheProvider);
  }

  public static MsgPresenter newInstance(MsgContract.View view, MineNetApi netApi, DataCache dataCache) {
    return new MsgPresenter(view, netApi, dataCache);
  }
}
