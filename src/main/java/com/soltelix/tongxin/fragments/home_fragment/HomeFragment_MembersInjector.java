/*
 * Writes the home fragment's four injected fields: database manager, data cache, image loader and
 * presenter. An instance holds a provider for each field, and injectMembers pulls one value from
 * each. The static setters take ready-made values instead, and DaggerTxNewHomeComponent calls
 * these directly rather than creating an instance. The setters assign the fields directly, so
 * those fields must be visible from this package.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment>
{
    private final Provider<GreenDaoManager> greenDaoManagerProvider;
    private final Provider<DataCache> dataCacheProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider;

    public HomeFragment_MembersInjector(Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider, Provider<Picasso> picassoProvider, Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider)
    {
        this.greenDaoManagerProvider = greenDaoManagerProvider;
        this.dataCacheProvider = dataCacheProvider;
        this.picassoProvider = picassoProvider;
        this.txNewHomeFragPresenterProvider = txNewHomeFragPresenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<GreenDaoManager> greenDaoManagerProvider, Provider<DataCache> dataCacheProvider, Provider<Picasso> picassoProvider, Provider<TxNewHomeFragPresenter> txNewHomeFragPresenterProvider)
    {
        return new HomeFragment_MembersInjector(greenDaoManagerProvider, dataCacheProvider, picassoProvider, txNewHomeFragPresenterProvider);
    }

    /**
     * Calls get on each provider once per injection. The presenter comes last, the same order
     * injectHomeFragment uses in the component.
     */
    @Override
    public void injectMembers(HomeFragment instance)
    {
        injectGreenDaoManager(instance, greenDaoManagerProvider.get());
        injectDataCache(instance, dataCacheProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectTxNewHomeFragPresenter(instance, txNewHomeFragPresenterProvider.get());
    }

    /**
     * The setters do no null check; passing null just clears the field.
     */
    public static void injectGreenDaoManager(HomeFragment instance, GreenDaoManager greenDaoManager)
    {
        instance.greenDaoManager = greenDaoManager;
    }

    public static void injectDataCache(HomeFragment instance, DataCache dataCache)
    {
        instance.dataCache = dataCache;
    }

    public static void injectPicasso(HomeFragment instance, Picasso picasso)
    {
        instance.picasso = picasso;
    }

    /**
     * The injected presenter replaces whatever presenter the fragment held before, so a second
     * injection leaves the fragment using the newer one.
     */
    public static void injectTxNewHomeFragPresenter(HomeFragment instance, TxNewHomeFragPresenter txNewHomeFragPresenter)
    {
        instance.txNewHomeFragPresenter = txNewHomeFragPresenter;
    }
}
