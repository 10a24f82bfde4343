/*
 * Shows one day's track of location points in a view and fills in missing addresses through the
 * Baidu reverse geocoder. A load first asks the model whether the selected date still has unparsed
 * locations: it starts or waits on server-side parsing, or else loads the day's points. It then
 * sorts them newest first, shows them, and geocodes the points with an empty address one at a
 * time. loadLocus and onGetReverseGeoCodeResult share currentGeoPoints, currentLocesIndex and two
 * flags, so at most one reverse-geocode request is issued by this chain at a time.
 */
package com.dorrelix.location.function.track;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.bean.ReportBean;
import com.dorrelix.location.retrofit.response.ParseLocationResponse;
import com.dorrelix.location.retrofit.response.UnparsedLocationCountResponse;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.MapAddressDescUtils;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

final class ShowLocusPresenter implements ShowLocusContract.Presenter, OnGetGeoCoderResultListener {

    /**
     * Holds the user whose openid deleteHistorical sends. It is set by member injection after
     * construction, so it is still null inside the constructor.
     */
    @Inject
    DataCache cache;
    private ShowLocusContract.View mLocusView;
    private ShowLocusModel mLocusModel;
    /**
     * Replaced by each successful load. getLocusList returns this same list, so an address written
     * into one of its Locus objects shows up on the view's next refreshData.
     */
    private List<Locus> locusList = new ArrayList<>();
    private List<Locus> needParseList = new ArrayList<>();
    private Set<Locus> locusesReportList = new LinkedHashSet<>();
    private GeoCoder geocodeSearch;
    /**
     * The batch being geocoded and the position of the point whose answer is awaited; the index
     * only moves forward and is reset to 0 for each new batch.
     */
    List<Locus> currentGeoPoints;
    int currentLocesIndex = 0;
    /**
     * geoRequestPending holds what the last reverseGeoCode call returned until its answer arrives.
     * discardNextResult marks that this answer belongs to a batch that has since been replaced.
     */
    private boolean geoRequestPending = false;
    private boolean discardNextResult = false;


    @Inject
    ShowLocusPresenter(ShowLocusContract.View locusView, ShowLocusModel locusModel) {
        this.mLocusView = locusView;
        this.mLocusModel = locusModel;
        // One geocoder per presenter, with this presenter as the listener for both forward and
        // reverse results.
        geocodeSearch = GeoCoder.newInstance();
        geocodeSearch.setOnGetGeoCodeResultListener(this);
    }

    @Inject
    void setupListener() {
        mLocusView.setPresenter(this);
    }


    @Override
    public void setAmount(Amount amount) {
        mLocusModel.setAmount(amount);
    }

    @Override
    public Amount getAmount() {
        return mLocusModel.getmAmount();
    }

    @Override
    public List<Locus> getLocusList() {
        return locusList;
    }

    @Override
    public void loadLocusList() {
        // On success the flow continues with the parse check for the selected date; a network
        // error shows the no-network state.
        mLocusModel.loadLocusList(null, null, new ShowLocusModel.LoadLocusCallback() {
            @Override
            public void onSuccess() {
                checkParseAndProceed();
            }

            @Override
            public void onNetWorkError(int code) {
                mLocusView.showNoNet();
            }
        });
    }

    @Override
    public void checkParseAndProceed() {
        // The date is read once and captured, so the parse request uses the same date as the count
        // query even if the selection changes meanwhile.
        final String date = mLocusView.getSelectDate();
        mLocusModel.queryUnparsedLocationCount(date, new ShowLocusModel.QueryUnparsedCountCallback() {
            @Override
            public void onSuccess(UnparsedLocationCountResponse response) {
                // "parsing" only shows the parsing indicator. "unparsed" with a positive count
                // requests a parse. Any other case loads the day; for example, "unparsed" with
                // count 0 goes to loadSelectedDayLocus.
                if ("parsing".equals(response.getParseStatus())) {
                    mLocusView.showParsingLoading();
                } else if ("unparsed".equals(response.getParseStatus()) && response.getCount() > 0) {
                    mLocusModel.parseLocation(date, new ShowLocusModel.ParseLocationCallback() {
                        @Override
                        public void onSuccess(ParseLocationResponse response) {
                            // After the parse request succeeds, only the parsing indicator is
                            // shown and the day's points are not loaded here.
                            mLocusView.showParsingLoading();
                        }

                        @Override
                        public void onError(String msg) {
                            // A null message becomes an empty string in the toast. After the
                            // toast, whatever points exist are loaded anyway.
                            ToastUtil.toastShort(MyApplication.getContext(),
                                MyApplication.getContext().getString(R.string.module_location_parse_fail,
                                    msg == null ? "" : msg));
                            loadSelectedDayLocus();
                        }
                    });
                } else {
                    loadSelectedDayLocus();
                }
            }

            @Override
            public void onError(String msg) {
                // A failed count query does not block the screen; the day is loaded directly.
                loadSelectedDayLocus();
            }
        });
    }

