package com.midezo.deviceinfo.activity.temperature;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Temperature counterpart of HeartDeticalPersenter: the day's readings, measure now, and the
 * measuring switch and report frequency.
 */
public class TemperaturePersenter extends RxBasePresenter<TemperatureContract.IView, ActivityEvent>
        implements TemperatureContract.IPresenter {

    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;
    private final DaoSession mDaoSession;

    @Inject
    public TemperaturePersenter(IBaseView view, LifecycleProvider<ActivityEvent> activityLifecycleProvider,
                                RxHelper<ActivityEvent> activityEventRxHelper, JokeNetApi jokeNetApi,
                                DataCache dataCache, DaoSession mDaoSession) {
        super(view, activityLifecycleProvider, activityEventRxHelper);
        mNetApi = jokeNetApi;
        mDataCache = dataCache;
        this.mDaoSession = mDaoSession;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void queryLastTemp(String cmd, String date) {
        mRxHelper.getFlowable(mNetApi.getLastHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), cmd, date), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) mView.showLastTemp(response);
                    }
                });
    }

    @Override
    public void cmdGetTemp(String cmd) {
        mRxHelper.getFlowable(mNetApi.cmdGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), cmd, "-1"), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) mView.cmdGetTempSuccess();
                    }
                });
    }

    @Override
    public void setSwitchOrFrequency(String cmd, Integer switchOption, String frequency, final int resultCode) {
        mRxHelper.getFlowable(mNetApi.setGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), cmd, switchOption, frequency), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetSwitchOrFreSuccess(resultCode);
                    }
                });
    }
}
