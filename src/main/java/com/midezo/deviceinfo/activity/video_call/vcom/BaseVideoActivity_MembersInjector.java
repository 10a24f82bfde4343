package com.midezo.deviceinfo.activity.video_call.vcom;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseVideoActivity_MembersInjector implements MembersInjector<BaseVideoActivity> {
  private final Provider<BaseVideoPresenter> mPresenterProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<DataCache> mDataCacheProvider;

  public BaseVideoActivity_MembersInjector(Provider<BaseVideoPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> mDataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.mDataCacheProvider = mDataCacheProvider;
  }

  public static MembersInjector<BaseVideoActivity> create(Provider<BaseVideoPresenter> mPresenterProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> mDataCacheProvider) {
    return new BaseVideoActivity_MembersInjector(mPresenterProvider, greenDaoManagerProvider, mDataCacheProvider);
  }

  @Override
  public void injectMembers(BaseVideoActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    injectMDataCache(instance, mDataCacheProvider.get());
  }

  public static void injectGreenDaoManager(BaseVideoActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectMDataCache(BaseVideoActivity instance, DataCache mDataCache) {
    instance.mDataCache = mDataCache;
  }
}
