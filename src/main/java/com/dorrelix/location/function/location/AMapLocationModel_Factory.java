package com.dorrelix.location.function.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates AMapLocationModel from a provider for the client and one for its option.
 */
public final class AMapLocationModel_Factory implements Factory<AMapLocationModel> {
  private final Provider<LocationClient> aMapLocationClientProvider;

  private final Provider<LocationClientOption> aMapLocationClientOptionProvider;

  public AMapLocationModel_Factory(
      Provider<LocationClient> aMapLocationClientProvider,
      Provider<LocationClientOption> aMapLocationClientOptionProvider) {
    this.aMapLocationClientProvider = aMapLocationClientProvider;
    this.aMapLocationClientOptionProvider = aMapLocationClientOptionProvider;
  }

  @Override
  public AMapLocationModel get() {
    // Both providers are queried on every call, so each model gets whatever client and option they
    // hand out at that moment.
    return newInstance(aMapLocationClientProvider.get(), aMapLocationClientOptionProvider.get());
  }

  /**
   * Wraps the two providers without calling them; no model is built until get().
   */
  public static AMapLocationModel_Factory create(
      Provider<LocationClient> aMapLocationClientProvider,
      Provider<LocationClientOption> aMapLocationClientOptionProvider) {
    return new AMapLocationModel_Factory(
        aMapLocationClientProvider, aMapLocationClientOptionProvider);
  }

  /**
   * For callers that already hold a client and option and need no providers.
   */
  public static AMapLocationModel newInstance(
      LocationClient aMapLocationClient, LocationClientOption aMapLocationClientOption) {
    return new AMapLocationModel(aMapLocationClient, aMapLocationClientOption);
  }
}
