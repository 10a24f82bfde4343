package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MinePresenter_MembersInjector implements MembersInjector<MinePresenter> {
  private final Provider<MineNetApi> netApiProvider;

  private final Provider<DataCache> cacheProvider;

  public MinePresenter_MembersInjector(Provider<MineNetApi> netApiProvider,
      Provider<DataCache> cacheProvider) {
    this.netApiProvider = netApiProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<MinePresenter> create(Provider<MineNetApi> netApiProvider,
      Provider<DataCache> cacheProvider) {
    return new MinePresenter_MembersInjector(netApiProvider, cacheProvider);
  }

  @Override
  public void injectMembers(MinePresenter instance) {
    injectNetApi(instance, netApiProvider.get());
    injectCache(instance, cacheProvider.get());
    injectSetupListener(instance);
  }

  public static void injectNetApi(MinePresenter instance, MineNetApi netApi) {
    instance.netApi = netApi;
  }

  public static void injectCache(MinePresenter instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectSetupListener(MinePresenter instance) {
    instance.setupListener();
  }
}
