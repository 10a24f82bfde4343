/*
 * Fetches and caches a device's per-day location counts and per-day track points through an RxJava
 * network API, falls back to a local database, and reports outcomes through the callback
 * interfaces declared near the end. loadLocusList fills the in-memory list of Amount records (one
 * per day) and also writes them to the Amount table. A caller can look up a day with
 * queryAmountByDate, pass it to setAmount, and then call loadLocus, which tries the network first
 * and the local Locus table second. The IMEI and the selected Amount are shared state that must be
 * set before the calls that read them. currentLocusList holds the points of the last loaded day
 * until a delete or clearLocus empties it.
 */
package com.dorrelix.location.function.track;

import android.util.Log;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.dao.gen.AmountDao;
import com.dorrelix.location.dao.gen.LocusDao;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.response.AmountListResponse;
import com.dorrelix.location.retrofit.response.LocusResponse;
import com.dorrelix.location.retrofit.response.ParseLocationResponse;
import com.dorrelix.location.retrofit.response.UnparsedLocationCountResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSingleSubscriber;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.QueryUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.utils.LogUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

class ShowLocusModel {
    private LocationNetApi mNetApi;
    /**
     * Open id, access token and vendor are copied from DataCache once in the constructor, so this
     * instance does not see later changes to the cached user or device.
     */
    private String mOpenId;
    private LifecycleProvider<FragmentEvent> mLifecycleProvider;
    private LocusDao mLocusDao;
    /**
     * Device IMEI set through setmImei; loadLocusList, reportLoucs, queryUnparsedLocationCount and
     * parseLocation send it, so it must be set before them.
     */
    private String mImei;
    /**
     * Day chosen by setAmount; loadLocus reads its date, device id and point count, and throws
     * while it is still null.
     */
    private Amount mAmount;
    private String mAccessToken;
    private int mVendor;
    private AmountDao mAmountDao;

    /**
     * Per-day counts from the last loadLocusList, in response order; emptied at the start of each
     * loadLocusList and appended to only when the response has entries.
     */
    private List<Amount> mTotalAmountList;

    /**
     * Points of the currently loaded day; replaced by loadLocus, and emptied by a successful
     * deleteHistorical and by clearLocus.
     */
    private List<Locus> currentLocusList;

    /**
     * Subscription of the latest loadLocus, kept so that a new call can cancel one that is still
     * running.
     */
    private Disposable disposable;

    @Inject
    ShowLocusModel(LocationNetApi mNetApi, LocusDao mLocusDao, DataCache cache,
                   LifecycleProvider<FragmentEvent> mLifecycleProvider,
                   AmountDao mAmountDao) {
        this.mNetApi = mNetApi;
        this.mLocusDao = mLocusDao;
        this.mLifecycleProvider = mLifecycleProvider;

        mOpenId = cache.getUser().getOpenid();
        mTotalAmountList = new ArrayList<>();
        currentLocusList = new ArrayList<>();

        mAccessToken = cache.getUser().getAccesstoken();
        mVendor = cache.getDevice().getVendor();

        this.mAmountDao = mAmountDao;
    }

    public String getmImei() {
        return mImei;
    }

    void setmImei(String mImei) {
        this.mImei = mImei;
    }

    /**
     * Appends rather than replaces; loadLocusList clears the list first, so entries do not pile up
     * across calls.
     */
    private void updateData(List<Amount> amountList) {
        LogUtil.i("updateData","amountList.size:"+amountList.size());
        mTotalAmountList.addAll(amountList);
    }

    /**
     * Local fallback for loadLocus: emits one response with the stored points for mAmount's day,
     * or nothing when they are not accepted. The query runs only when concat subscribes here,
     * which happens after the network source has completed without an item.
     */
    private Flowable<LocusResponse> loadLocusFromDAO() {
        return Flowable.just(new LocusResponse()).doOnNext(new Consumer<LocusResponse>() {
            @Override
            public void accept(LocusResponse locusResponse) throws Exception {
                // The window is half-open: ge start and lt end include a point at the day's begin
                // and exclude one at the end stamp.
                long start = DateUtils.getStampOfDayBegin(mAmount.getDate());
                long end = DateUtils.getStampApartDays(mAmount.getDate(), 1);
                List<Locus> locusList = mLocusDao.queryBuilder().
                        where(LocusDao.Properties.Device_id.eq(mAmount.getDevice_id()),
                                LocusDao.Properties.Stamp.ge(start),
                                LocusDao.Properties.Stamp.lt(end)).list();
                locusResponse.setLocations(locusList);
                // Local points are accepted only for a day other than today whose stored row count
                // equals the amount. For example, amount 120 with 120 rows gives code 0, while 118
                // rows, 0 rows or today's date give -1.
                boolean success = (mAmount.getDate().equals(DateUtils.getCurrentDate()) ||
                        locusList.isEmpty() ||
                        mAmount.getAmount() != locusList.size()) ? false : true;
                locusResponse.setCode(success ? 0 : -1);
            }
        }).filter(new Predicate<LocusResponse>() {
            @Override
            public boolean test(LocusResponse locusResponse) throws Exception {
                // Drops the -1 response, so this source completes empty and loadLocus gets no
                // local item.
                return locusResponse.getCode() == 0;
            }
        });
    }


