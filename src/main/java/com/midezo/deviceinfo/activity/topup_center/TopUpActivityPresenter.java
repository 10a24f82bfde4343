package com.midezo.deviceinfo.activity.topup_center;

import com.lk.baselibrary.DataCache;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Presenter of the top-up screen, which does all its work itself.
 */
public class TopUpActivityPresenter extends RxBasePresenter<TopUpActivityContract.IView, ActivityEvent>
        implements TopUpActivityContract.IPresenter {

    @Inject
    public TopUpActivityPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                  RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
