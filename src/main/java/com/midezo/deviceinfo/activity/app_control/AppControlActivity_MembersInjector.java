/*
 * Fills the injectable fields of AppControlActivity from three providers: first the presenter,
 * then greenDaoManager, then dataCache.
 */
package com.midezo.deviceinfo.activity.app_control;

import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppControlActivity_MembersInjector implements MembersInjector<AppControlActivity> {
    /**
     * Each provider is asked for a value on every injectMembers call. Whether it hands back a
     * shared instance depends on its binding.
     */
    private final Provider<AppControlPresenter> mPresenterProvider;
    private final Provider<GreenDaoManager> greenDaoManagerProvider;
    private final Provider<DataCache> dataCacheProvider;

    public AppControlActivity_MembersInjector(Provider<AppControlPresenter> mPresenterProvider, Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
        this.dataCacheProvider = dataCacheProvider;
    }

    /**
     * Builds an injector from the same three providers as the constructor.
     */
    public static MembersInjector<AppControlActivity> create(Provider<AppControlPresenter> mPresenterProvider, Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider) {
        return new AppControlActivity_MembersInjector(mPresenterProvider, greenDaoManagerProvider, dataCacheProvider);
    }

    @Override
    public void injectMembers(AppControlActivity instance) {
        // The presenter goes through BasePresenterActivity's injector because mPresenter is
        // declared in that class.
        BasePresenterActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        injectGreenDaoManager(instance, greenDaoManagerProvider.get());
        injectDataCache(instance, dataCacheProvider.get());
    }

    /**
     * Writes the field directly, which is why the activity's injected fields are package-visible
     * rather than private.
     */
    public static void injectGreenDaoManager(AppControlActivity instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }

    /**
     * The same direct field write, for dataCache.
     */
    public static void injectDataCache(AppControlActivity instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }
}
