package com.soltelix.tongxin.base;

import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBaseModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final MyBaseModule module;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  public MyBaseModule_ProvideDaoSessionFactory(MyBaseModule module,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.module = module;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession(module, greenDaoManagerProvider.get());
  }

  public static MyBaseModule_ProvideDaoSessionFactory create(MyBaseModule module,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new MyBaseModule_ProvideDaoSessionFactory(module, greenDaoManagerProvider);
  }

  public static DaoSession provideDaoSession(MyBaseModule instance,
      GreenDaoManager greenDaoManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(greenDaoManager));
  }
}
