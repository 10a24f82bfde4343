/*
 * Fills the activity's injected fields. injectMembers takes one value from each of three providers
 * on every call and assigns the presenter through BasePresenterActivity's injector, then
 * dataCache, then greenDaoManager. The static injectDataCache and injectGreenDaoManager write the
 * package-private fields directly. DaggerOpenNotificationComponent uses them to inject without
 * building this class.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenWxNotificationActivity_MembersInjector
    implements MembersInjector<OpenWxNotificationActivity> {
  private final Provider<OpenNotificationWxPresenter> mPresenterProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  /**
   * Providers are only stored here; they are first queried inside injectMembers.
   */
  public OpenWxNotificationActivity_MembersInjector(
      Provider<OpenNotificationWxPresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
  }

  public static MembersInjector<OpenWxNotificationActivity> create(
      Provider<OpenNotificationWxPresenter> mPresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider) {
    return new OpenWxNotificationActivity_MembersInjector(
        mPresenterProvider, dataCacheProvider, greenDaoManagerProvider);
  }

  @Override
  public void injectMembers(OpenWxNotificationActivity instance) {
    // The presenter goes first, the same order the component uses.
    BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDataCache(instance, dataCacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
  }

  public static void injectDataCache(
      OpenWxNotificationActivity instance, DataCache dataCache) {
    instance.dataCache = dataCache;
  }

  public static void injectGreenDaoManager(
      OpenWxNotificationActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }
}
