package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Tells the server that the app hung up a call and reports the call's durations. The requests live
 * until the screen is destroyed, so a call ended while the screen is in the background is still
 * reported.
 */
public class JuPhoonViewPresenter extends RxBasePresenter<JuPhoonVideoContract.IView, ActivityEvent>
        implements JuPhoonVideoContract.IPresenter {
    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;

    @Inject
    public JuPhoonViewPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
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
}
