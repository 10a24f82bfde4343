package com.dorrelix.mine.function.msg;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

/**
 * Puts the list fragment into the graph, as the view of both presenters and as the lifecycle
 * their requests are bound to.
 */
@Module
public class MsgModule {

    private final MsgContract.NView mView;
    private final LifecycleProvider<FragmentEvent> mLifecycleProvider;

    public MsgModule(MsgContract.NView view, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        mView = view;
        mLifecycleProvider = lifecycleProvider;
    }

    @Provides
    MsgContract.View providesMsgView() {
        return mView;
    }

    @Provides
    MsgContract.NView providesNoticeView() {
        return mView;
    }

    @Provides
    LifecycleProvider<FragmentEvent> providesLifecycleProvider() {
        return mLifecycleProvider;
    }
}
