package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Queries the day's temperatures of the cached watch, asks it to measure now and sets its switch
 * and report frequency. Results reach the view while it is there.
 */
public class TemperaturePersenter extends RxBasePresenter<TemperatureContract.IView, ActivityEvent>
        implements TemperatureContract.IPresenter {

    private JokeNetApi mNetApi;
    private DataCache mDataCache;
    private DaoSession mDaoSession;

    @Inject
    public TemperaturePersenter(IBaseView view
            , LifecycleProvider<ActivityEvent> lifecycleProvider
            , RxHelper<ActivityEvent> rxUtils
            , JokeNetApi netApi
            , DataCache dataCache
            , DaoSession daoSession) {
        super(view, lifecycleProvider, rxUtils);
        mNetApi = netApi;
        mDataCache = dataCache;
        mDaoSession = daoSession;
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
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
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
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) mView.cmdGetTempSuccess();
                    }
                });
    }

    @Override
    public void setSwitchOrFrequency(String cmd, Integer switchOption, String frequency, final int type) {
        mRxHelper.getFlowable(mNetApi.setGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), cmd, switchOption, frequency), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetSwitchOrFreSuccess(type);
                    }
                });
    }
}
