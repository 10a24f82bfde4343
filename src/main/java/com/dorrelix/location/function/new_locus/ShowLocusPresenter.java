/*
 * Shows a chosen day's track points and fills in missing addresses. loadLocusList fetches the
 * dates through the model, and loadLocus fetches that day's points. filterNeedGeoLocus keeps every
 * point in locusList for display and sends one Baidu reverse-geocode request per point without an
 * address. onGetReverseGeoCodeResult writes each returned address into the matching point in place
 * and queues that point in locusesReportList. When pendingGeocodes reaches zero, it uploads the
 * queued addresses as JSON and refreshes the view. The counter and the three lists are shared by
 * the load path and the geocoder callbacks, so each load resets them.
 */
package com.dorrelix.location.function.new_locus;

import android.content.Context;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorrelix.location.bean.Amount;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.bean.ReportBean;
import com.google.gson.Gson;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MapAddressDescUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 显示轨迹的Presenter实现
 */

final class ShowLocusPresenter implements ShowLocusContract.Presenter, OnGetGeoCoderResultListener {

  /**
   * Its listener is always this presenter; it is replaced by a fresh instance when a load starts
   * while requests are still outstanding.
   */
  private GeoCoder geocodeSearch;
  private ShowLocusContract.View mLocusView;
  private ShowLocusModel mLocusModel;

  @Inject
  DataCache cache;
  //供界面显示的已有地址的轨迹点
  private List<Locus> locusList = new ArrayList<>();
  //等待解析的去查询
  private List<Locus> needParseList = new ArrayList<>();
  // Reverse-geocode requests sent for the current load that have not returned yet.
  private int pendingGeocodes;
  //等待解析完成之后回传存储的
  private List<Locus> locusesReportList = new ArrayList<>();

  @Inject
  ShowLocusPresenter(ShowLocusContract.View mLocusView,
                     ShowLocusModel mLocusModel) {
    this.mLocusView = mLocusView;
    this.mLocusModel = mLocusModel;
    // Results of every reverse-geocode request arrive in onGetReverseGeoCodeResult of this
    // presenter.
    geocodeSearch = GeoCoder.newInstance();
    geocodeSearch.setOnGetGeoCodeResultListener(this);
  }

  /**
   * Runs after construction and after the cache field is set, handing this presenter to the view.
   */
  @Inject
  void setupListener() {
    mLocusView.setPresenter(this);
  }

