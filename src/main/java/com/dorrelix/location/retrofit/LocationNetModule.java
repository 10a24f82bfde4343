package com.dorrelix.location.retrofit;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * Creates the module's REST API on the app's Retrofit (and so on its base URL).
 */
@Module
public class LocationNetModule {

    public LocationNetModule() {
    }

    @Provides
    LocationNetApi providesLocationNetApi(Retrofit retrofit) {
        return retrofit.create(LocationNetApi.class);
    }
}
