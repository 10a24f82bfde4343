package com.lk.baselibrary.dagger;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.squareup.picasso.Picasso;

import javax.inject.Singleton;

import dagger.Component;
import retrofit2.Retrofit;

/**
 * 应用级组件，各模块的 Activity 组件依赖它取全局对象。
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    DataCache getDataCache();

    GreenDaoManager getGreenDaoManager();

    Picasso getPicasso();

    /**
     * 每次返回新的 Builder（共用一个 OkHttpClient），调用方自己设置 baseUrl。
     */
    Retrofit.Builder provideRetrofit();
}
