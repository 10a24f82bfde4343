/*
 * Dagger factory for HomeNetApi: get() takes a builder from the provider on each call and passes
 * it, with the module, to the static providesChatNetApi, which calls the module's method.
 */
package com.soltelix.tongxin.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeBaseModule_ProvidesChatNetApiFactory implements Factory<HomeNetApi> {
    private final HomeBaseModule module;

    private final Provider<Retrofit.Builder> builderProvider;

    public HomeBaseModule_ProvidesChatNetApiFactory(
            HomeBaseModule module, Provider<Retrofit.Builder> builderProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
    }

    @Override
    public HomeNetApi get() {
        return providesChatNetApi(module, builderProvider.get());
    }

    public static HomeBaseModule_ProvidesChatNetApiFactory create(
            HomeBaseModule module, Provider<Retrofit.Builder> builderProvider) {
        return new HomeBaseModule_ProvidesChatNetApiFactory(module, builderProvider);
    }

    public static HomeNetApi providesChatNetApi(HomeBaseModule instance, Retrofit.Builder builder) {
        // checkNotNullFromProvides throws if the module method returns null, so injection fails
        // here instead of handing out a null API.
        return Preconditions.checkNotNullFromProvides(instance.providesChatNetApi(builder));
    }
}
