package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<ChatContract.View> viewProvider;

  private final Provider<LifecycleProvider<ActivityEvent>> providerProvider;

  private final Provider<ChatNetApi> apiProvider;

  private final Provider<DataCache> cacheProvider;

  private final Provider<GreenDaoManager> managerProvider;

  public ChatPresenter_Factory(Provider<ChatContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> providerProvider,
      Provider<ChatNetApi> apiProvider, Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> managerProvider) {
    this.viewProvider = viewProvider;
    this.providerProvider = providerProvider;
    this.apiProvider = apiProvider;
    this.cacheProvider = cacheProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public ChatPresenter get() {
    ChatPresenter instance = newInstance(viewProvider.get(), providerProvider.get(), apiProvider.get(), cacheProvider.get(), managerProvider.get());
    ChatPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  public static ChatPresenter_Factory create(Provider<ChatContract.View> viewProvider,
      Provider<LifecycleProvider<ActivityEvent>> providerProvider,
      Provider<ChatNetApi> apiProvider, Provider<DataCache> cacheProvider,
      Provider<GreenDaoManager> managerProvider) {
    return new ChatPresenter_Factory(viewProvider, providerProvider, apiProvider, cacheProvider, managerProvider);
  }

  public static ChatPresenter newInstance(ChatContract.View view,
      LifecycleProvider<ActivityEvent> provider, ChatNetApi api, DataCache cache,
      GreenDaoManager manager) {
    return new ChatPresenter(view, provider, api, cache, manager);
  }
}
