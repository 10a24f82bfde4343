package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Reads the watch's steps of a date range and turns step counting on or off.
 */
public class StepPersenter extends RxBasePresenter<StepContract.IView, ActivityEvent>
        implements StepContract.IPresenter {

    private final JokeNetApi mNetApi;

    @Inject
    public StepPersenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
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
    public void queryStep(String account, String acctoken, String endDate, String startDate, String imei) {
        mRxHelper.getFlowable(mNetApi.queryStepList(imei, account, acctoken, startDate, endDate), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<SetpListResponse>() {
                    @Override
                    public void onSuccess(SetpListResponse response) {
                        if (mView != null) mView.viewGetSetpSuccess(response);
                    }

                    @Override
                    public void onFailure(SetpListResponse response) {
                        super.onFailure(response);
                        if (mView != null) mView.viewGetSetpFailed(response);
                    }
                });
    }

    @Override
    public void setStep(String account, String acctoken, String cmd, final String stepSwitch, int timing, String imei) {
        mRxHelper.getFlowable(mNetApi.setStepSwitch(imei, account, acctoken, cmd, stepSwitch, timing), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetSuccessTragetCount(stepSwitch);
                    }
                });
    }
}
