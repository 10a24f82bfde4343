package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.StepRankResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Reads a page of the step ranking board.
 */
public class MocBoradPresenter extends RxBasePresenter<MocBoradContract.IView, ActivityEvent>
        implements MocBoradContract.IPrestener {

    private final JokeNetApi mNetApi;

    @Inject
    public MocBoradPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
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
    public void queryMocBoradData(String send, String imei, String openID, String accessID, String idType, int page, int pageSize) {
        mRxHelper.getFlowable(mNetApi.queryStepRanking(imei, openID, accessID, send, idType, page, pageSize), mLifecycleProvider)
                .subscribe(new ResponseSubscriber<StepRankResponse>() {
                    @Override
                    public void onSuccess(StepRankResponse response) {
                        if (mView != null) mView.showMocBorad(response.getData());
                    }
                });
    }
}
