package com.midezo.deviceinfo.base.dagger;

import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dagger.PerActivity;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

/**
 * The module's shared objects: the RxHelper, the backend API (built on the base URL setting when
 * the screen first needs it) and the database session.
 */
@Module
public class BaseModule {

    @PerActivity
    @Provides
    RxHelper<ActivityEvent> provideRxUtils() {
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
