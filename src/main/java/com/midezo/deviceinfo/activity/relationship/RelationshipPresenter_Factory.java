/*
 * Creates RelationshipPresenter instances from seven providers. get() reads each provider once, in
 * constructor order, and passes the values to newInstance. create() builds a factory, and
 * newInstance builds a presenter directly from ready values. DaggerRelationshipComponent calls the
 * presenter constructor itself rather than using this factory.
 */
package com.midezo.deviceinfo.activity.relationship;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelationshipPresenter_Factory implements Factory<RelationshipPresenter> {
  private final Provider<IBaseView> viewProvider;
  private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;
  private final Provider<RxHelper<ActivityEvent>> rxUtilsProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<JokeNetApi> apiProvider;
  private final Provider<DataCache> dataCacheProvider;
  private final Provider<DaoSession> daoSessionProvider;

  public RelationshipPresenter_Factory(Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<Picasso> picassoProvider, Provider<JokeNetApi> apiProvider, Provider<DataCache> dataCacheProvider, Provider<DaoSession> daoSessionProvider) {
    this.viewProvider = viewProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
    this.rxUtilsProvider = rxUtilsProvider;
    this.picassoProvider = picassoProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public RelationshipPresenter get() {
    // The argument order must match the RelationshipPresenter constructor, since several
    // parameters are distinguished only by type. Each call returns a separate presenter.
    return newInstance(viewProvider.get(), activityLifecycleProvider.get(), rxUtilsProvider.get(), picassoProvider.get(), apiProvider.get(), dataCacheProvider.get(), daoSessionProvider.get());
  }

  public static RelationshipPresenter_Factory create(Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> rxUtilsProvider, Provider<Picasso> picassoProvider, Provider<JokeNetApi> apiProvider, Provider<DataCache> dataCacheProvider, Provider<DaoSession> daoSessionProvider) {
    return new RelationshipPresenter_Factory(viewProvider, activityLifecycleProvider, rxUtilsProvider, picassoProvider, apiProvider, dataCacheProvider, daoSessionProvider);
  }

  /**
   * No null checks are made here, so null arguments go straight to the presenter constructor.
   */
  public static RelationshipPresenter newInstance(IBaseView view, LifecycleProvider<ActivityEvent> activityLifecycleProvider, RxHelper<ActivityEvent> rxUtilsProvider, Picasso picasso, JokeNetApi api, DataCache dataCache, DaoSession daoSession) {
    return new RelationshipPresenter(view, activityLifecycleProvider, rxUtilsProvider, picasso, api, dataCache, daoSession);
  }
}
