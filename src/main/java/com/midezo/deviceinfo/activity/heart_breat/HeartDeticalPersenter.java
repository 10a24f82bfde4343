/*
 * Presenter for the heart-data screen. Each of the three request methods reads the device IMEI,
 * the user's openid and the access token from DataCache, calls a JokeNetApi endpoint on the io
 * scheduler, and observes the result on the main thread. On success it calls the matching view
 * method, checking mView for null first. Errors and failures go to ResponseSubscriber's default
 * handling. onStart and onStop are empty, so no work here is tied to those events.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.SpHelper;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class HeartDeticalPersenter extends RxBasePresenter<HeartDeticalContract.IView, ActivityEvent>
        implements HeartDeticalContract.IPresenter {

    private JokeNetApi mNetApi;
    private SpHelper mSpHelper;
    private DataCache mDataCache;
    private DaoSession mDaoSession;
    private DeviceInfo mDeviceInfo;

    /**
     * The view, lifecycle provider and RxHelper go to the base class. DataCache is read again on
     * every request, so a device or user change in the cache affects the next call.
     */
    @Inject
    public HeartDeticalPersenter(IBaseView view
            , LifecycleProvider<ActivityEvent> lifecycleProvider
            , RxHelper<ActivityEvent> rxUtils
            , JokeNetApi netApi
            , DataCache dataCache
            , DaoSession daoSession) {
        super(view, lifecycleProvider, rxUtils);
        mNetApi = netApi;
        mDaoSession = daoSession;
        mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }


    @Override
    public void queryLastHeart(String start, String end) {
        // DataCache must already hold a device and a user, because their getters' results are
        // dereferenced directly. The chain is not composed with the lifecycle provider, so a
        // response can arrive after the screen is gone; the mView check covers the case where the
        // view has been cleared.
        mNetApi.getLastHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) mView.showLastHeart(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error and failure overrides only delegate to ResponseSubscriber, so
                        // the view gets no callback on these paths.
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });
    }

    @Override
    public void cmdGetHeart(String time) {
        // The response body is ignored on success; the view is only told that the command went
        // through.
        mNetApi.cmdGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                time, "-1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<TempOrHeartResponse>() {
                    @Override
                    public void onSuccess(TempOrHeartResponse response) {
                        if (mView != null) mView.cmdGetHeartSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(TempOrHeartResponse response) {
                        super.onFailure(response);
                    }
                });


    }

    /**
     * type is not sent to the server. The subscriber captures it and passes it back, so a call
     * with type 2 ends in viewSetSwitchOrFreSuccess(2), letting the view tell which setting
     * succeeded.
     */
    @Override
    public void setSwitchOrFrequency(String key, Integer value, String sendTime, int type) {
        mNetApi.setGetHeartOrTemperature(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                key, value, sendTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetSwitchOrFreSuccess(type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                    }
                });
    }
}
