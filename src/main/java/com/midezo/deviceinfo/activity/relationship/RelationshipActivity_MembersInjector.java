/*
 * Fills the injected fields of RelationshipActivity from four providers. injectMembers takes one
 * value from each provider and writes the presenter through the base class injector, then the
 * cache, GreenDaoManager and Picasso. DaggerRelationshipComponent calls the static inject methods
 * directly with values it gets itself, without creating this class. Those methods assign
 * package-visible fields, so this class must stay in the activity's package.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RelationshipActivity_MembersInjector implements MembersInjector<RelationshipActivity> {
  private final Provider<RelationshipPresenter> mPresenterProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> greenDaoManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  public RelationshipActivity_MembersInjector(
      Provider<RelationshipPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.cacheProvider = cacheProvider;
    this.greenDaoManagerProvider = greenDaoManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  public static MembersInjector<RelationshipActivity> create(
      Provider<RelationshipPresenter> mPresenterProvider,
      Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> greenDaoManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    return new RelationshipActivity_MembersInjector(
        mPresenterProvider, cacheProvider, greenDaoManagerProvider, mPicassoProvider);
  }

  /**
   * Each call takes values from the providers again. Whether they are new objects depends on the
   * providers passed to the constructor.
   */
  @Override
  public void injectMembers(RelationshipActivity instance) {
    BasePresenterActivity_MembersInjector.injectMPresenter(
        instance, mPresenterProvider.get());
    injectCache(instance, cacheProvider.get());
    injectGreenDaoManager(instance, greenDaoManagerProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectCache(RelationshipActivity instance, DataCache cache) {
    instance.cache = cache;
  }

  public static void injectGreenDaoManager(
      RelationshipActivity instance, GreenDaoManager greenDaoManager) {
    instance.greenDaoManager = greenDaoManager;
  }

  public static void injectMPicasso(RelationshipActivity instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
