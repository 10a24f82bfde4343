/*
 * A Dagger component for the common-questions screen that builds NormalQesPersenter and injects
 * it, together with the app's DataCache, into NormalQesActivity. Its builder takes the presenter
 * module and the app component, both required. It creates a MineNetModule when none is given, and
 * it accepts an ActivityModule but discards it. Dependencies are built on demand inside inject:
 * the presenter gets the view from the presenter module, a MineNetApi made from the app's Retrofit
 * instance, and the data cache.
 */
package com.dorrelix.mine.function.normal_question;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.dagger.ActivityModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerNormalQComponent implements NormalQComponent {
  private final NormalQesPresenterModule normalQesPresenterModule;

  private final MineNetModule mineNetModule;

  private final AppComponent appComponent;

  private DaggerNormalQComponent(
      NormalQesPresenterModule normalQesPresenterModuleParam,
      MineNetModule mineNetModuleParam,
      AppComponent appComponentParam) {
    this.normalQesPresenterModule = normalQesPresenterModuleParam;
    this.mineNetModule = mineNetModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a MineNetApi on each call from the module and the app component's Retrofit instance.
   * checkNotNullFromComponent throws if the app component returns null.
   */
  private MineNetApi getMineNetApi() {
    return MineNetModule_ProvidesMineNetApiFactory.providesMineNetApi(
        mineNetModule, Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
  }

  /**
   * Each call creates a new presenter with a fresh MineNetApi.
   */
  private NormalQesPersenter getNormalQesPersenter() {
    return new NormalQesPersenter(
        NormalQesPresenterModule_ProvidesFeedbackViewFactory.providesFeedbackView(normalQesPresenterModule),
        getMineNetApi(),
         Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
  }

  @Override
  public void inject(NormalQesActivity normalQesActivity) {
    injectNormalQesActivity(normalQesActivity);
  }

  /**
   * The presenter is set first and the data cache second; both are written straight into the
   * activity's fields.
   */
  private NormalQesActivity injectNormalQesActivity(NormalQesActivity instance) {
    NormalQesActivity_MembersInjector.injectNormalQesPersenter(instance, getNormalQesPersenter());
    NormalQesActivity_MembersInjector.injectMDataCache(
        instance,  Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    return instance;
  }

  public static final class Builder {
    private NormalQesPresenterModule normalQesPresenterModule;

    private MineNetModule mineNetModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder normalQesPresenterModule(NormalQesPresenterModule normalQesPresenterModule) {
      this.normalQesPresenterModule = Preconditions.checkNotNull(normalQesPresenterModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is only checked for null; it is not stored and plays no part in injection.
      Preconditions.checkNotNull(activityModule);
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
     * checkBuilderRequirement throws if the presenter module or the app component was never set.
     * Only MineNetModule has a default.
     */
    public NormalQComponent build() {
      Preconditions.checkBuilderRequirement(normalQesPresenterModule, NormalQesPresenterModule.class);
      if (mineNetModule == null) {
        this.mineNetModule = new MineNetModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerNormalQComponent(normalQesPresenterModule, mineNetModule, appComponent);
    }
  }
}
