package com.lk.chatlibrary.activities.chat;

import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.chatlibrary.base.BaseModule;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Provides;

import retrofit2.Retrofit;

@dagger.Module
public class ChatModule extends BaseModule<ChatContract.View, ActivityEvent> {

    public ChatModule(ChatContract.View view, LifecycleProvider<ActivityEvent> lifecycleProvider) {
        super(view, lifecycleProvider);
    }

    @Provides
    ChatContract.View providesView() {
        return view;
    }

    @Provides
    LifecycleProvider<ActivityEvent> providerLifecycleProvider() {
        return lifecycleProvider;
    }

    /**
     * ChatNetApi's paths carry no "getway/" prefix, so they are resolved against the "getway/" base.
     */
    @PerActivity
    @Provides
    ChatNetApi providesChatNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(ServerSwitchUtil.getBaseUrl()).build().create(ChatNetApi.class);
    }
}
