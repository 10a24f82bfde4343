/*
 * Builds the object graph for the "mine" screen and fills a MineFragment with it. The Builder
 * collects the presenter module, the network module and the app-wide AppComponent, and inject()
 * then sets the fragment's fields. Injecting the fragment first builds a MinePresenter from the
 * view supplied by MinePresenterModule and a new MineModel, fills its network API and cache, and
 * runs its listener setup. It then sets the fragment's presenter, cache, Picasso, database manager
 * and network API. Shared services all come from AppComponent, and nothing here keeps instances
 * between calls, so each inject() gets a fresh presenter.
 */
package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({"unchecked", "rawtypes"})
final class DaggerMineComponent implements MineComponent {
  private final MinePresenterModule minePresenterModule;

  private final MineNetModule mineNetModule;

  private final AppComponent appComponent;

  private DaggerMineComponent(
      MinePresenterModule minePresenterModule,
      MineNetModule mineNetModuleParam,
      AppComponent appComponentParam) {
    this.minePresenterModule = minePresenterModule;
    this.appComponent = appComponentParam;
    this.mineNetModule = mineNetModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Builds the API from AppComponent's Retrofit instance, which must not be null
  // (checkNotNullFromComponent throws). It is called once for the presenter and once for the
  // fragment, and no result is cached in between.
  private MineNetApi mineNetApi() {
    return MineNetModule_ProvidesMineNetApiFactory.providesMineNetApi(
        mineNetModule, Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
  }

  private MinePresenter minePresenter() {
    return injectMinePresenter(
        MinePresenter_Factory.newInstance(
            MinePresenterModule_ProvidesHomeViewFactory.providesHomeView(minePresenterModule),
            new MineModel()));
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  // The network API and cache are assigned before injectSetupListener runs, so that setup already
  // sees both fields filled.
  private MinePresenter injectMinePresenter(MinePresenter instance) {
    MinePresenter_MembersInjector.injectNetApi(instance, mineNetApi());
    MinePresenter_MembersInjector.injectCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    MinePresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectMMinePresenter(instance, minePresenter());
    MineFragment_MembersInjector.injectMDataCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    MineFragment_MembersInjector.injectPicasso(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getPicasso()));
    MineFragment_MembersInjector.injectGreenDaoManager(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    MineFragment_MembersInjector.injectNetApi(instance, mineNetApi());
    return instance;
  }

  static final class Builder {
    private MinePresenterModule minePresenterModule;

    private MineNetModule mineNetModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each setter rejects null right away; a module that is simply never set is reported later by
     * build().
     */
    public Builder minePresenterModule(MinePresenterModule minePresenterModule) {
      this.minePresenterModule = Preconditions.checkNotNull(minePresenterModule);
      return this;
    }

    public Builder mineNetModule(MineNetModule mineNetModule) {
      this.mineNetModule = Preconditions.checkNotNull(mineNetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * minePresenterModule and appComponent are required, and build() fails if either was never
     * set. mineNetModule is optional and defaults to a new MineNetModule.
     */
    public MineComponent build() {
      Preconditions.checkBuilderRequirement(minePresenterModule, MinePresenterModule.class);
      if (mineNetModule == null) {
        this.mineNetModule = new MineNetModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineComponent(minePresenterModule, mineNetModule, appComponent);
    }
  }
}
