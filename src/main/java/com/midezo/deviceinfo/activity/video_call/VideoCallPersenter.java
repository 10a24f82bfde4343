package com.midezo.deviceinfo.activity.video_call;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Loads the members allowed to call the watch, asks the backend for a call account of the watch's
 * vendor and reports the duration of the last call.
 */
public class VideoCallPersenter extends RxBasePresenter<VideoCallContract.IView, ActivityEvent>
        implements VideoCallContract.IPresenter {
    private static final int VENDOR_JUPHOON = 4;
    private static final int VENDOR_VCOM = 5;

    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;

    @Inject
    public VideoCallPersenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                              RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache) {
        super(view, lifecycleProvider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    /**
     * Only Juphoon watches have a service term to renew.
     */
    @Override
    public void onStart() {
        if (mView == null || mView.getProvider() != VENDOR_JUPHOON) {
            return;
        }
        mRxHelper.getFlowable(mNetApi.getVideoRenew(imei(), openid(), token()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<ReNewResponse>() {
                    @Override
                    public void onSuccess(ReNewResponse response) {
                        if (mView != null) {
                            mView.showReNewMessage(response);
                        }
                    }
                });
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getVideoFamilies() {
        mRxHelper.getFlowable(mNetApi.getVideoFamilies(imei(), openid(), token()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<VideoFamilyResponse>() {
                    @Override
                    public void onSuccess(VideoFamilyResponse response) {
                        if (mView != null) {
                            mView.showVideoFamilyList(response);
                        }
                    }
                });
    }

    @Override
    public void requestJuPhoonAccount(int callType) {
        requestAccount(VENDOR_JUPHOON, callType);
    }

    @Override
    public void requestVCOMAccount(int callType) {
        requestAccount(VENDOR_VCOM, callType);
    }

    private void requestAccount(int videoType, int callType) {
        mRxHelper.getFlowable(mNetApi.requestVideoCall(imei(), openid(), token(), videoType, callType), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<VideoCallResponse>() {
                    @Override
                    public void onSuccess(VideoCallResponse response) {
                        if (mView != null) {
                            mView.requestVideoPermissionSuccess(response);
                        }
                    }

                    @Override
                    public void onFailure(VideoCallResponse response) {
                        if (mView == null) {
                            return;
                        }
                        mView.requestVideoPermissionFailed();
                        // The server's refusal (no account, service expired...) is shown as is;
                        // an expired login still goes back to the login screen.
                        if (response != null && response.getMsg() != null && response.getCode() != 401 && response.getCode() != 402) {
                            mView.showAccountError(response.getMsg());
                        } else {
                            super.onFailure(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.requestVideoPermissionFailed();
                        }
                    }
                });
    }

    @Override
    public void submitTotalDuration(final int totalDuration, boolean isForceHandDown, String videoId, int waitDuration, final boolean isAll) {
        mRxHelper.getFlowable(mNetApi.submitVideoDuration(imei(), openid(), token(), videoId, totalDuration, waitDuration,
                isForceHandDown ? 1 : 0), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.showPushTotalDuration(totalDuration, isAll);
                        }
                    }
                });
    }

    private String imei() {
        return mDataCache.getDevice().getImei();
    }

    private String openid() {
        return mDataCache.getUser().getOpenid();
    }

    private String token() {
        return mDataCache.getUser().getAccesstoken();
    }
}
