package com.dorrelix.location.retrofit;

import com.lk.baselibrary.base.BaseUrl;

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
    LocationNetApi providesLocationNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(LocationNetApi.class);
    }
}
