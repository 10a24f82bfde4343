/*
 * Builds AppControlPresenter from six providers, one for each constructor parameter and in the
 * constructor's order: view, lifecycle provider, RxHelper, JokeNetApi, DataCache and
 * GreenDaoManager.
 */
package com.midezo.deviceinfo.activity.app_control;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppControlPresenter_Factory implements Factory<AppControlPresenter> {
    /**
     * The providers are stored, not resolved, so nothing is created until get is called.
     */
    private final Provider<IBaseView> viewProvider;
    private final Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider;
    private final Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider;
    private final Provider<JokeNetApi> mNetApiProvider;
    private final Provider<DataCache> mDataCacheProvider;
    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    public AppControlPresenter_Factory(Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider, Provider<JokeNetApi> mNetApiProvider, Provider<DataCache> mDataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
        this.viewProvider = viewProvider;
        this.activityLifecycleProvider = activityLifecycleProvider;
        this.activityEventRxHelperProvider = activityEventRxHelperProvider;
        this.mNetApiProvider = mNetApiProvider;
        this.mDataCacheProvider = mDataCacheProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
    }

    /**
     * Each call asks all six providers for a value and constructs a new presenter. The factory
     * keeps no instance, so any reuse has to come from how the factory is used.
     */
    @Override
    public AppControlPresenter get() {
        // Arguments are fetched in parameter order, so if one provider throws, the later ones are
        // never asked.
        return newInstance(viewProvider.get(), activityLifecycleProvider.get(), activityEventRxHelperProvider.get(), mNetApiProvider.get(), mDataCacheProvider.get(), greenDaoManagerProvider.get());
    }

    /**
     * Same as the constructor, as a static method.
     */
    public static AppControlPresenter_Factory create(Provider<IBaseView> viewProvider, Provider<LifecycleProvider<ActivityEvent>> activityLifecycleProvider, Provider<RxHelper<ActivityEvent>> activityEventRxHelperProvider, Provider<JokeNetApi> mNetApiProvider, Provider<DataCache> mDataCacheProvider, Provider<GreenDaoManager> greenDaoManagerProvider) {
        return new AppControlPresenter_Factory(viewProvider, activityLifecycleProvider, activityEventRxHelperProvider, mNetApiProvider, mDataCacheProvider, greenDaoManagerProvider);
    }

    /**
     * Constructs the presenter directly from values already at hand, without the providers. The
     * argument order must match the AppControlPresenter constructor.
     */
    public static AppControlPresenter newInstance(IBaseView view, LifecycleProvider<ActivityEvent> activityLifecycleProvider, RxHelper<ActivityEvent> activityEventRxHelper, JokeNetApi netApi, DataCache dataCache, GreenDaoManager greenDaoManager) {
        return new AppControlPresenter(view, activityLifecycleProvider, activityEventRxHelper, netApi, dataCache, greenDaoManager);
    }
}
