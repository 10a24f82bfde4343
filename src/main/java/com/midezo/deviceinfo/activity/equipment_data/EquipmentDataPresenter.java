package com.midezo.deviceinfo.activity.equipment_data;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.DevicesValue;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

/**
 * Loads the profile of one watch of the account.
 */
public class EquipmentDataPresenter extends RxBasePresenter<EquipmentDataContract.IView, ActivityEvent>
        implements EquipmentDataContract.IPresenter {

    private final Picasso mPicasso;
    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;
    private final DaoSession mDaoSession;

    @Inject
    public EquipmentDataPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                                  RxHelper<ActivityEvent> rxHelper, Picasso picasso, JokeNetApi netApi,
                                  DataCache dataCache, DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        mPicasso = picasso;
        mNetApi = netApi;
        mDataCache = dataCache;
        mDaoSession = daoSession;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void getDevicesValue(final String imei) {
        mRxHelper.getFlowable(mNetApi.getDevicesValue(mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<DevicesData>() {
                    @Override
                    public void onSuccess(DevicesData response) {
                        if (mView == null || response.getWatches() == null) {
                            return;
                        }
                        for (DevicesValue value : response.getWatches()) {
                            if (imei != null && imei.equals(value.getImei())) {
                                mView.showDevicesValue(value);
                            }
                        }
                    }
                });
    }
}
