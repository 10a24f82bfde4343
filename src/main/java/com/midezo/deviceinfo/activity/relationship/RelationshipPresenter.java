package com.midezo.deviceinfo.activity.relationship;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Sends the request to follow a watch to its admin.
 */
public class RelationshipPresenter extends RxBasePresenter<RelationshipContract.IView, ActivityEvent>
        implements RelationshipContract.IPresenter {

    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;

    @Inject
    public RelationshipPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                 RxHelper<ActivityEvent> rxHelper, Picasso picasso, JokeNetApi netApi,
                                 DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getDeviceManger(String imei, String adminOpenId, String phone, String name, int relationId) {
        mRxHelper.getFlowable(mNetApi.getDeviceManager(mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), imei, adminOpenId, phone, name, relationId), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        ToastUtil.showShortToast("申请已发送，请等待管理员同意");
                        if (mView != null) {
                            mView.CloseActivity();
                        }
                    }
                });
    }
}
