/*
 * Builds the object graph for TimeShutDownActivity. The Builder collects the modules and
 * AppComponent, initialize wires the providers once, and inject hands the activity a newly built
 * TimeShutDownPresenter through the base activity's presenter field. The presenter's view and
 * lifecycle provider come straight from ActivityModule on each call, and the data cache comes from
 * AppComponent. The RxHelper, DaoSession and JokeNetApi come from providers memoized per component
 * instance. The DaoSession and network API are built from AppComponent's GreenDaoManager and
 * Retrofit builder, which are fetched through two small adapter classes.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProvideViewFactory;
import com.midezo.deviceinfo.base.dagger.ActivityModule_ProviderLifecycleProviderFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideDaoSessionFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideNetApiFactory;
import com.midezo.deviceinfo.base.dagger.BaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity_MembersInjector;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTimeShutDownComponent implements TimeShutDownComponent {
    /**
     * The adapter providers over AppComponent cache nothing themselves; only the DoubleCheck
     * wrappers that consume them keep an instance.
     */
    private Provider<GreenDaoManager> getGreenDaoManagerProvider;

    private Provider<Retrofit.Builder> provideRetrofitProvider;

    private Provider<RxHelper<ActivityEvent>> provideRxUtilsProvider;

    private Provider<DaoSession> provideDaoSessionProvider;

    private Provider<JokeNetApi> provideNetApiProvider;

    /**
     * These are kept for the per-call provisions in getTimeShutDownPresenter, which do not go
     * through a provider field.
     */
    private final ActivityModule activityModule;

    private final AppComponent appComponent;

    private DaggerTimeShutDownComponent(BaseModule baseModuleParam, ActivityModule activityModuleParam, AppComponent appComponentParam) {

        this.activityModule = activityModuleParam;
        this.appComponent = appComponentParam;
        initialize(baseModuleParam, activityModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Returns a new presenter on every call, while the three provider-backed arguments are the
     * same instances for the life of this component. A null data cache from AppComponent throws
     * NullPointerException.
     */
    private TimeShutDownPresenter getTimeShutDownPresenter() {
        return new TimeShutDownPresenter(
                ActivityModule_ProvideViewFactory.provideView(activityModule),

                ActivityModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(activityModule),
                provideRxUtilsProvider.get(),

                Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
                provideDaoSessionProvider.get(),
                provideNetApiProvider.get());
    }

    /**
     * Order matters: each adapter provider is assigned before the factory that takes it. create
     * receives the field's current value, so reversing the lines would hand the DaoSession or
     * net-API factory a null provider.
     */
    private void initialize(final BaseModule baseModuleParam, final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
        // DoubleCheck runs the wrapped factory at most once, on the first get(), and returns that
        // same instance afterwards.
        this.provideRxUtilsProvider = DoubleCheck.provider(BaseModule_ProvideRxUtilsFactory.create(baseModuleParam));
        this.getGreenDaoManagerProvider = new com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(appComponentParam);

        this.provideDaoSessionProvider = DoubleCheck.provider(BaseModule_ProvideDaoSessionFactory.create(baseModuleParam, getGreenDaoManagerProvider));
        this.provideRetrofitProvider = new com_lk_baselibrary_dagger_AppComponent_provideRetrofit(appComponentParam);
        this.provideNetApiProvider = DoubleCheck.provider(BaseModule_ProvideNetApiFactory.create(baseModuleParam, provideRetrofitProvider));
    }

    @Override
    public void inject(TimeShutDownActivity activity) {
        injectTimeShutDownActivity(activity);
    }

    /**
     * Injection sets only the presenter, and each inject call builds a fresh one.
     */
    private TimeShutDownActivity injectTimeShutDownActivity(TimeShutDownActivity instance) {
        BasePresenterActivity_MembersInjector.injectMPresenter(instance, getTimeShutDownPresenter());
        return instance;
    }

    /**
     * Adapts AppComponent's Retrofit.Builder to a Provider; get throws NullPointerException if
     * AppComponent returns null.
     */
    private static class com_lk_baselibrary_dagger_AppComponent_provideRetrofit implements Provider<Retrofit.Builder> {
        private final AppComponent appComponent;

        com_lk_baselibrary_dagger_AppComponent_provideRetrofit(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit.Builder get() {
            return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
        }
    }

    /**
     * The same adapter for the GreenDaoManager, consumed only by the DaoSession factory.
     */
    private static class com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager implements Provider<GreenDaoManager> {
        private final AppComponent appComponent;

        com_lk_baselibrary_dagger_AppComponent_getGreenDaoManager(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public GreenDaoManager get() {
            return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
        }
    }

    /**
     * Every setter rejects null at once with NullPointerException, so passing null does not select
     * a default.
     */
    public static final class Builder {
        private BaseModule baseModule;

        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder baseModule(BaseModule baseModule) {
            this.baseModule = Preconditions.checkNotNull(baseModule);
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * BaseModule is optional and defaults to a fresh instance. ActivityModule and AppComponent
         * are required, and checkBuilderRequirement throws IllegalStateException when either was
         * never set.
         */
        public TimeShutDownComponent build() {
            if (baseModule == null) {
                this.baseModule = new BaseModule();
            }
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerTimeShutDownComponent(baseModule, activityModule, appComponent);
        }
    }
}