  @Override
  public void start() {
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
  public void filterNeedGeoLocus(Context mContext, List<Locus> locusList) {
    // After an all-addressed load this field refers to the caller's list, so this clear empties
    // that list.
    this.locusList.clear();
    this.needParseList.clear();
    if (pendingGeocodes > 0) {
      // Results still due for the earlier load must not count toward this one.
      geocodeSearch.destroy();
      geocodeSearch = GeoCoder.newInstance();
      geocodeSearch.setOnGetGeoCodeResultListener(this);
    }
    // Zero is correct here because the old geocoder's results can no longer arrive.
    pendingGeocodes = 0;
    // A null or empty input refreshes the view with an empty list and starts no geocoding.
    if (locusList == null || locusList.size() == 0) {
      mLocusView.refreshData();
      return;
    }
    //是否有未解析的经纬点
    boolean hasNoParsePoint = false;
    for (Locus locus : locusList) {
      if (locus.getAddress() == null || locus.getAddress().equals("")) {
        hasNoParsePoint = true;
        break;
      }
    }

    // Example: points A (has address), B and C (none) give locusList [A, B, C] and needParseList
    // [B, C], holding the same objects, so setting B's address later also updates the displayed
    // entry.
    if (hasNoParsePoint) {
      //有未解析的数据
      for (int i = 0; i < locusList.size(); i++) {
        if (locusList.get(i).getAddress() != null && !locusList.get(i).getAddress().equals("")) {
          //当前点有解析点 直接放入结果
          LogUtil.d("Glocation", "当前经纬点有地址数据========>");
          LogUtil.d("Glocation", "总的经纬点列表为空========>加入数据点" + locusList.get(i).toString());
          this.locusList.add(locusList.get(i));
        } else {
          //当前点无解析点 加入未解析列表
          LogUtil.d("Glocation", "当前经纬点没有地址数据 加入待解析列表========>");
          this.needParseList.add(locusList.get(i));
          this.locusList.add(locusList.get(i));
        }
      }

      if (needParseList.size() != 0) {
        LogUtil.d("Glocation", "循环解析没有经纬点的坐标");
        for (Locus l: needParseList) {
          // reverseGeoCode reports whether the request was accepted; only accepted requests are
          // counted, so a refused one cannot hold back the final refresh.
          if (geocodeSearch.reverseGeoCode(new ReverseGeoCodeOption()
              .location(new LatLng(l.getLat(), l.getLon())))) {
            pendingGeocodes++;
          }
          LogUtil.d("Glocation", "开始调用高德解析："+l.toString());
        }
        // With no accepted request no callback will come, so the view refreshes now and no report
        // is sent.
        if (pendingGeocodes == 0) {
          mLocusView.refreshData();
        }
      }
    } else {
      //直接刷新就好了
      this.locusList = locusList;
      mLocusView.refreshData();
    }
  }

  @Override
  public void loadLocusList() {
    mLocusModel.loadLocusList(null, null, new ShowLocusModel.LoadLocusCallback() {
      @Override
      public void onSuccess() {
        //如果有日期拿去拿轨迹点 没有提示
        if (mLocusModel.getAmcountDates().contains(mLocusView.getSelectDate())) {
          loadLocus();
        } else {
          mLocusView.showNoLocus();
        }
      }

      @Override
      public void onNetWorkError(int code) {
        mLocusView.showNoNet();
      }
    });
  }

  @Override
  public void deleteHistorical(String deviceId, List<String> delDate) {
    // The dates are sent as one JSON array string, e.g. two dates become a two-element array,
    // together with the cached user's openid.
    Gson gson = new Gson();
    String jsonList = gson.toJson(delDate);
    String openId = cache.getUser().getOpenid();
    mLocusModel.deleteHistorical(deviceId, openId, jsonList, new ShowLocusModel.LoadLocusCallback() {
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
  public void setImei(String imeiString) {
    mLocusModel.setmImei(imeiString);
  }

  @Override
  public List<Amount> getAmountList() {
    return mLocusModel.getTotalAmountList();
  }

  @Override
  public void reportLocusLocations(String json) {
    mLocusModel.reportLoucs(json, new ShowLocusModel.LoadLocusCallback() {
      @Override
      public void onSuccess() {
        // Cleared only on success; after a failed upload the points stay queued and are sent again
        // with the next report.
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
    // The model's amount is switched to the selected date's entry before its points are fetched.
    mLocusModel.setAmount(mLocusModel.queryAmountByDate(mLocusView.getSelectDate()));
    mLocusModel.loadLocus(new ShowLocusModel.ShowLocusCallback() {
      @Override
      public void onSuccess(List<Locus> list) {
        //把经纬度转成地址描述
        filterNeedGeoLocus(MyApplication.getContext(), list);
        // Hidden right after geocoding starts, so addresses may still arrive after the loading
        // indicator is gone.
        mLocusView.hideLoading();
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

  @Override
  public void clearDataAndRefresh() {
    mLocusModel.clearLocus();
    mLocusView.refreshData();
  }

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    // Decremented for every returned request, failed or not, so the count still reaches zero.
    pendingGeocodes--;
    if (result != null && result.getLocation() != null) {
      if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        LogUtil.d("Glocation", "最终解析点：" + result.getAddress());
        for (int i=0; i<needParseList.size(); i++) {
          LogUtil.d("Glocation", "当前解析点：" + needParseList.get(i).toString());
          LogUtil.d("Glocation", "高德回传解析点：" + result.getLocation());
          // The point is matched by exact equality of the returned latitude and longitude with its
          // stored values; the first match wins, and if none matches nothing is updated or
          // reported.
          if (result.getLocation().latitude == needParseList.get(i).getLat()
              && result.getLocation().longitude == needParseList.get(i).getLon()) {
            // The address text is built from the formatted address, province, city, district and
            // semantic description.
            String address = MapAddressDescUtils.getAddress(result.getAddress(),
                result.getAddressDetail().province,
                result.getAddressDetail().city,
                result.getAddressDetail().district,
                result.getSematicDescription());
            needParseList.get(i).setAddress(address);
            locusesReportList.add(needParseList.get(i));
            // Removing the point lets a second point with the same coordinates be matched by a
            // later result; the loop stops because the list has changed.
            needParseList.remove(needParseList.get(i));
            break;
          }
        }
      }
    } else {
      // Reached when the result or its location is null; the point keeps no address.
      LogUtil.d("XParseGlocation", "开始调用高德解析失败 错误码：" + (result == null ? null : result.error));
    }

    // The report and the refresh happen once every request of the current load has returned.
    if (pendingGeocodes == 0) {
      //组装reportBean
      List<ReportBean> finalReportJsonList = new ArrayList<>();
      for (int i = 0; i < locusesReportList.size(); i++) {
        // Each resolved point is reported as its id paired with its new address.
        ReportBean reportBean = new ReportBean(locusesReportList.get(i).getId(), locusesReportList.get(i).getAddress());
        finalReportJsonList.add(reportBean);
      }
      //转成json
      Gson gson = new Gson();
      String needReportStringJson = gson.toJson(finalReportJsonList);
      //回传给服务器
      reportLocusLocations(needReportStringJson);

      for (Locus l : locusList) {
        LogUtil.d("XParseGlocation", "最终解析点：" + l.toString());
      }
      LogUtil.d("XParseGlocation", "locusList总数："+locusList.size());
      mLocusView.refreshData();
    }
  }
}
