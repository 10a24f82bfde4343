package com.dorrelix.location.retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LocationNetModule_ProvidesLocationNetApiFactory implements Factory<LocationNetApi> {
  private final LocationNetModule module;

  private final Provider<Retrofit.Builder> retrofitProvider;

  public LocationNetModule_ProvidesLocationNetApiFactory(LocationNetModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocationNetApi get() {
    return providesLocationNetApi(module, retrofitProvider.get());
  }

  public static LocationNetModule_ProvidesLocationNetApiFactory create(LocationNetModule module,
      Provider<Retrofit.Builder> retrofitProvider) {
    return new LocationNetModule_ProvidesLocationNetApiFactory(module, retrofitProvider);
  }

  public static LocationNetApi providesLocationNetApi(LocationNetModule instance, Retrofit.Builder retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocationNetApi(retrofit));
  }
}
