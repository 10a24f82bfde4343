package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JuPhoonVideoActivity_MembersInjector implements MembersInjector<JuPhoonVideoActivity> {
  private final Provider<JuPhoonViewPresenter> mPresenterProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public JuPhoonVideoActivity_MembersInjector(Provider<JuPhoonViewPresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<JuPhoonVideoActivity> create(Provider<JuPhoonViewPresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new JuPhoonVideoActivity_MembersInjector(mPresenterProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(JuPhoonVideoActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMDataCache(instance, dataCacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  public static void injectMDataCache(JuPhoonVideoActivity instance, DataCache dataCache) {
    instance.mDataCache = dataCache;
  }

  public static void injectGreenDaoManager(JuPhoonVideoActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
