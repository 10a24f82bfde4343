package com.dorrelix.mine.retrofit;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class MineNetModule {

    @Provides
    MineNetApi providesMineNetApi(Retrofit retrofit) {
        return retrofit.create(MineNetApi.class);
    }
}
