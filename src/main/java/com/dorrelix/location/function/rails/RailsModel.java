package com.dorrelix.location.function.rails;

import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.gen.RailsDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.RailsResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

/**
 * Sends a new or changed fence to the server and keeps the saved fence in the local table.
 */
class RailsModel {
    private RailsDao mRailsDao;
    private LocationNetApi mNetApi;
    private DataCache mDataCache;
    private LifecycleProvider<FragmentEvent> mLifecycleProvider;

    @Inject
    RailsModel(RailsDao railsDao, LocationNetApi netApi, DataCache dataCache, LifecycleProvider<FragmentEvent> lifecycleProvider) {
        mRailsDao = railsDao;
        mNetApi = netApi;
        mDataCache = dataCache;
        mLifecycleProvider = lifecycleProvider;
    }

    void insertRails(final String imei, final Rails rails, final SaveRailsCallback callback) {
        mNetApi.insertRails(imei, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),
                rails.getName(), rails.getLon(), rails.getLat(), rails.getRadius(), rails.getAddress(), rails.getStatus(),
                rails.getStarttime(), rails.getEndedtime(), rails.getWeek())
                .compose(mLifecycleProvider.<RailsResponse>bindToLifecycle())
                .compose(RxHelper.<RailsResponse>io_main())
                .subscribe(new RxSubscriber<RailsResponse>() {
                    @Override
                    public void onNormal(RailsResponse response) {
                        if (response.getId() != null) {
                            rails.setId(response.getId());
                            rails.setDevice_id(imei);
                            mRailsDao.insertOrReplace(rails);
                        }
                        callback.onSuccess();
                    }

                    @Override
                    public void onAbnormal(RailsResponse response) {
                        super.onAbnormal(response);
                        callback.onFail();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callback.onFail();
                    }
                });
    }

    void modifyRails(final String imei, final Rails rails, final SaveRailsCallback callback) {
        mNetApi.modifyRails(imei, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(), rails.getId(),
                rails.getName(), rails.getLon(), rails.getLat(), rails.getRadius(), rails.getAddress(), rails.getStatus(),
                rails.getStarttime(), rails.getEndedtime(), rails.getWeek())
                .compose(mLifecycleProvider.<BaseResponse>bindToLifecycle())
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        rails.setDevice_id(imei);
                        mRailsDao.insertOrReplace(rails);
                        callback.onSuccess();
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        callback.onFail();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callback.onFail();
                    }
                });
    }

    interface SaveRailsCallback {
        void onSuccess();

        void onFail();
    }
}
