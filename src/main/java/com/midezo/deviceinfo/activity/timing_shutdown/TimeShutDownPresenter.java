/*
 * Reads and writes the timed shutdown setting for the device held in DataCache. onStart triggers a
 * read, and the start time, end time and switch value are handed to the view through showStatus.
 * save sends new values and reports addTimeShutSuccess on success; if the call fails, it dismisses
 * the loading dialog and shows a failure. Both requests pass the device IMEI, access token and
 * openid from the cache, run on the io scheduler, deliver on the Android main thread, and are
 * bound to the activity lifecycle through RxHelper and the lifecycle provider.
 */
package com.midezo.deviceinfo.activity.timing_shutdown;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.TimeShutResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.RxSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class TimeShutDownPresenter extends RxBasePresenter<TimeShutDownContract.IView, ActivityEvent> implements TimeShutDownContract.IPresenter {

    private DataCache mDataCache;
    private DaoSession mDaoSession;
    private final JokeNetApi mNetApi;

    @Inject
    public TimeShutDownPresenter(IBaseView iBaseView, LifecycleProvider<ActivityEvent> provider, RxHelper<ActivityEvent> rxHelper, DataCache dataCache, DaoSession daoSession, JokeNetApi netApi) {
        super(iBaseView, provider, rxHelper);
       this.mDataCache = dataCache;
       this.mDaoSession = daoSession;
       this.mNetApi = netApi;
    }

    @Override
    public void onStart() {
        // The status is read again every time onStart is invoked, so the view is refreshed
        // whenever it starts.
        queryTimeShutDownStatus();
    }

    @Override
    public void onStop() {

    }

    @Override
    public void save(String startTime,String endTime,int enable) {
        // getDevice() and getUser() are dereferenced directly, so the cache must already hold a
        // device and a user before save is called.
        mRxHelper.getFlowable(mNetApi.updateTimeShutDownStatus(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid(),startTime,endTime,enable)
                ,mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse baseResponse) {
                        // Success is reported only while mView is set.
                        if (mView != null) {
                            mView.addTimeShutSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error and a response that RxSubscriber classes as abnormal
                        // are handled alike. The base handling runs first, then the loading dialog
                        // is closed and a failure is shown.
                        mView.dismissLoadingDialog();
                        mView.showFailed();
                    }

                    @Override
                    public void onAbnormal(BaseResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        mView.dismissLoadingDialog();
                        mView.showFailed();
                    }
                });
    }

    @Override
    public void queryTimeShutDownStatus() {

        mRxHelper.getFlowable(mNetApi.getTimeShutDownStatus(mDataCache.getDevice().getImei(), mDataCache.getUser().getAccesstoken(), mDataCache.getUser().getOpenid())
                ,mLifecycleProvider)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<TimeShutResponse>() {
                    @Override
                    public void onNormal(TimeShutResponse baseResponse) {
                        if (mView != null) {
                            // The response values go to the view unchanged, with no reformatting
                            // of the time strings.
                            mView.showStatus(baseResponse.getStartTime(), baseResponse.getEndTime(), baseResponse.getSwitchX());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike save, a failed read only closes the loading dialog and shows no
                        // failure message.
                        mView.dismissLoadingDialog();
                    }

                    @Override
                    public void onAbnormal(TimeShutResponse baseResponse) {
                        super.onAbnormal(baseResponse);
                        mView.dismissLoadingDialog();
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