    private void loadSelectedDayLocus() {
        // A date not listed in the model's amount dates shows the no-locus state without a
        // request.
        if (mLocusModel.getAmcountDates().contains(mLocusView.getSelectDate())) {
            loadLocus();
        } else {
            mLocusView.showNoLocus();
        }
    }

    @Override
    public void deleteHistorical(String imei, List<String> ids) {
        Gson gson = new Gson();
        // The ids become a JSON array string, e.g. ["12","15"]. On success the view is only
        // refreshed and locusList is not changed here.
        String jstr = gson.toJson(ids);
        mLocusModel.deleteHistorical(imei, cache.getUser().getOpenid(), jstr, new ShowLocusModel.LoadLocusCallback() {
            @Override
            public void onSuccess() {
                mLocusView.refreshData();
            }

            @Override
            public void onNetWorkError(int code) {
                mLocusView.showNoNet();
            }
        });
    }

    @Override
    public void setImei(String imei) {
        mLocusModel.setmImei(imei);
    }

    @Override
    public List<Amount> getAmountList() {
        return mLocusModel.getTotalAmountList();
    }

    @Override
    public void reportLocusLocations(String jstr) {

        mLocusModel.reportLoucs(jstr, new ShowLocusModel.LoadLocusCallback() {
            @Override
            public void onSuccess() {
                // The pending report set is emptied only after the server accepts the report; on
                // failure it is kept.
                locusesReportList.clear();
                Log.d("Report", "回传定位数据成功");
            }

            @Override
            public void onNetWorkError(int code) {
                Log.d("Report", "回传定位数据失败");
            }
        });
    }

    @Override
    public List<String> getLoucsDates() {
        return mLocusModel.getAmcountDates();
    }

    @Override
    public void loadLocus() {
        mLocusView.showLoading();
        // loadLocus takes no date, so the model's current amount is switched to the selected
        // date's entry first.
        mLocusModel.setAmount(mLocusModel.queryAmountByDate(mLocusView.getSelectDate()));
        mLocusModel.loadLocus(new ShowLocusModel.ShowLocusCallback() {
            @Override
            public void onSuccess(List<Locus> list) {
                List<Locus> filterList = new ArrayList<>();
                List<Locus> newList = sortData(list);
                // The list is sorted in place and becomes locusList. The view is redrawn before
                // geocoding, so the points appear at once and their addresses fill in as answers
                // arrive.
                locusList = newList;
                mLocusView.refreshData();
                mLocusView.hideLoading();
                filterList = filterLocusPoint(locusList);
                // If every point already has an address, no geocoding starts.
                if (filterList.size() == 0) {
                    return;
                }
                currentLocesIndex = 0;
                // While a request from an earlier batch is still awaited, no second request is
                // issued. The new batch is stored and the stale answer is flagged, so the callback
                // drops it and starts this batch at index 0.
                if (geoRequestPending) {
                    discardNextResult = true;
                    currentGeoPoints = filterList;
                } else {
                    geoPoint(filterList);
                }
            }

            @Override
            public void onNetWorkError(int code) {
                mLocusView.showNoNet();
                mLocusView.hideLoading();
            }

            @Override
            public void onFailed() {
                mLocusView.hideLoading();
            }
        });
    }

    private void reportLocus() {
        if (locusesReportList.size() == 0) {
            return;
        }
        List<ReportBean> reportList = new ArrayList<>();
        for (Locus locus : locusesReportList) {
            reportList.add(new ReportBean(locus.getId(), locus.getAddress()));
        }
        Gson gson = new Gson();
        String jstr = gson.toJson(reportList);
        reportLocusLocations(jstr);
    }

