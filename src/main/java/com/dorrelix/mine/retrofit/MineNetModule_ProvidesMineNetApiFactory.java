package com.dorrelix.mine.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineNetModule_ProvidesMineNetApiFactory implements Factory<MineNetApi> {
  private final MineNetModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public MineNetModule_ProvidesMineNetApiFactory(MineNetModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MineNetApi get() {
    return providesMineNetApi(module, retrofitProvider.get());
  }

  public static MineNetModule_ProvidesMineNetApiFactory create(MineNetModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new MineNetModule_ProvidesMineNetApiFactory(module, retrofitProvider);
  }

  public static MineNetApi providesMineNetApi(MineNetModule instance, Retrofit.Builder retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesMineNetApi(retrofit));
  }
}
