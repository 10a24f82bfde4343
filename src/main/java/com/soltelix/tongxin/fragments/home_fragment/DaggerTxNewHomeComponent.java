/*
 * Builds the dependency graph for the home fragment. The Builder collects a fragment module, an
 * optional network module and the application-level component, then creates the component, whose
 * constructor wires the providers once through initialize. Each inject call fills four fields on
 * the fragment. The database manager, data cache and image loader come straight from the app
 * component. The presenter is built anew each time from the fragment module's view and lifecycle,
 * the network API, and the same cache and database manager. The network API sits behind
 * DoubleCheck, so it is created once on first use and then reused by every presenter this
 * component builds.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import com.soltelix.tongxin.net.HomeBaseModule;
import com.soltelix.tongxin.net.HomeBaseModule_ProvidesChatNetApiFactory;
import com.soltelix.tongxin.net.HomeNetApi;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerTxNewHomeComponent implements TxNewHomeComponent
{
    /**
     * DoubleCheck creates the API lazily on the first get and returns that same instance
     * afterwards, so every injection through this component shares one API object.
     */
    private Provider<HomeNetApi> providesChatNetApiProvider;
    /**
     * Used only while initialize builds the API factory; each get asks the app component for a
     * Retrofit builder again.
     */
    private Provider<Retrofit.Builder> provideRetrofitProvider;
    private final TxNewFragModule txNewFragModule;
    private final AppComponent appComponent;

    /**
     * Adapts the app component's Retrofit builder accessor into a Provider so the API factory can
     * take it as a dependency; a null result makes get fail instead of reaching the factory.
     */
    private static class AppComponentProvideRetrofit implements Provider<Retrofit.Builder>
    {
        private final AppComponent appComponent;

        AppComponentProvideRetrofit(AppComponent appComponent)
        {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get()
        {
            return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
        }
    }

    /**
     * Private so that instances come only from Builder.build, which has already rejected a missing
     * fragment module or app component and filled in a default network module.
     */
    private DaggerTxNewHomeComponent(TxNewFragModule txNewFragModuleParam, HomeBaseModule homeBaseModuleParam, AppComponent appComponentParam)
    {
        this.appComponent = appComponentParam;
        this.txNewFragModule = txNewFragModuleParam;
        initialize(txNewFragModuleParam, homeBaseModuleParam, appComponentParam);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    /**
     * Nothing caches the presenter, so each injection builds its own. The argument order must
     * match the presenter's constructor: view, lifecycle, API, cache, then database manager.
     */
    private TxNewHomeFragPresenter txNewHomeFragPresenter()
    {
        return new TxNewHomeFragPresenter(TxNewFragModule_ProviderTxNewViewFactory.providerTxNewView(txNewFragModule), TxNewFragModule_ProviderLifecyclerFactory.providerLifecycler(txNewFragModule), providesChatNetApiProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getDataCache()), Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    }

    /**
     * Must finish before any injection, because txNewHomeFragPresenter calls get on
     * providesChatNetApiProvider and would fail on a null field.
     */
    private void initialize(final TxNewFragModule txNewFragModuleParam, final HomeBaseModule homeBaseModuleParam, final AppComponent appComponentParam)
    {
        this.provideRetrofitProvider = new AppComponentProvideRetrofit(appComponentParam);
        this.providesChatNetApiProvider = DoubleCheck.provider(HomeBaseModule_ProvidesChatNetApiFactory.create(homeBaseModuleParam, provideRetrofitProvider));
    }

    @Override
    public void inject(HomeFragment homeFragment)
    {
        injectHomeFragment(homeFragment);
    }

    /**
     * The presenter is assigned last, after the cache, database manager and image loader. Each
     * app-component value goes through checkNotNullFromComponent, so a null from the app component
     * stops injection with an exception instead of leaving a null field.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance)
    {
        HomeFragment_MembersInjector.injectGreenDaoManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
        HomeFragment_MembersInjector.injectDataCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
        HomeFragment_MembersInjector.injectPicasso(instance, Preconditions.checkNotNullFromComponent(appComponent.getPicasso()));
        HomeFragment_MembersInjector.injectTxNewHomeFragPresenter(instance, txNewHomeFragPresenter());
        return instance;
    }


    public static final class Builder
    {
        private TxNewFragModule txNewFragModule;
        private HomeBaseModule homeBaseModule;
        private AppComponent appComponent;

        private Builder()
        {
        }

        public Builder txNewFragModule(TxNewFragModule txNewFragModuleParam)
        {
            this.txNewFragModule = Preconditions.checkNotNull(txNewFragModuleParam);
            return this;
        }

        public Builder homeBaseModule(HomeBaseModule homeBaseModuleParam)
        {
            this.homeBaseModule = Preconditions.checkNotNull(homeBaseModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appComponentParam)
        {
            this.appComponent = Preconditions.checkNotNull(appComponentParam);
            return this;
        }

        /**
         * Example: builder().txNewFragModule(m).appComponent(a).build() succeeds with a default
         * HomeBaseModule. Leaving out m or a throws IllegalStateException naming the missing
         * class. Passing null to a setter fails even earlier, in checkNotNull.
         */
        public TxNewHomeComponent build()
        {
            if(txNewFragModule == null)
            {
                throw new IllegalStateException(TxNewFragModule.class.getCanonicalName() + " must be set");
            }
            // The network module is the only optional input because it has a no-argument
            // constructor.
            if(homeBaseModule == null)
            {
                this.homeBaseModule = new HomeBaseModule();
            }
            if(appComponent == null)
            {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerTxNewHomeComponent(txNewFragModule, homeBaseModule, appComponent);
        }
    }
}
