package com.midezo.deviceinfo.activity.step;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.SetpListResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * The last seven days of steps and the step switch.
 */
public class StepPersenter extends RxBasePresenter<StepContract.IView, ActivityEvent> implements StepContract.IPresenter {

    private final JokeNetApi mNetApi;

    @Inject
    public StepPersenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                         RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache,
                         DaoSession daoSession) {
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
    public void queryStep(String openid, String accesstoken, String date, String startDate, String imei) {
        mRxHelper.getFlowable(mNetApi.queryStep(imei, openid, accesstoken, startDate, date), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<SetpListResponse>() {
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
    public void setStep(String openid, String accesstoken, String cmd, final String stepSwitch, int timing, String imei) {
        mRxHelper.getFlowable(mNetApi.setStepSwitch(imei, openid, accesstoken, cmd, stepSwitch, timing), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) mView.viewSetSuccessTragetCount(stepSwitch);
                    }
                });
    }
}
