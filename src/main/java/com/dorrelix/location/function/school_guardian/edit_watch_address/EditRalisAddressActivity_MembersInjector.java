/*
 * Fills the activity's three injected fields from providers. injectMembers pulls one instance from
 * each provider and hands it to a matching static setter. The setters assign the activity's
 * package-private fields directly, so they also work without an injector instance.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditRalisAddressActivity_MembersInjector
        implements MembersInjector<EditRalisAddressActivity> {
    private final Provider<DataCache> dataCacheProvider;

    private final Provider<GreenDaoManager> greenDaoManagerProvider;

    private final Provider<EditRalisAdPresenter> editRalisAdPresenterProvider;

    public EditRalisAddressActivity_MembersInjector(
            Provider<DataCache> dataCacheProvider,
            Provider<GreenDaoManager> greenDaoManagerProvider,
            Provider<EditRalisAdPresenter> editRalisAdPresenterProvider) {
        this.dataCacheProvider = dataCacheProvider;
        this.greenDaoManagerProvider = greenDaoManagerProvider;
        this.editRalisAdPresenterProvider = editRalisAdPresenterProvider;
    }

    /**
     * Factory equivalent to calling the constructor with the same three providers.
     */
    public static MembersInjector<EditRalisAddressActivity> create(
            Provider<DataCache> dataCacheProvider,
            Provider<GreenDaoManager> greenDaoManagerProvider,
            Provider<EditRalisAdPresenter> editRalisAdPresenterProvider) {
        return new EditRalisAddressActivity_MembersInjector(
                dataCacheProvider, greenDaoManagerProvider, editRalisAdPresenterProvider);
    }

    @Override
    public void injectMembers(EditRalisAddressActivity instance) {
        // Order is data cache, database manager, then presenter, and each provider's get() is
        // called again on every injection.
        injectDataCache(instance, dataCacheProvider.get());
        injectGreenDaoManager(instance, greenDaoManagerProvider.get());
        injectEditRalisAdPresenter(instance, editRalisAdPresenterProvider.get());
    }

    public static void injectDataCache(EditRalisAddressActivity instance, DataCache dataCache) {
        instance.dataCache = dataCache;
    }

    public static void injectGreenDaoManager(
            EditRalisAddressActivity instance, GreenDaoManager greenDaoManager) {
        instance.greenDaoManager = greenDaoManager;
    }

    public static void injectEditRalisAdPresenter(
            EditRalisAddressActivity instance, EditRalisAdPresenter editRalisAdPresenter) {
        instance.editRalisAdPresenter = editRalisAdPresenter;
    }
}
