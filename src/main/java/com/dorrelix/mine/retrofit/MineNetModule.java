package com.dorrelix.mine.retrofit;

import com.lk.baselibrary.base.BaseUrl;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class MineNetModule {

    /**
     * Built on whatever URL BaseUrl returns at that time.
     */
    @Provides
    MineNetApi providesMineNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(MineNetApi.class);
    }
}
