package com.midezo.deviceinfo.activity.time_table;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeTableActivity_MembersInjector implements MembersInjector<TimeTableActivity> {
  private final Provider<TimeTablePresenter> mPresenterProvider;

  private final Provider<DataCache> dataCacheProvider;

  public TimeTableActivity_MembersInjector(Provider<TimeTablePresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dataCacheProvider = dataCacheProvider;
  }

  public static MembersInjector<TimeTableActivity> create(
      Provider<TimeTablePresenter> mPresenterProvider, Provider<DataCache> dataCacheProvider) {
    return new TimeTableActivity_MembersInjector(mPresenterProvider, dataCacheProvider);
  }

  @Override
  public void injectMembers(TimeTableActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
  }

  public static void injectDataCache(TimeTableActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }
}
