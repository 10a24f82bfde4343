/*
 * Lets the user pick a guarded area on a Baidu map, made of a point and a radius, and returns it
 * to the caller as a ChooseAddress under "choose_address". The starting state comes from a Rails
 * extra ("query_radils") when editing, from a ChooseAddress extra ("query_history"), or from
 * neither, in which case the presenter is started and the user is asked to long-press the map. A
 * long press, the search screen's result and the radius slider all update the shared HistoryRemark
 * adMsg and redraw a single marker and circle. Reverse geocoding fills in the address text
 * asynchronously. The title bar's right button validates adMsg and finishes with the result, and
 * the map view needs each lifecycle call forwarded from here.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.function.school_guardian.search.EditSearchActivity;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.HistoryRemark;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MapAddressDescUtils;
import com.lk.baselibrary.utils.ToastUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * Acts as its own listener for the title bar, the search field's focus, the radius slider,
 * geocoding results and map long presses, so every input lands on the shared fields below.
 */
public class EditRalisAddressActivity extends BaseActivity implements EditRalisAdContract.EaDView, TitlebarView.BtnClickListener
        , View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener, OnGetGeoCoderResultListener, BaiduMap.OnMapLongClickListener {
    @Inject
    EditRalisAdPresenter editRalisAdPresenter;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;
    @BindView(R.id.search_bar_ll)
    LinearLayout llSearchBar;
    @BindView(R.id.ll_controlmap)
    LinearLayout controlMapLL;
    @BindView(R.id.ll_radius_seek)
    LinearLayout lLRaduisSeek;
    @BindView(R.id.tv_cancel_search)
    TextView  cancelTv;
    @BindView(R.id.cet_search_address)
    ClearEditText clearEditText;
    @BindView(R.id.tx_mapview)
    TextureMapView mapView;
    @BindView(R.id.radius_seekbar)
    SeekBar seekBar;
    @BindView(R.id.tv_show_radius)
    TextView tvShowRadius;
    @BindView(R.id.iv_search_address_add)
    ImageView  ivAddZoom;
    @BindView(R.id.iv_search_address_subtract)
    ImageView ivSubtractZoom;
    private GeoCoder geocodeSearch;
    private CircleOptions circleOptions;
    private MarkerOptions markerOptions;
    /**
     * Marker and circle stay null until first drawn; after that the same overlays are moved rather
     * than added again, so the map shows at most one of each.
     */
    private Marker marker = null;
    private Circle circle = null;
    private BaiduMap aMap;
    private float currentZoom;
    private float maxZoomLevel;
    private float minZoomLevel;
    //最小半径 300米 ，累加seekBar.getProgress()
    private int minRadius = 300,showProgressRadius = 0,returnRadius = 0;
    /**
     * Working copy of the chosen point, address and radius. Every input path writes here and
     * saveFinal reads only this, never the overlays; it is created in initStatus and replaced
     * wholesale by a search result.
     */
    private HistoryRemark adMsg;
    private ChooseAddress chooseAddress;
    private Rails rails;
    //启动搜索页，带返回参数
    public static final int SEARCH_ADDRESS = 1311;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ralis_address);
        ButterKnife.bind(this);
        // The map view needs this create call plus the save, resume, pause and destroy calls
        // forwarded below to manage its own state.
        mapView.onCreate(this, savedInstanceState);
        // Injection must finish before initView, because initStatus reads dataCache and may start
        // the presenter.
        DaggerEditRalisAdComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .editRalisModule(new EditRalisModule(this))
                .locationNetModule(new LocationNetModule())
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build().inject(this);
        // The slider listener is attached before initStatus calls setProgress, so those
        // programmatic changes also run onProgressChanged whenever the progress actually changes.
        seekBar.setOnSeekBarChangeListener(this);
        clearEditText.setOnFocusChangeListener(this);
        // Either extra may be absent; a non-null rails takes precedence over chooseAddress in
        // initStatus.
        rails = getIntent().getParcelableExtra("query_radils");
        chooseAddress = getIntent().getParcelableExtra("query_history");
        initTitleBar();
        initView();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    private void initView() {
        initGMap();
        initStatus();
    }

    /**
     * Chooses one of three starting states (edit an existing rail, reuse a chosen address, or
     * start empty) and seeds adMsg, the slider and the right-button label to match.
     */
    private void initStatus() {
        // adMsg must exist before any setProgress below, because onProgressChanged writes the
        // radius into it.
        adMsg = new HistoryRemark();
        if (rails != null) {
            returnRadius = rails.getRadius();
            adMsg.setLat(rails.getLat().floatValue());
            adMsg.setLog(rails.getLon().floatValue());
            adMsg.setUserId(dataCache.getUser().getOpenid());
            adMsg.setAddress(rails.getAddress());
            adMsg.setRadius(rails.getRadius());
            clearEditText.setText(rails.getAddress());
            // Slider progress is the radius above the 300 m minimum; for example, a stored 800 m
            // rail gives progress 500.
            showProgressRadius = rails.getRadius() - minRadius;
            LogUtil.d("showProgressRadius","showProgressRadius");
            LatLng latLng = new LatLng(rails.getLat().floatValue(), rails.getLon().floatValue());
            seekBar.setProgress(showProgressRadius);
            // Editing relabels the right button from "add" to "save"; both labels trigger
            // saveFinal.
            titlebarView.setRightBtnText(true, "保存");
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
            addOrChangeMarker(latLng, 14.0f,rails.getRadius());
            addOrChangeCircle(latLng, 14.0f,rails.getRadius());

        } else {
            // Only the non-editing paths start the presenter.
            editRalisAdPresenter.start();
            titlebarView.setRightBtnText(true, "添加");
            if (chooseAddress == null) {
                clearEditText.setText("");
                // Default radius is progress 200, i.e. 300 + 200 = 500 m, with no point chosen
                // yet.
                seekBar.setProgress(200);
                returnRadius = minRadius+200;
                adMsg.setRadius(minRadius+200);
                ToastUtil.toastShort("请长按地图选择地址");
            } else {
                clearEditText.setText(chooseAddress.getAddress());
                returnRadius = (int) (chooseAddress.getRadius());
                adMsg.setAddress(chooseAddress.getAddress());
                adMsg.setLat(chooseAddress.getLat());
                adMsg.setLog(chooseAddress.getLog());
                adMsg.setRadius(chooseAddress.getRadius());
                // No marker or circle is drawn directly in this branch; onProgressChanged draws
                // them if the progress changes and adMsg already has an address and non-zero
                // coordinates.
                seekBar.setProgress((int) (chooseAddress.getRadius()-minRadius));
                returnRadius = (int) (chooseAddress.getRadius());
            }
        }

        // A zero latitude or longitude counts as unset, so the camera only jumps to zoom 16 when a
        // real point exists.
        if(adMsg != null && adMsg.getLat() != 0 && adMsg.getLog() != 0){
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(adMsg.getLat(), adMsg.getLog()),16));
        }
    }



    /**
     * Obtains the map once, enables zoom gestures and the long-press listener, and creates the
     * geocoder whose results come back to onGetReverseGeoCodeResult.
     */
    private void initGMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMyLocationEnabled(false);
        aMap.getUiSettings().setZoomGesturesEnabled(true);
        aMap.setIndoorEnable(true);//室内地图
        aMap.setOnMapLongClickListener(this);//地图长按事件
        maxZoomLevel = aMap.getMaxZoomLevel();
        minZoomLevel = aMap.getMinZoomLevel();
        geocodeSearch = GeoCoder.newInstance();
        geocodeSearch.setOnGetGeoCodeResultListener(this);
    }
    private void initTitleBar() {
        titlebarView.setTitle("地址");
        titlebarView.setRightBtnText(true, "添加");
        titlebarView.setTitleBarClickListener(this);

    }
    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        saveFinal();
    }

    /**
     * Focusing the address field opens the search screen seeded with the current text instead of
     * allowing typing in place; the result arrives in onActivityResult under SEARCH_ADDRESS.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.cet_search_address:
                if (b) {
                    Intent intent = new Intent(this, EditSearchActivity.class);

                    intent.putExtra("search_ad",clearEditText.getText().toString() == null || "".equals(clearEditText.getText().toString()) ? "" : clearEditText.getText().toString());
                    startActivityForResult(intent, SEARCH_ADDRESS);
                    // Dropping focus lets a later tap focus the field again and reopen the search.
                    clearEditText.clearFocus();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_search_address_add)
    void setLocationGradeAdd(){
        aMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    @OnClick(R.id.iv_search_address_subtract)
    void setLocationGradeReduction(){
        aMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }


    /**
     *map长按事件
     * @param latLng
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // Marker and circle move at once with the current radius, but adMsg keeps its old point
        // and address until reverse geocoding succeeds. On failure, only the overlays move.
        addOrChangeMarker(latLng, 14.0f,returnRadius);
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        addOrChangeCircle(latLng, 14.0f,returnRadius);
        geocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));

    }

    /**
     * 编辑圈半径监听
     * @param seekBar
     * @param progress
     * @param b
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Runs for user drags and for programmatic setProgress. The radius is stored in adMsg even
        // when no point has been chosen yet.
        showProgressRadius = progress;
        // For example, progress 450 gives 300 + 450 = 750 m, which is also the label text.
        returnRadius = minRadius + showProgressRadius;
        adMsg.setRadius(returnRadius);
        LogUtil.d("Radius", "defaultRadius:" + showProgressRadius);
        tvShowRadius.setText((showProgressRadius + minRadius) + "米");
        LatLng latLng = new LatLng(adMsg.getLat(), adMsg.getLog());
        // Without an address and non-zero coordinates there is nothing to redraw, so only the
        // label and the stored radius change.
        if (adMsg.getAddress() == null || "".equals(adMsg.getAddress()) || adMsg.getLog() == 0 || adMsg.getLat() == 0) {
            return;
        }
        addOrChangeMarker(latLng, 14.0f,returnRadius);
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        addOrChangeCircle(latLng, 14.0f,returnRadius);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Only a successful lookup updates adMsg, and the geocoder's returned location replaces
        // the point. The field shows the raw address, while adMsg stores the text built by
        // MapAddressDescUtils from the address, province, city, district and semantic description.
        if (reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            clearEditText.setText(reverseGeoCodeResult.getAddress());
            adMsg.setLog(reverseGeoCodeResult.getLocation().longitude);
            adMsg.setLat(reverseGeoCodeResult.getLocation().latitude);
            String resultAD = MapAddressDescUtils.getAddress(reverseGeoCodeResult.getAddress(),
                    reverseGeoCodeResult.getAddressDetail().province,
                    reverseGeoCodeResult.getAddressDetail().city,
                    reverseGeoCodeResult.getAddressDetail().district,
                    reverseGeoCodeResult.getSematicDescription()
            );
            adMsg.setAddress(resultAD);
            // The slider radius in effect when the result arrives is written back with the new
            // point.
            adMsg.setRadius(returnRadius);
        } else {
            ToastUtil.toastShort("获取地址失败");
        }
    }


    /**
     * map上添加标记
     * @param latLng
     */
    void addOrChangeMarker(LatLng latLng, float zoom ,double radius) {
        // Does nothing until the map is obtained. The first call creates a non-draggable marker
        // with the GPS icon, and later calls only move it.
        if (aMap != null) {
            if (marker == null) {
                markerOptions = new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.module_location_position_gps));
                marker = (Marker) aMap.addOverlay(markerOptions);
            } else {
                marker.setPosition(latLng);
            }

        }
    }

    /**
     * map上添加圈
     * @param latLng
     */
    void addOrChangeCircle(LatLng latLng, float zoom ,double radius) {
        // A radius of 0 falls back to 500 m, and other values are truncated to whole metres; for
        // example, 512.7 draws as 512.
        if (circle == null) {
            circleOptions = new CircleOptions()
                    .center(latLng)
                    .radius(radius==0?500:(int)radius)
                    .fillColor(getResources().getColor(R.color.c_radius_circle_bg));
            circle = (Circle) aMap.addOverlay(circleOptions);
        } else {
            circle.setCenter(latLng);
            circle.setRadius(radius==0?500:(int)radius);
        }
    }

    /**
     * 检查输入/选择的地址是否满足保存
     */
    private void saveFinal() {
        Intent intent = new Intent();
        // Nothing is returned until the field text is non-empty and checkValues passes; each
        // failure only shows a toast and keeps the screen open.
        if (clearEditText.getText().toString().equals("")) {
            ToastUtil.toastShort("请长按地图选择地址");
        } else if (adMsg == null) {
            ToastUtil.toastShort("请长按地图选择地址");
        } else {
            // The result is copied from adMsg, not from the field text or the overlays.
            chooseAddress = new ChooseAddress();
            if (checkValues(adMsg)) {
                chooseAddress.setRadius(adMsg.getRadius());
                chooseAddress.setLat(adMsg.getLat());
                chooseAddress.setLog(adMsg.getLog());
                chooseAddress.setAddress(adMsg.getAddress());
                // The caller receives it under "choose_address" with RESULT_OK.
                intent.putExtra("choose_address", chooseAddress);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 检查地址必备信息
     * @param adMsg
     * @return
     */
    private boolean checkValues(HistoryRemark adMsg) {

        // Accepts a non-empty address, non-zero latitude and longitude, and a radius from 300 to
        // 1000 inclusive. For example, 1000 passes and 1001 fails.
        if (adMsg.getAddress() != null && !"".equals(adMsg.getAddress()) && adMsg.getRadius() >= 300.0 && adMsg.getRadius() <= 1000.0 && adMsg.getLat() != 0.0 && adMsg.getLog() != 0.0) {
            return true;
        } else if (adMsg.getAddress() != null && !"".equals(adMsg.getAddress())) {
            if (adMsg.getLat() == 0.0 || adMsg.getLog() == 0.0) {
                ToastUtil.toastShort("请先确定经纬信息");
                return false;
            } else if (adMsg.getRadius() < 300.0 || adMsg.getRadius() > 1000) {

                ToastUtil.toastShort("安全区域范围需为300-1000米");
                LogUtil.d("RailsRadius",adMsg.getRadius()+"米");
                return false;
            } else {
                return true;
            }
        } else {
            ToastUtil.toastShort("请先确定详细地址");
            return false;
        }
    }

    @Override
    public void checkLocationPermission() {
        // Requests coarse location. When it is granted the presenter starts device location;
        // otherwise a permission dialog is shown.
        new RxPermissions(EditRalisAddressActivity.this).request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // 已经获取权限
                    editRalisAdPresenter.startMobileLocation();
                } else {
                    // 未获取权限
                    Dialog dialog = DialogUtils.permissionDialog(EditRalisAddressActivity.this, "提示", "如果要使用定位功能，请点击“确定”-“权限”打开所需权限。").show();
                    dialog.setOnKeyListener(
                            new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                                     KeyEvent keyEvent) {
                                    // Consuming the back key stops the dialog being dismissed with
                                    // back, while other keys pass through normally.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        return true;
                                    }
                                    return false;
                                }
                            });
                }
            }
        });
    }

    @Override
    public void showToast(int strId) {

    }

    @Override
    public void setMapCamera(LatLng latLng, float zoom) {
        aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 匹配搜索返回的地址
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, other request codes and missing data are ignored.
        if (resultCode == RESULT_OK && requestCode == SEARCH_ADDRESS && data != null) {
            HistoryRemark hAddress = data.getParcelableExtra("search_address");
            if(hAddress != null) {
                // A null search result leaves the previous adMsg in place, and it is still redrawn
                // below.
                adMsg = hAddress;
            }
            // The current slider radius overrides whatever radius the search result carried.
            adMsg.setRadius(returnRadius);
            clearEditText.setText(adMsg.getAddress());
            aMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(adMsg.getLat(),adMsg.getLog())));
            addOrChangeCircle(new LatLng(adMsg.getLat(),adMsg.getLog()), 14.0f,adMsg.getRadius());
            addOrChangeMarker(new LatLng(adMsg.getLat(),adMsg.getLog()), 14.0f,adMsg.getRadius());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The geocoder is released separately because it was created in initGMap and is not owned
        // by the map view.
        geocodeSearch.destroy();
        mapView.onDestroy();
    }
}
