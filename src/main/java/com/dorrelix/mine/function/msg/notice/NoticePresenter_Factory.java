/*
 * A Dagger factory that builds a NoticePresenter from five providers: the view, the fragment
 * lifecycle, the network API, the data cache and the message Rx helper. get reads every provider
 * on each call and passes the values to newInstance, so each call yields a new presenter. create
 * only wraps the providers; nothing is resolved until get runs.
 */
package com.dorrelix.mine.function.msg.notice;

import com.dorrelix.mine.function.msg.MsgContract;
import com.dorrelix.mine.function.msg.base.MsgRxHelper;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoticePresenter_Factory implements Factory<NoticePresenter> {
  /**
   * Each Provider is kept unresolved until get runs, so its value is fetched fresh for every
   * presenter built.
   */
  private final Provider<MsgContract.NView> viewProvider;

  private final Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider;

  private final Provider<MineNetApi> apiProvider;

  private final Provider<DataCache> dataCacheProvider;

  private final Provider<MsgRxHelper<FragmentEvent>> fragmentEventMsgRxHelperProvider;

  public NoticePresenter_Factory(
      Provider<MsgContract.NView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<MineNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<MsgRxHelper<FragmentEvent>> fragmentEventMsgRxHelperProvider) {
    this.viewProvider = viewProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.apiProvider = apiProvider;
    this.dataCacheProvider = dataCacheProvider;
    this.fragmentEventMsgRxHelperProvider = fragmentEventMsgRxHelperProvider;
  }

  @Override
  public NoticePresenter get() {
    // The arguments follow the order of the NoticePresenter constructor.
    return newInstance(
        viewProvider.get(),
        lifecycleProvider.get(),
        apiProvider.get(),
        dataCacheProvider.get(),
        fragmentEventMsgRxHelperProvider.get());
  }

  public static NoticePresenter_Factory create(
      Provider<MsgContract.NView> viewProvider,
      Provider<LifecycleProvider<FragmentEvent>> lifecycleProvider,
      Provider<MineNetApi> apiProvider,
      Provider<DataCache> dataCacheProvider,
      Provider<MsgRxHelper<FragmentEvent>> fragmentEventMsgRxHelperProvider) {
    return new NoticePresenter_Factory(viewProvider, lifecycleProvider, apiProvider, dataCacheProvider, fragmentEventMsgRxHelperProvider);
  }

  /**
   * Calls the constructor directly, so callers that already hold the values can build a presenter
   * without providers.
   */
  public static NoticePresenter newInstance(MsgContract.NView view,
      LifecycleProvider<FragmentEvent> lifecycleProvider, MineNetApi api, DataCache dataCache,
      MsgRxHelper<FragmentEvent> msgRxHelper) {
    return new NoticePresenter(view, lifecycleProvider, api, dataCache, msgRxHelper);
  }
}