    /**
     * Network source for loadLocus: sends mAmount's device id, count and day range, and copies the
     * returned points into currentLocusList. Errors are reported to the callback and swallowed, so
     * the chain falls through to loadLocusFromDAO.
     */
    private Flowable<LocusResponse> loadLocusFromNet(final ShowLocusCallback callback) {
        String timeQuery = QueryUtils.getTimeQuery(
                DateUtils.getStampOfDayBegin(mAmount.getDate()),
                DateUtils.getStampApartDays(mAmount.getDate(), 1)
        );
        // mAmount is read here while the chain is built, not when it runs, unlike
        // loadLocusFromDAO, which reads it inside its consumer.
        return mNetApi.queryLocus(mVendor, mAmount.getDevice_id(), mOpenId, mAmount.getAmount(), mAccessToken, timeQuery)
                .doOnNext(new Consumer<LocusResponse>() {
                    @Override
                    public void accept(LocusResponse locusResponse) throws Exception {
                        // Cleared before refilling so the list holds only this response's points.
                        currentLocusList.clear();
                        if (locusResponse != null) {
                            for (Locus locus : locusResponse.getLocations()) {
                                //手动加上Device_id字段
                                locus.setDevice_id(mAmount.getDevice_id());
                                currentLocusList.add(locus);
                            }
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends LocusResponse>>() {
                    @Override
                    public Publisher<? extends LocusResponse> apply(Throwable e) throws Exception {
                        // Only these four error types reach the callback; any other error is
                        // swallowed by the empty return without a message.
                        if (e instanceof UnknownHostException) {
                            callback.onNetWorkError(R.string.module_location_unknown_host);
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onNetWorkError(R.string.module_location_socket_timeout);
                        } else if (e instanceof ConnectException) {
                            callback.onNetWorkError(R.string.module_location_connect_error);
                        } else if (e instanceof HttpException) {//服务器错误
                            callback.onNetWorkError(R.string.ser_error);
                        }
                        // Completing empty instead of failing lets concat move on to the local
                        // database.
                        return Flowable.empty();
                    }
                });
    }

    /**
     * @param date   为null时不带查询条件
     * @param sortby 与date一起组成查询条件
     */
    void loadLocusList(String date, String sortby, final LoadLocusCallback callback) {
        // Reset before the request so a failed or empty reload leaves an empty list rather than
        // the previous one.
        mTotalAmountList.clear();//clear local date list
        // A null date sends no id query; otherwise date and sortby are combined into it.
        mNetApi.queryAmounts(mVendor, mImei, mOpenId, mAccessToken, date == null ? null : QueryUtils.getIdQuery(date, sortby))
                .compose(mLifecycleProvider.<AmountListResponse>bindToLifecycle())
                .flatMap(new Function<AmountListResponse, Publisher<Amount>>() {
                    @Override
                    public Publisher<Amount> apply(AmountListResponse response) throws Exception {
                        // Splits each response's daily list into single Amount items so each can
                        // be stamped and stored.
                        return Flowable.fromIterable(response.getDaily());
                    }
                }).doOnNext(new Consumer<Amount>() {
            @Override
            public void accept(final Amount amount) throws Exception {
                // Stamped with the IMEI before saving; insertOrReplace overwrites any stored row
                // with the same key.
                amount.setDevice_id(mImei);
                mAmountDao.insertOrReplace(amount);
            }
        }).toList().map(new Function<List<Amount>, AmountListResponse>() {
            @Override
            public AmountListResponse apply(final List<Amount> amounts) throws Exception {
                // Gathers the amounts from every emitted response into one response with code 0,
                // so the subscriber sees a single result.
                final AmountListResponse response = new AmountListResponse();
                response.setCode(0);
                response.setDaily(amounts);
                return response;
            }
        }).toFlowable()
                .compose(RxHelper.<AmountListResponse>io_main())
                .subscribe(new RxSubscriber<AmountListResponse>() {
                    @Override
                    public void onNormal(AmountListResponse response) {
                        // Both branches report success; only a non-empty list is added to
                        // mTotalAmountList.
                        if (response.getDaily().size() == 0)
                            callback.onSuccess();
                        else {
                            updateData(response.getDaily());
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onAbnormal(AmountListResponse response) {
                        super.onAbnormal(response);
                        callback.onNetWorkError(R.string.no_network);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An unknown host maps to no_network; any other error goes only to the
                        // base handler, and the callback is not called.
                        if (e instanceof UnknownHostException) {
                            callback.onNetWorkError(R.string.no_network);
                        } else {
                            super.onError(e);
                        }
                    }
                });

    }



    /**
     * Deletes server records for the given id and, on success, clears the loaded points before
     * calling back. Both the stored mVendor and the vendor argument are sent. Errors other than
     * the four mapped exceptions produce no callback. This request is not bound to the fragment
     * lifecycle, unlike the loads.
     */
    public void deleteHistorical(String device_id, String vendor, String id, final LoadLocusCallback callback) {
        mNetApi.deleteHistorical(mVendor, device_id, vendor, mAccessToken, id).compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {

                    @Override
                    public void onNormal(BaseResponse response) {
                        LogUtil.i("deleteHistorical", "onNormal:" + response.getMsg());
                        currentLocusList.clear();
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("deleteHistorical", "onError:" + e.getMessage());
                        if (e instanceof UnknownHostException) {
                            callback.onNetWorkError(R.string.module_location_unknown_host);
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onNetWorkError(R.string.module_location_socket_timeout);
                        } else if (e instanceof ConnectException) {
                            callback.onNetWorkError(R.string.module_location_connect_error);
                        } else if (e instanceof HttpException) {//服务器错误
                            callback.onNetWorkError(R.string.ser_error);
                        }
                    }
                });
    }

    /**
     * Must be called before loadLocus; the Amount's date, device id and count drive both of its
     * sources.
     */
    void setAmount(Amount amount) {
        mAmount = amount;
    }

    public Amount getmAmount() {
        return mAmount;
    }

    /**
     * 先请求网络，网络没有结果时再读取本地数据库，取第一个结果显示。
     */
    void loadLocus(final ShowLocusCallback callback) {
        // Cancels a previous loadLocus that is still in flight so its late result cannot overwrite
        // the newer day's points.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // concat subscribes to the database source only after the network one completes, and
        // firstOrError takes the first item, so a network response wins whatever its code. If both
        // complete empty, the Single fails with NoSuchElementException and goes to onError.
        Flowable.concat(loadLocusFromNet(callback), loadLocusFromDAO())
                .compose(mLifecycleProvider.<LocusResponse>bindToLifecycle())
                .compose(RxHelper.<LocusResponse>io_main())
                .firstOrError()
                .subscribe(new RxSingleSubscriber<LocusResponse>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Stores this subscriber, which is the Disposable, as soon as it starts,
                        // so the next loadLocus can cancel it.
                        disposable = this;
                    }

                    @Override
                    public void onNormal(LocusResponse locusResponse) {
                        // Replaces the list reference with the response's list; for a network
                        // result this holds the same points that doOnNext already copied.
                        currentLocusList = locusResponse.getLocations();
                        callback.onSuccess(locusResponse.getLocations());
                    }

                    @Override
                    public void onAbnormal(LocusResponse locusResponse) {
                        super.onAbnormal(locusResponse);
                        callback.onFailed();
                        Log.e("LocusError", "获取轨迹失败" + locusResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also reached when neither source produced an item; apart from the base
                        // handler, this only logs, and the callback gets neither onFailed nor a
                        // result.
                        super.onError(e);
                        Log.e("LocusError", "获取轨迹失败" + e.getMessage() + e.getClass().getSimpleName());
                    }
                });
    }

    /**
     * Uploads a JSON payload for the IMEI; success and error handling match deleteHistorical,
     * including its log tag, but currentLocusList is left untouched.
     */
    public void reportLoucs(String json, final LoadLocusCallback callback) {
        mNetApi.reportLocusLocations(mImei, mAccessToken, mOpenId, json).compose(RxHelper.<BaseResponse>io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {

                    @Override
                    public void onNormal(BaseResponse response) {
                        LogUtil.i("deleteHistorical", "onNormal:" + response.getMsg());
                        callback.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("deleteHistorical", "onError:" + e.getMessage());
                        if (e instanceof UnknownHostException) {
                            callback.onNetWorkError(R.string.module_location_unknown_host);
                        } else if (e instanceof SocketTimeoutException) {
                            callback.onNetWorkError(R.string.module_location_socket_timeout);
                        } else if (e instanceof ConnectException) {
                            callback.onNetWorkError(R.string.module_location_connect_error);
                        } else if (e instanceof HttpException) {//服务器错误
                            callback.onNetWorkError(R.string.ser_error);
                        }
                    }
                });
    }

    /**
     * Linear search that returns the first Amount whose date equals the argument, or null when
     * none matches or the list is empty.
     */
    public Amount queryAmountByDate(String date) {
        for (Amount amount : mTotalAmountList)
            if (amount.getDate().equals(date))
                return amount;
        return null;
    }

    /**
     * 查询未解析的数量
     */
    void queryUnparsedLocationCount(String date, final QueryUnparsedCountCallback callback) {
        // Asks the server how many points in the day window are still unparsed; an abnormal
        // response yields the fixed message "查询失败".
        String timeQuery = QueryUtils.getTimeQuery(
                DateUtils.getStampOfDayBegin(date),
                DateUtils.getStampApartDays(date, 1)
        );
        mNetApi.queryUnparsedLocationCount(mImei, mOpenId, mAccessToken, timeQuery)
                .compose(mLifecycleProvider.<UnparsedLocationCountResponse>bindToLifecycle())
                .compose(RxHelper.<UnparsedLocationCountResponse>io_main())
                .subscribe(new RxSubscriber<UnparsedLocationCountResponse>() {
                    @Override
                    public void onNormal(UnparsedLocationCountResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onAbnormal(UnparsedLocationCountResponse response) {
                        super.onAbnormal(response);
                        callback.onError("查询失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e.getMessage());
                    }
                });
    }

    /**
     * 解析location
     *
     * @param date     时间
     * @param callback 解析结果
     */
    void parseLocation(String date, final ParseLocationCallback callback) {
        // Asks the server to parse the points in the same day window; unlike the count query, an
        // abnormal response passes on its own message when it has one.
        String timeQuery = QueryUtils.getTimeQuery(
                DateUtils.getStampOfDayBegin(date),
                DateUtils.getStampApartDays(date, 1)
        );
        mNetApi.parseLocation(mImei, mOpenId, mAccessToken, timeQuery)
                .compose(mLifecycleProvider.<ParseLocationResponse>bindToLifecycle())
                .compose(RxHelper.<ParseLocationResponse>io_main())
                .subscribe(new RxSubscriber<ParseLocationResponse>() {
                    @Override
                    public void onNormal(ParseLocationResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onAbnormal(ParseLocationResponse response) {
                        super.onAbnormal(response);
                        // Falls back to "解析失败" when the response or its message is null.
                        callback.onError(response != null && response.getMessage() != null ? response.getMessage() : "解析失败");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e.getMessage());
                    }
                });

    }


    public void clearLocus() {
        if (currentLocusList != null)
            currentLocusList.clear();
    }

    /**
     * Callbacks for loadLocus; onNetWorkError receives a string resource id rather than an error
     * code.
     */
    interface ShowLocusCallback {
        void onSuccess(List<Locus> locusList);

        void onNetWorkError(int no_network);

        void onFailed();
    }

    /**
     * Callbacks shared by loadLocusList, deleteHistorical and reportLoucs; errors arrive as string
     * resource ids.
     */
    interface LoadLocusCallback {
        void onNetWorkError(int no_network);

        void onSuccess();
    }

    interface QueryUnparsedCountCallback {
        void onSuccess(UnparsedLocationCountResponse response);

        void onError(String errMsg);
    }

    interface ParseLocationCallback {
        void onSuccess(ParseLocationResponse response);

        void onError(String errMsg);
    }

    /**
     * Returns the field itself, so later loadLocusList calls clear and refill the same list the
     * caller holds.
     */
    List<Amount> getTotalAmountList() {
        LogUtil.i("updateData","mTotalAmountList.size:"+ mTotalAmountList.size());
        return mTotalAmountList;
    }

    /**
     * Dates of the loaded amounts, in the same order as getTotalAmountList.
     */
    List<String> getAmcountDates() {
        List<String> list = new ArrayList<>();
        for (Amount amount : mTotalAmountList) {
            list.add(amount.getDate());
        }
        return list;
    }

    public List<Locus> getCurrentLocusList() {
        return currentLocusList;
    }
}
