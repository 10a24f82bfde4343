/*
 * Loads and saves a device's schedules through JokeNetApi and reports the outcome to the view.
 * Each request is passed with mLifecycleProvider to mRxHelper.getFlowable and subscribed with a
 * ResponseSubscriber. Its onSuccess calls the matching view callback, and its onError turns an
 * UnknownHostException into noNet and hands every other error to the default handling.
 * getSchedules and the field-style updateSchedules read the access token and openid from the
 * cached user, so DataCache.getUser must return a user first, or the call throws before any
 * request is made. The JSON updateSchedules sends only the device id and the serialized request.
 */
package com.midezo.deviceinfo.activity.time_table;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.ScheduleRequest;
import com.midezo.deviceinfo.bean.ScheduleResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Modifier;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

//业务类
public class TimeTablePresenter extends RxBasePresenter<TimeTableContract.IView, ActivityEvent> implements TimeTableContract.IPresenter {


    private JokeNetApi netApi;
    private DaoSession mDaoSession;
    /**
     * Source of the cached user whose access token and openid go with the field-style requests.
     */
    private DataCache mDataCache;

    /**
     * The view, lifecycle provider and Rx helper go to the base presenter, which makes them
     * available here as mView, mLifecycleProvider and mRxHelper.
     */
    @Inject
    public TimeTablePresenter(IBaseView mView,
                              LifecycleProvider<ActivityEvent> mLifecycleProvider,
                              RxHelper<ActivityEvent> mRxHelper,
                              JokeNetApi netApi,
                              DataCache dataCache,
                              DaoSession mDaoSession) {
        super(mView, mLifecycleProvider, mRxHelper);
        this.netApi = netApi;
        this.mDaoSession = mDaoSession;
        this.mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Fetches the schedule list for device_id and hands the parsed ScheduleResponse to the view.
     */
    @Override
    public void getSchedules(String device_id) {
        Disposable disposable = mRxHelper.getFlowable(
                netApi.getSchedules(device_id,
                        mDataCache.getUser().getAccesstoken(),
                        mDataCache.getUser().getOpenid()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<ScheduleResponse>() {
                    @Override
                    public void onSuccess(ScheduleResponse data) {
                        // Skips the view callback when no view is attached, but the log line below
                        // still runs.
                        if (mView != null) {
                            mView.getSchedulesSuccess(data);
                        }
                        Log.d("ScheduleResponse", data.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed host lookup is shown as no network, and any other error goes to
                        // ResponseSubscriber's own onError.
                        if (e instanceof java.net.UnknownHostException) {
                            mView.noNet();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Saves one schedule as separate fields along with the user's credentials. On success the view
     * is told only that the save finished, not what the server returned.
     */
    @Override
    public void updateSchedules(String device_id, String starttime, String endtime, String content,String switchs) {
        Disposable disposable = mRxHelper.getFlowable(
                netApi.updateSchedules(device_id,
                        mDataCache.getUser().getAccesstoken(),
                        mDataCache.getUser().getOpenid(),
                        starttime == null ? null : starttime,
                        endtime == null ? null : endtime,
                        content,switchs), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (mView != null) {
                            mView.updateSchedulesSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof java.net.UnknownHostException) {
                            mView.noNet();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    /**
     * Serializes the whole request with Gson and posts it as the request body.
     */
    @Override
    public void updateSchedules(String device_id, ScheduleRequest request) {

        // Setting PROTECTED here replaces Gson's default exclusion of transient and static fields,
        // so only protected fields are left out of the JSON.
        Gson gson = new GsonBuilder()
                 .excludeFieldsWithModifiers(Modifier.PROTECTED)//不序列化protected修饰的字段
                .create();
        // Labels the body as JSON encoded in UTF-8.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(request));

        Disposable disposable = mRxHelper.getFlowable(
                netApi.updateSchedules(device_id, body), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        if (mView != null) {
                            mView.updateSchedulesSuccess();
                        }
                    }

                    // Uses the same error mapping as the other requests, with UnknownHostException
                    // becoming noNet.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof java.net.UnknownHostException) {
                            mView.noNet();
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }
}
