/*
 * Lets the user pick a place by typing into a search box. Each text change sends a keyword request
 * to Baidu's suggestion search, and every result that has coordinates becomes a HistoryRemark row
 * in queryMarkList, which HistoryRemarkAdapter displays. When the box is empty, the list shows the
 * current user's saved rows from the greenDAO table instead, matched on openid. Tapping a row
 * saves it unless the same address and coordinates are already stored, then returns it to the
 * caller as the "search_address" extra with RESULT_OK.
 */
package com.dorrelix.location.function.school_guardian.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dorrelix.location.R;
import com.dorrelix.location.customview.SearchLineDecoration;
import com.dorrelix.location.function.school_guardian.adapter.HistoryRemarkAdapter;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.dao.HistoryRemark;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.HistoryRemarkDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EditSearchActivity extends BaseActivity implements EditSearchContract.IBaseView, OnGetGeoCoderResultListener, HistoryRemarkAdapter.OnRemarkItemClick, OnGetSuggestionResultListener, TextWatcher {

    @BindView(R.id.rl_search_header)
    LinearLayout llSearchHeader;
    @BindView(R.id.search_bar_ll)
    LinearLayout llSearch;
    @BindView(R.id.recy_history)
    RecyclerView recyHistory;
    @BindView(R.id.iv_clear_all_remark)
    ImageView clearRemark;
    @BindView(R.id.tv_cancel_search)
    TextView cancelTv;
    @BindView(R.id.cet_search_address)
    ClearEditText clearEditText;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;
    /**
     * The row last tapped; it is both written to history and sent back in the result intent.
     */
    private HistoryRemark selectedMark;
    private GeoCoder geocodeSearch;
    private InputMethodManager imm;
    private List<HistoryRemark> historyRecords;
    private PoiSearch poiSearch;
    private List<HistoryRemark> queryMarkList;
    private HistoryRemarkAdapter historyRemarkAdapter;
    private SuggestionSearchOption inputtipsQuery;
    private SuggestionSearch adInputTips;
    private HistoryRemarkDao historyRemarkDao;
    private UserInfo userInfo;
    /**
     * Holds the trimmed search text after each edit; onCreate first fills it from the "search_ad"
     * extra.
     */
    private String queryStr = "";


    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNotitlbar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historyremark_llayout);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.c_4d000000));
        ButterKnife.bind(this);
        // Injection must come before the next lines, which read greenDaoManager and dataCache;
        // both fields stay null until inject() runs.
        DaggerEditSearchComponent.builder().appComponent(MyApplication.getAppComponent()).build().inject(this);
        historyRemarkDao = greenDaoManager.getSession().getHistoryRemarkDao();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        userInfo = dataCache.getUser();
        queryMarkList = new ArrayList<>();
        geocodeSearch = GeoCoder.newInstance();
        // 注册监听
        geocodeSearch.setOnGetGeoCodeResultListener(this);
        queryStr = getIntent().getStringExtra("search_ad");
        historyRemarkAdapter = new HistoryRemarkAdapter(EditSearchActivity.this, queryMarkList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyHistory.setLayoutManager(linearLayoutManager);
        recyHistory.setAdapter(historyRemarkAdapter);
        recyHistory.addItemDecoration(new SearchLineDecoration(this, R.color.c_eaeaea, 1));
        // 初始化poi检索查询
        inputtipsQuery = new SuggestionSearchOption().city("全国");
        adInputTips = SuggestionSearch.newInstance();
        // 注册监听
        adInputTips.setOnGetSuggestionResultListener(this);
        historyRemarkAdapter.setOnRemarkItemClick(this);
        // The watcher is registered before setText, so the prefilled text itself passes through
        // onTextChanged and afterTextChanged.
        clearEditText.addTextChangedListener(this);
        clearEditText.setText(queryStr);
        clearEditText.setSelection(queryStr.length());
        llSearchHeader.setVisibility(View.GONE);
        // Without a prefill the saved history is shown. Otherwise the text is read back trimmed
        // from the box, so a prefill of only spaces, such as "  ", counts as empty and simply
        // empties the list.
        if (queryStr == null || "".equals(queryStr)) {
            showHistoryList();
        } else {
            queryStr = clearEditText.getText().toString().trim();
            if (queryStr.equals("") || queryStr.length() == 0) {
                queryMarkList.clear();
                historyRemarkAdapter.clear();
                llSearchHeader.setVisibility(View.GONE);
                recyHistory.setVisibility(View.VISIBLE);
            } else {
                doQuery(queryStr);
                tvEmpty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the current user's saved rows. When there are none, the empty hint shows and
     * queryMarkList keeps whatever it held. When rows exist, they replace the list's contents and
     * the header row becomes visible.
     */
    private void showHistoryList() {
        //历史记录为空的情况处理
        historyRecords = historyRemarkDao.queryBuilder().where(HistoryRemarkDao.Properties.UserId.eq(userInfo.getOpenid())).list();
        if (historyRecords == null || historyRecords.size() == 0) {
            llSearchHeader.setVisibility(View.GONE);
            recyHistory.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            // Clears first, since this is also called each time the search box becomes empty.
            queryMarkList.clear();
            queryMarkList.addAll(historyRecords);
            historyRemarkAdapter.refresh(queryMarkList);
            llSearchHeader.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        recyHistory.setVisibility(View.VISIBLE);
        historyRemarkAdapter.refresh(queryMarkList);
    }


    /**
     * 选择item
     *
     * @param position
     */
    @Override
    public void remarkItemClick(int position) {
        // position indexes queryMarkList, so it must match the rows the adapter is currently
        // showing.
        selectedMark = queryMarkList.get(position);
        //搜索到地址名称,查看历史记录是否保存
        historyRecords = historyRemarkDao.queryBuilder().where(HistoryRemarkDao.Properties.UserId.eq(userInfo.getOpenid())).list();
        HistoryRemark history = null;
        // With no saved history, the tapped row is inserted straight away without a duplicate
        // query.
        if (historyRecords == null || historyRecords.isEmpty()) { //历史记录为空
            history = null;
            //插入一条记录
            historyRemarkDao.insertOrReplace(selectedMark);
        } else {
            // A saved row counts as the same place only when user, address, latitude and longitude
            // all match. Tapping an entry that came from history therefore adds nothing.
            List<HistoryRemark> queryList = historyRemarkDao.queryBuilder().where(
                    HistoryRemarkDao.Properties.Address.eq(selectedMark.getAddress()),
                    HistoryRemarkDao.Properties.UserId.eq(userInfo.getOpenid()),
                    HistoryRemarkDao.Properties.Lat.eq(selectedMark.getLat()),
                    HistoryRemarkDao.Properties.Log.eq(selectedMark.getLog())).list();
            if (queryList == null || queryList.size() == 0) {
                history = null;
            } else {
                history = queryList.get(0);
            }
            if (history == null) { //数据库中没有该记录 插入历史记录
                historyRemarkDao.insertOrReplace(selectedMark);
            }
        }
        // The list is emptied before finishing, so the adapter shows no rows while the activity
        // closes.
        queryMarkList.clear();
        historyRemarkAdapter.refresh(queryMarkList);
        //点击之后光标设置到地址结尾
        clearEditText.setSelection(clearEditText.getText().toString().trim().length());
        clearEditText.clearFocus();
        // Toggles the soft keyboard, which hides it when it is showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        //返回选中的地点
        Intent sendIntent = new Intent();
        // putExtra takes the row object itself, so HistoryRemark must be Serializable or
        // Parcelable for this overload to compile.
        sendIntent.putExtra("search_address", selectedMark);
        setResult(RESULT_OK, sendIntent);
        EditSearchActivity.this.finish();
    }


    @OnClick({R.id.tv_cancel_search})
    public void cancelClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_search:
                finish();
                break;
        }
    }

    @OnClick({R.id.cet_search_address})
    public void cetAddressClick(View view) {
        switch (view.getId()) {
            case R.id.cet_search_address:
                recyHistory.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Removes every saved row of the current user in one bulk delete. It then hides both the list
     * and the header and shows the empty hint.
     */
    @OnClick({R.id.iv_clear_all_remark})
    public void clearRemark(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_all_remark:
                //清除历史记录的信息
                historyRemarkDao.queryBuilder()
                        .where(HistoryRemarkDao.Properties.UserId.eq(userInfo.getOpenid()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                queryMarkList.clear();
                historyRemarkAdapter.refresh(queryMarkList);
                llSearchHeader.setVisibility(View.GONE);
                recyHistory.setVisibility(View.GONE);
                clearEditText.clearFocus();
                tvEmpty.setVisibility(View.VISIBLE);
                ToastUtil.toastShort("历史记录已删除");
                break;
        }
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {


    }


    /**
     * Runs before afterTextChanged for the same edit, so clearing the box removes stale
     * suggestions at once.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        /*每添加一个字符都会触发*/
        queryStr = clearEditText.getText().toString().trim();
        if (queryStr != null && queryStr.isEmpty()) {
            queryMarkList.clear();
            historyRemarkAdapter.refresh(queryMarkList);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Non-empty trimmed text starts a suggestion request, and its results arrive later in
     * onGetSuggestionResult. Empty text, including text made only of spaces, falls back to the
     * saved history. showHistoryList then sets the final visibility of the list and the header.
     */
    @Override
    public void afterTextChanged(Editable s) {
        queryStr = clearEditText.getText().toString().trim();
        LogUtil.d("search", "搜索字眼发送改变" + queryStr);
        if (queryStr != null && !queryStr.isEmpty()) {
            doQuery(queryStr);
            tvEmpty.setVisibility(View.GONE);
        } else {
            queryMarkList.clear();
            queryMarkList = new ArrayList<>();
            historyRemarkAdapter.clear();
            LogUtil.d("search", "清空适搜索列表");
            llSearchHeader.setVisibility(View.GONE);
            recyHistory.setVisibility(View.GONE);
            showHistoryList();
        }
    }

    /**
     * 进行搜索
     *
     * @param query
     */
    private void doQuery(String query) {
        LogUtil.d("search", "开始搜索字眼" + query);
        String searchKeyword = query.trim();
        inputtipsQuery = new SuggestionSearchOption().city("全国").keyword(searchKeyword);
        adInputTips.requestSuggestion(inputtipsQuery);
    }

    /**
     * Only a NO_ERROR result with at least one suggestion replaces the list. An error or an empty
     * result leaves the current rows as they are.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        LogUtil.d("AddressTips", "返回结果code:" + suggestionResult.error);
        if (suggestionResult.error == SearchResult.ERRORNO.NO_ERROR) {
            List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
            if (allSuggestions != null && allSuggestions.size() != 0) {
                queryMarkList.clear();
                for (int j = 0; j < allSuggestions.size(); j++) {
                    SuggestionResult.SuggestionInfo sInfo = allSuggestions.get(j);
                    // Suggestions without a point are dropped, because remarkItemClick compares
                    // saved rows by latitude and longitude.
                    if (sInfo.getPt() != null) { //去除列表中的位置为空的点
                        HistoryRemark markTiems = new HistoryRemark();
                        String addressName = suggestionTitle(sInfo);
                        String deticalAddress = suggestionDetail(sInfo, addressName);
                        markTiems.setAdTipName(addressName);
                        // Each row is stamped with the current user's openid, which
                        // showHistoryList and the duplicate check filter on.
                        markTiems.setUserId(userInfo.getOpenid());
                        if (sInfo.getPt() != null) {
                            markTiems.setLog(sInfo.getPt().longitude);
                            markTiems.setLat(sInfo.getPt().latitude);
                        }
                        markTiems.setDeticalAddress(deticalAddress);
                        markTiems.setAddress(suggestionFullAddress(addressName, deticalAddress));
                        queryMarkList.add(markTiems);
                    }
                }
                if (allSuggestions == null || allSuggestions.size() == 0) {
                    queryMarkList.clear();
                    recyHistory.setVisibility(View.GONE);
                } else {
                    recyHistory.setVisibility(View.VISIBLE);
                    llSearchHeader.setVisibility(View.GONE);
                }
                historyRemarkAdapter.refresh(queryMarkList);
                historyRemarkAdapter.notifyDataSetChanged();
            }
            if (allSuggestions != null) {
                for (int i = 0; i < allSuggestions.size(); ++i) {
                    SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(i);
                }
            }
        }
    }

    /**
     * Returns the first non-empty value among key, address and district, or an empty string when
     * all three are empty.
     */
    private String suggestionTitle(SuggestionResult.SuggestionInfo sInfo) {
        if (!TextUtils.isEmpty(sInfo.getKey())) {
            return sInfo.getKey();
        }
        if (!TextUtils.isEmpty(sInfo.getAddress())) {
            return sInfo.getAddress();
        }
        if (!TextUtils.isEmpty(sInfo.getDistrict())) {
            return sInfo.getDistrict();
        }
        return "";
    }

    /**
     * Joins city, district and address with single spaces. It skips empty parts, parts already
     * contained in the text built so far, and an address equal to the name. Example: city
     * "Shanghai", district "Pudong" and address "Pudong" give "Shanghai Pudong", because the
     * address is already present.
     */
    private String suggestionDetail(SuggestionResult.SuggestionInfo sInfo, String addressName) {
        StringBuilder detailBuilder = new StringBuilder();
        appendAddressPart(detailBuilder, sInfo.getCity());
        appendAddressPart(detailBuilder, sInfo.getDistrict());

        String address = sInfo.getAddress();
        if (!TextUtils.isEmpty(address)
            && !address.equals(addressName)
            && detailBuilder.indexOf(address) < 0) {
            appendAddressPart(detailBuilder, address);
        }

        return detailBuilder.toString();
    }

    /**
     * Example: name "Park" and detail "Shanghai Pudong" give "Park Shanghai Pudong". If the detail
     * already contains the name, or the name is empty, only the detail is returned; an empty
     * detail returns just the name.
     */
    private String suggestionFullAddress(String addressName, String deticalAddress) {
        if (TextUtils.isEmpty(deticalAddress)) {
            return addressName;
        }
        if (TextUtils.isEmpty(addressName) || deticalAddress.contains(addressName)) {
            return deticalAddress;
        }
        return addressName + " " + deticalAddress;
    }

    private void appendAddressPart(StringBuilder builder, String part) {
        // The check is by substring, so after "Pudong" a part "Pu" is skipped as well.
        if (TextUtils.isEmpty(part) || builder.indexOf(part) >= 0) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(part);
    }

    @Override
    public void showToast(int i) {

    }

    @Override
    protected void onDestroy() {
        // Releases both Baidu search clients created in onCreate before the base class tears down.
        geocodeSearch.destroy();
        adInputTips.destroy();
        super.onDestroy();
    }

}
