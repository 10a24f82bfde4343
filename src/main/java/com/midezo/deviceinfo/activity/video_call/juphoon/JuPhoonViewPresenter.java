package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.activity.video_call.vcom.BaseVideoPresenter;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Tells the server that the app hung up a Juphoon call and reports the call's durations, through the
 * same requests as the VCOM screen's presenter (which takes no session from it).
 */
public class JuPhoonViewPresenter extends BaseVideoPresenter {

    @Inject
    public JuPhoonViewPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper, netApi, dataCache, null);
    }
}
