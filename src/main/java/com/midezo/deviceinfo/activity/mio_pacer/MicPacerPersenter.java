package com.midezo.deviceinfo.activity.mio_pacer;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.MicPacerResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Reads one day's steps of the watch, sets today's step target and turns step counting on or off.
 */
public class MicPacerPersenter extends RxBasePresenter<MocPacerContract.IView, ActivityEvent>
        implements MocPacerContract.IPresenter {

    private final JokeNetApi mNetApi;

    @Inject
    public MicPacerPersenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                             RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi) {
        super(view, lifecycleProvider, rxHelper);
        mNetApi = netApi;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void queryExecuteMicCount(String account, String acctoken, String date, String imei) {
        mRxHelper.getFlowable(mNetApi.queryStep(imei, account, acctoken, date), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<MicPacerResponse>() {
                    @Override
                    public void onSuccess(MicPacerResponse response) {
                        if (mView != null) mView.viewGetSetpSuccess(response);
                    }

                    @Override
                    public void onFailure(MicPacerResponse response) {
                        super.onFailure(response);
                        if (mView != null) mView.viewGetSetpFailed(response);
                    }
                });
    }

    @Override
    public void setTragetMicCount(final int traget, String account, String acctoken, String imei) {
        mRxHelper.getFlowable(mNetApi.setStepTarget(imei, account, acctoken, traget), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetSuccessTragetCount(Integer.toString(traget));
                    }
                });
    }

    @Override
    public void setStepSwitch(String uid, String acctoken, String cmd, String stepSwitch, int timing, String imei) {
        mRxHelper.getFlowable(mNetApi.setStepSwitch(imei, uid, acctoken, cmd, stepSwitch, timing), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetStepSwitchSuccess();
                    }
                });
    }
}
