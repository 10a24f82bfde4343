/*
 * Fills the five injected fields of MineFragment. An instance holds one Provider per field, and
 * injectMembers takes a value from each and assigns it. The static inject methods set a single
 * field directly; DaggerMineComponent calls them with values it builds itself. The fields are
 * package-private in MineFragment, which is why this class has to sit in the same package.
 */
package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> mMinePresenterProvider;

  private final Provider<DataCache> mDataCacheProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<MineNetApi> netApiProvider;

  public MineFragment_MembersInjector(
      Provider<MinePresenter> mMinePresenterProvider,
      Provider<DataCache> mDataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<MineNetApi> netApiProvider) {
    this.mMinePresenterProvider = mMinePresenterProvider;
    this.mDataCacheProvider = mDataCacheProvider;
    this.picassoProvider = picassoProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.netApiProvider = netApiProvider;
  }

  // Static factory equal to calling the constructor; the providers are stored in the same order.
  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mMinePresenterProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<MineNetApi> netApiProvider) {
    return new MineFragment_MembersInjector(mMinePresenterProvider, dataCacheProvider, picassoProvider, greenDaoManagerProvider, netApiProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Fields are set in the order presenter, cache, Picasso, database manager, network API. Each
    // provider's get() is called once per injection, so a provider that returns new objects gives
    // this fragment its own instances.
    injectMMinePresenter(instance, mMinePresenterProvider.get());
    injectMDataCache(instance, mDataCacheProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    injectNetApi(instance, netApiProvider.get());
  }

  // The parameter is typed Object and cast, so passing anything other than a MinePresenter throws
  // ClassCastException on assignment.
  public static void injectMMinePresenter(MineFragment instance, Object mMinePresenter) {
    instance.mMinePresenter = (MinePresenter) mMinePresenter;
  }

  public static void injectMDataCache(MineFragment instance, DataCache mDataCache) {
    instance.mDataCache = mDataCache;
  }

  public static void injectPicasso(MineFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectGreenDaoManager(MineFragment instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectNetApi(MineFragment instance, MineNetApi netApi) {
    instance.netApi = netApi;
  }
}