    private void setLocusAddress(Locus loc) {
        for (Locus locus : locusList) {
            if (locus.getId() == loc.getId()) {
                locus.setAddress(loc.getAddress());
                break;
            }
        }
        mLocusView.refreshData();
    }

    // Reverse-geocodes one point at a time; the result callback advances the index and calls this again.
    private void geoPoint(List<Locus> geoPoints) {
        // The list is stored before the guard so that the callback keeps working on this batch.
        currentGeoPoints = geoPoints;
        // An index past the end ends the chain. For example, with 3 points it stops once the index
        // reaches 3.
        if (geocodeSearch == null || currentGeoPoints == null
            || currentGeoPoints.size() == 0 || currentLocesIndex >= currentGeoPoints.size()) {
            return;
        }
        Locus currentLocus = currentGeoPoints.get(currentLocesIndex);
        ReverseGeoCodeOption currentGeoCodeOption = new ReverseGeoCodeOption().
            location(new LatLng(currentLocus.getLat(), currentLocus.getLon()));
        // The boolean returned by reverseGeoCode is what loadLocus checks before starting another
        // batch.
        geoRequestPending = geocodeSearch.reverseGeoCode(currentGeoCodeOption);
    }

    /**
     * Returns a new list of the points whose address is empty, in their sorted order. Null or
     * empty input gives an empty list.
     */
    private List<Locus> filterLocusPoint(List<Locus> locuses) {
        List<Locus> filterLocuses = new ArrayList<>();
        if (locuses == null || locuses.size() == 0) {
            return filterLocuses;
        }
        for (Locus locus : locuses) {
            if (locus.getAddress().equals("")) {
                filterLocuses.add(locus);
            }
        }
        return filterLocuses;
    }

    private List<Locus> sortData(List<Locus> locuses) {
        // Sorts in place, newest stamp first. For stamps 100 and 200, compare returns 200 - 100 =
        // 100, which is positive, so the 200 point comes first.
        Collections.sort(locuses, new Comparator<Locus>() {
            @Override
            public int compare(Locus o1, Locus o2) {
                Long dis = o2.getStamp() - o1.getStamp();
                return dis.intValue();
            }
        });
        return locuses;
    }

    @Override public void clearDataAndRefresh() {
        mLocusModel.clearLocus();
        mLocusView.refreshData();
    }

    @Override public void start() {

    }


    /**
     * Only reverse geocoding is requested, so forward results are ignored; the method exists to
     * satisfy the listener interface.
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A missing or failed result leaves the point without an address and moves on to the
        // next point of this batch.
        geoRequestPending = false;
        // This answer belongs to a replaced batch. loadLocus already reset the index and stored
        // the new batch, so geocoding restarts at its first point.
        if (discardNextResult) {
            discardNextResult = false;
            geoPoint(currentGeoPoints);
            return;
        }
        // Ignores an answer arriving after the batch has been fully walked.
        if (currentGeoPoints == null || currentLocesIndex >= currentGeoPoints.size()) {
            return;
        }
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error !=
            SearchResult.ERRORNO.NO_ERROR) {
            currentLocesIndex += 1;
            geoPoint(currentGeoPoints);
            return;
        }
        // Because only one request is awaited at a time, the index still points at the point this
        // answer belongs to.
        Locus currentLocus = currentGeoPoints.get(currentLocesIndex);
        String address = MapAddressDescUtils.getAddress(reverseGeoCodeResult.getAddress(),
            reverseGeoCodeResult.getAddressDetail().province,
            reverseGeoCodeResult.getAddressDetail().city,
            reverseGeoCodeResult.getAddressDetail().district,
            reverseGeoCodeResult.getSematicDescription());
        // This Locus object is also an element of locusList, so the redraw shows the new address.
        currentLocus.setAddress(address);
        mLocusView.refreshData();
        // Advancing before the next call keeps the one-request-at-a-time order; the last point's
        // answer moves the index to the size and ends the chain.
        currentLocesIndex += 1;
        geoPoint(currentGeoPoints);
    }
}
