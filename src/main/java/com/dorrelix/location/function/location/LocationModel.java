package com.dorrelix.location.function.location;

import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.gen.RailsDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.LocusResponse;
import com.dorrelix.location.retrofit.response.RailsListResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.QueryUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

/**
 * Requests of the location screen for the current watch: locate it now, its fences and its track
 * of today.
 */
class LocationModel {
    private LocationNetApi mNetApi;
    private LifecycleProvider<FragmentEvent> mLifecycleProvider;
    private RailsDao mRailsDao;
    private DataCache mDataCache;

    @Inject
    LocationModel(LocationNetApi netApi, LifecycleProvider<FragmentEvent> lifecycleProvider, RailsDao railsDao, DataCache dataCache) {
        mNetApi = netApi;
        mLifecycleProvider = lifecycleProvider;
        mRailsDao = railsDao;
        mDataCache = dataCache;
    }

    String getImei() {
        return mDataCache.getDevice().getImei();
    }

    /**
     * Fetches the watch's fences and keeps them in the local table, replacing the ones stored for
     * this watch before.
     */
    void loadRailsList() {
        final String imei = getImei();
        mNetApi.queryRails(imei, mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken())
                .compose(mLifecycleProvider.<RailsListResponse>bindToLifecycle())
                .compose(RxHelper.<RailsListResponse>io_main())
                .subscribe(new RxSubscriber<RailsListResponse>() {
                    @Override
                    public void onNormal(RailsListResponse response) {
                        mRailsDao.queryBuilder().where(RailsDao.Properties.Device_id.eq(imei))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        if (response.getRails() == null) {
                            return;
                        }
                        for (Rails rails : response.getRails()) {
                            rails.setDevice_id(imei);
                        }
                        mRailsDao.insertOrReplaceInTx(response.getRails());
                    }
                });
    }

    /**
     * Today's track points of the watch.
     */
    void getLocus(final GetLocusCallback callback) {
        String today = DateUtils.getCurrentDate();
        String timeQuery = QueryUtils.getTimeQuery(DateUtils.getStampOfDayBegin(today), DateUtils.getStampApartDays(today, 1));
        mNetApi.queryLocus(mDataCache.getDevice().getVendor(), getImei(), mDataCache.getUser().getOpenid(), 100,
                mDataCache.getUser().getAccesstoken(), timeQuery)
                .compose(mLifecycleProvider.<LocusResponse>bindToLifecycle())
                .compose(RxHelper.<LocusResponse>io_main())
                .subscribe(new RxSubscriber<LocusResponse>() {
                    @Override
                    public void onNormal(LocusResponse response) {
                        if (response.getLocations() != null) {
                            callback.onSuccess(response.getLocations());
                        }
                    }
                });
    }

    /**
     * Asks the watch to locate itself now. The position itself arrives later as the
     * "deviceNowLocation" push.
     */
    void getDeviceLocation(final GetCurrentLocusCallback callback) {
        mNetApi.queryCurrentLocus(mDataCache.getDevice().getVendor(), getImei(), mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken())
                .compose(mLifecycleProvider.<BaseResponse>bindToLifecycle())
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        callback.onSuccess(response.getMsg());
                    }

                    @Override
                    public void onAbnormal(BaseResponse response) {
                        super.onAbnormal(response);
                        callback.onfail(response != null && response.getMsg() != null ? response.getMsg() : "定位失败");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable instanceof SocketTimeoutException) {
                            callback.onfail("请求超时，请稍后再试");
                        } else {
                            callback.onfail();
                        }
                    }
                });
    }

    interface GetLocusCallback {
        void onSuccess(List<Locus> list);
    }

    interface GetCurrentLocusCallback {
        void onSuccess(String ret);

        void onfail(String ret);

        void onfail();
    }
}
