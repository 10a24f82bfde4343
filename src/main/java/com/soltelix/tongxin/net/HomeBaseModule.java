/*
 * Supplies a per-activity HomeNetApi by pointing the injected Retrofit builder at BaseUrl.getUrl()
 * and creating the interface proxy.
 */
package com.soltelix.tongxin.net;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class HomeBaseModule {

    @PerActivity
    @Provides
    HomeNetApi providesChatNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(HomeNetApi.class);
    }

}
