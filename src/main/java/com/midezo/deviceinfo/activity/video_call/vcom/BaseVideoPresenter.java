package com.midezo.deviceinfo.activity.video_call.vcom;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Tells the server that the app hung up a VCOM call, reports the call's durations and this phone's
 * poor network during the call. The requests live until the screen is destroyed, so a call ended
 * while the screen is in the background is still reported.
 */
public class BaseVideoPresenter extends RxBasePresenter<BaseVideoContract.IView, ActivityEvent>
        implements BaseVideoContract.IPresenter {
    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;

    /**
     * The screen keeps the call record itself, so the session the component hands over is not
     * used here.
     */
    @Inject
    public BaseVideoPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                              RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache,
                              DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper.setLifecycleEvent(ActivityEvent.DESTROY));
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * The call is over on this side whatever the server answers, so the record follows either way.
     */
    @Override
    public void handUpByApp(String imei, String videoId) {
        mRxHelper.getFlowable(mNetApi.handUpVideoCall(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), videoId), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.handUpAppResult();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onSuccess(null);
                    }
                });
    }

    @Override
    public void submitTotalDuration(String imei, int totalDuration, String videoId, int waitDuration) {
        mRxHelper.getFlowable(mNetApi.submitVideoDuration(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), videoId, totalDuration, waitDuration, 0), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.uploadSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        super.onFailure(response);
                        if (mView != null) {
                            mView.uploadFailed(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.uploadFailed(true);
                        }
                    }
                });
    }

    @Override
    public void sendNetStatus(String imei, String videoId, String openid, int netStatus) {
        mRxHelper.getFlowable(mNetApi.sendVideoNetStatus(imei, openid, mDataCache.getUser().getAccesstoken(),
                videoId, netStatus), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }
}
