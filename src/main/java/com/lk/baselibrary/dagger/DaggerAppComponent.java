package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger component for AppComponent (fastInit style). Every binding but the Retrofit.Builder is a
 * singleton held in a DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  private final AppModule appModule;

  private final DaggerAppComponent appComponent = this;

  private Provider<GreenDaoManager> provideGreenDaoManagerProvider;

  private Provider<DataCache> provideDataCacheProvider;

  private Provider<Picasso> providePicassoProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    this.provideGreenDaoManagerProvider = DoubleCheck.provider(new SwitchingProvider<GreenDaoManager>(appComponent, 0));
    this.provideDataCacheProvider = DoubleCheck.provider(new SwitchingProvider<DataCache>(appComponent, 1));
    this.providePicassoProvider = DoubleCheck.provider(new SwitchingProvider<Picasso>(appComponent, 2));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponent, 3));
  }

  @Override
  public DataCache getDataCache() {
    return provideDataCacheProvider.get();
  }

  @Override
  public GreenDaoManager getGreenDaoManager() {
    return provideGreenDaoManagerProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public Retrofit.Builder provideRetrofit() {
    return Preconditions.checkNotNullFromProvides(appModule.provideRetrofit(provideOkHttpClientProvider.get()));
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    private final int id;

    SwitchingProvider(DaggerAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.lk.baselibrary.managers.GreenDaoManager
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.provideGreenDaoManager());

        case 1: // com.lk.baselibrary.DataCache
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.provideDataCache(appComponent.provideGreenDaoManagerProvider.get()));

        case 2: // com.squareup.picasso.Picasso
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.providePicasso());

        case 3: // okhttp3.OkHttpClient
        return (T) Preconditions.checkNotNullFromProvides(appComponent.appModule.provideOkHttpClient());

        default: throw new AssertionError(id);
      }
    }
  }
}
