package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.StepBean;
import com.midezo.deviceinfo.bean.StepRankingResponse;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the step ranking and splits it into the podium (ranks 1-3) and the rest.
 */
public class MocBoradPresenter extends RxBasePresenter<MocBoradContract.IView, ActivityEvent>
        implements MocBoradContract.IPrestener, IBasePresenter {

    private final JokeNetApi mNetApi;

    @Inject
    public MocBoradPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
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
    public void queryMocBoradData(String send, String imei, String openID, String accessID, String idType, int page, int pageSize) {
        mRxHelper.getFlowable(mNetApi.queryStepRanking(imei, send, openID, accessID, idType, page, pageSize), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<StepRankingResponse>() {
                    @Override
                    public void onSuccess(StepRankingResponse response) {
                        List<StepBean> topThree = new ArrayList<>();
                        List<StepBean> others = new ArrayList<>();
                        if (response.getData() != null) {
                            for (StepBean bean : response.getData()) {
                                if (bean.getRanking() >= 1 && bean.getRanking() <= 3) {
                                    topThree.add(bean);
                                } else {
                                    others.add(bean);
                                }
                            }
                        }
                        if (mView != null) mView.showMocBorad(topThree, others);
                    }
                });
    }
}
