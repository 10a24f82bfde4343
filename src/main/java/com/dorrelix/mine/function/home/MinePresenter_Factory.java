package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<MineContract.View> viewProvider;

  private final Provider<MineModel> modelProvider;

  private final Provider<MineNetApi> netApiProvider;

  private final Provider<DataCache> cacheProvider;

  public MinePresenter_Factory(Provider<MineContract.View> viewProvider,
      Provider<MineModel> modelProvider, Provider<MineNetApi> netApiProvider,
      Provider<DataCache> cacheProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.netApiProvider = netApiProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MinePresenter get() {
    MinePresenter instance = newInstance(viewProvider.get(), modelProvider.get());
    MinePresenter_MembersInjector.injectNetApi(instance, netApiProvider.get());
    MinePresenter_MembersInjector.injectCache(instance, cacheProvider.get());
    MinePresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static MinePresenter_Factory create(Provider<MineContract.View> viewProvider,
      Provider<MineModel> modelProvider, Provider<MineNetApi> netApiProvider,
      Provider<DataCache> cacheProvider) {
    return new MinePresenter_Factory(viewProvider, modelProvider, netApiProvider, cacheProvider);
  }

  public static MinePresenter newInstance(MineContract.View view, MineModel model) {
    return new MinePresenter(view, model);
  }
}
