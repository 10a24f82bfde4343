package com.soltelix.tongxin.base;

import com.midezo.deviceinfo.rxretrofit.JokeNetApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyBaseModule_ProvideNetApiFactory implements Factory<JokeNetApi> {
  private final MyBaseModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  public MyBaseModule_ProvideNetApiFactory(MyBaseModule module,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public JokeNetApi get() {
    return provideNetApi(module, builderProvider.get());
  }

  public static MyBaseModule_ProvideNetApiFactory create(MyBaseModule module,
      Provider<Retrofit.Builder> builderProvider) {
    return new MyBaseModule_ProvideNetApiFactory(module, builderProvider);
  }

  public static JokeNetApi provideNetApi(MyBaseModule instance, Retrofit.Builder builder) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetApi(builder));
  }
}
