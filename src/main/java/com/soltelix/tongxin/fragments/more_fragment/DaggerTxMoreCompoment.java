/*
 * Builds MoreFragment's dependencies from TxMoreModule, MyBaseModule and a parent AppComponent.
 * The Builder collects these and creates a default MyBaseModule if none was given. build passes
 * them to the constructor, which wires the providers in initialize. inject then sets the
 * fragment's presenter, data cache and GreenDao manager. Each injection creates a new
 * TxMorePresenter, while the network API, Rx helper and DAO session are created once and reused
 * for the life of this component.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import com.soltelix.tongxin.base.BasePresenterFragment_MembersInjector;
import com.soltelix.tongxin.base.MyBaseModule;
import com.soltelix.tongxin.base.MyBaseModule_ProvideDaoSessionFactory;
import com.soltelix.tongxin.base.MyBaseModule_ProvideNetApiFactory;
import com.soltelix.tongxin.base.MyBaseModule_ProvideRxUtilsFactory;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerTxMoreCompoment implements TxMoreCompoment {
  /**
   * Assigned in initialize rather than at declaration, so these fields are not final.
   */
  private Provider<Retrofit.Builder> provideRetrofitProvider;

  private Provider<JokeNetApi> provideNetApiProvider;

  private Provider<RxHelper<FragmentEvent>> provideRxUtilsProvider;

  private Provider<GreenDaoManager> getGreenDaoManagerProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * Kept for use at injection time: txMorePresenter reads the view and lifecycle provider from the
   * module, and both presenter creation and injection ask appComponent for the data cache and
   * GreenDao manager on every call.
   */
  private final TxMoreModule txMoreModule;

  private final AppComponent appComponent;

  private DaggerTxMoreCompoment(
      TxMoreModule txMoreModuleParam,
      MyBaseModule myBaseModuleParam,
      AppComponent appComponentParam) {
    this.txMoreModule = txMoreModuleParam;
    this.appComponent = appComponentParam;
    initialize(txMoreModuleParam, myBaseModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call from the module's view and lifecycle provider, the cached
   * network API, Rx helper and DAO session, and the app component's data cache; a null data cache
   * throws a NullPointerException.
   */
  private TxMorePresenter txMorePresenter() {
    return new TxMorePresenter(
        TxMoreModule_ProvideViewFactory.provideView(txMoreModule),
        TxMoreModule_ProviderLifecycleProviderFactory.providerLifecycleProvider(txMoreModule),
        provideNetApiProvider.get(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        provideRxUtilsProvider.get(),
        provideDaoSessionProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final TxMoreModule txMoreModuleParam, final MyBaseModule myBaseModuleParam,
      final AppComponent appComponentParam) {
    // Order matters: the Retrofit builder provider must exist before the network API factory that
    // uses it, and the GreenDao manager provider before the DAO session factory.
    this.provideRetrofitProvider = new RetrofitProvider(appComponentParam);

    // DoubleCheck keeps the first result, so every presenter from this component gets the same
    // network API instance.
    this.provideNetApiProvider =
        DoubleCheck.provider(
            MyBaseModule_ProvideNetApiFactory.create(
                myBaseModuleParam, provideRetrofitProvider));

    this.provideRxUtilsProvider =
        DoubleCheck.provider(MyBaseModule_ProvideRxUtilsFactory.create(myBaseModuleParam));

    this.getGreenDaoManagerProvider = new GreenDaoManagerProvider(appComponentParam);

    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            MyBaseModule_ProvideDaoSessionFactory.create(
                myBaseModuleParam, getGreenDaoManagerProvider));
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  /**
   * Sets the presenter through the base fragment's injector first, then the two fields declared on
   * MoreFragment.
   */
  private MoreFragment injectMoreFragment(MoreFragment instance) {
    BasePresenterFragment_MembersInjector.injectMPresenter(instance, txMorePresenter());
    MoreFragment_MembersInjector.injectCache(
        instance,
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    MoreFragment_MembersInjector.injectGreenDaoManager(
        instance,
        Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  public static final class Builder {
    private TxMoreModule txMoreModule;

    private MyBaseModule myBaseModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder txMoreModule(TxMoreModule txMoreModule) {
      // A null argument is rejected right away, not at build time.
      this.txMoreModule = Preconditions.checkNotNull(txMoreModule);
      return this;
    }

    public Builder myBaseModule(MyBaseModule myBaseModule) {
      this.myBaseModule = Preconditions.checkNotNull(myBaseModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * TxMoreModule and AppComponent are required and throw IllegalStateException if missing; a
     * missing MyBaseModule is replaced by a new default one.
     */
    public TxMoreCompoment build() {
      Preconditions.checkBuilderRequirement(txMoreModule, TxMoreModule.class);
      if (myBaseModule == null) {
        this.myBaseModule = new MyBaseModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTxMoreCompoment(txMoreModule, myBaseModule, appComponent);
    }
  }

  /**
   * Turns the app component's GreenDao manager accessor into a Provider, asking the component
   * again on each get.
   */
  private static class GreenDaoManagerProvider implements Provider<GreenDaoManager> {
    private final AppComponent appComponent;

    GreenDaoManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GreenDaoManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager());
    }
  }

  /**
   * The same adapter for the app component's Retrofit builder, which feeds the network API
   * factory.
   */
  private static class RetrofitProvider implements Provider<Retrofit.Builder> {
    private final AppComponent appComponent;

    RetrofitProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit());
    }
  }
}
