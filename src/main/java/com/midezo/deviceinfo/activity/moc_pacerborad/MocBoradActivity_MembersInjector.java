package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MocBoradActivity_MembersInjector implements MembersInjector<MocBoradActivity> {
  private final Provider<MocBoradPresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  public MocBoradActivity_MembersInjector(Provider<MocBoradPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
  }

  public static MembersInjector<MocBoradActivity> create(Provider<MocBoradPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider) {
    return new MocBoradActivity_MembersInjector(mPresenterProvider, cacheProvider);
  }

  @Override
  public void injectMembers(MocBoradActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
  }

  public static void injectCache(MocBoradActivity instance, DataCache cache) {
    instance.cache = cache;
  }
}
