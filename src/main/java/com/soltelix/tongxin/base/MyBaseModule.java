package com.soltelix.tongxin.base;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * The fragments' shared objects: the RxHelper, the device settings API on the base URL setting and
 * the database session.
 */
@Module
public class MyBaseModule {

    @PerActivity
    @Provides
    RxHelper<FragmentEvent> provideRxUtils() {
        return new RxHelper<>();
    }

    @PerActivity
    @Provides
    JokeNetApi provideNetApi(Retrofit.Builder builder) {
        return builder.baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
    }

    @PerActivity
    @Provides
    DaoSession provideDaoSession(GreenDaoManager greenDaoManager) {
        return greenDaoManager.getSession();
    }
}
