/*
 * Shows the current watch's latest position on an embedded map. The position is drawn as a single
 * marker (the child's avatar, or the user's avatar in user mode) with an accuracy circle, a
 * reverse-geocoded address, a location-type icon, a time label and a battery level. The presenter
 * is injected in onCreate and sends results back through the LocationContract.View callbacks,
 * while EventBus subscribers receive live positions, device resets and profile changes.
 * onActivityCreated picks a mode from the arguments: an SOS view drawn straight from the bundled
 * coordinates, or the normal view that asks the presenter for the last location. Fields such as
 * imei, mMarker, isUserLocation, lastLocation and beginLocation carry state between the click
 * handlers, presenter callbacks, geocoder listener and the 15-second timeout runnable on mHandler.
 */
package com.dorrelix.location.function.location;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindowAdapter;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dorrelix.location.R;
import com.dorrelix.location.R2;
import com.dorrelix.location.bean.BatteryResponse;
import com.dorrelix.location.bean.Locus;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.function.school_guardian.list.ChildWatchActivity;
import com.dorrelix.location.function.track.ShowLocusActivity;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.BitmapUtil;
import com.dorrelix.location.utils.CircleTransform;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.location.utils.DialogUtils;
import com.dorrelix.location.utils.RxPermissionUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.ResetMessage;
import com.lk.baselibrary.utils.DisplayUtil;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MapAddressDescUtils;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the listener for reverse-geocode results, marker clicks,
 * info-window clicks and marker drags; onViewCreated and initMap register it with the map and
 * geocoder.
 */
public class LocationFragment extends BaseFragment implements OnGetGeoCoderResultListener, InfoWindow.OnInfoWindowClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnMarkerDragListener, LocationContract.View {

    /**
     * Window in milliseconds, 120000, that refresh compares with the time since getLocationTime.
     * Only inside this window is the avatar re-synced from the database for an unchanged device.
     */
    private final int timeDiffer = 120 * 1000;//时间差额，2分钟
    @Inject
    LocationPresenter mPresenter;
    @Inject
    GreenDaoManager mGreenDaoManager;
    @Inject
    DataCache mDataCache;
    /**
     * Local copy of every stored device. clear() refills it in place, refresh() replaces it with a
     * fresh query, and reset events remove entries. drawUserMarker searches it by imei to decide
     * whether to build the child marker.
     */
    private List<DeviceInfo> deviceInfos = new ArrayList<>();
    @Deprecated
    @BindView(R2.id.tv_device)
    TextView tv_device;
    @BindView(R2.id.iv_title_right)
    ImageView iv_title_right;
    @BindView(R2.id.tv_location_problem)
    @Deprecated
    TextView tvLocationProblem;
    @BindView(R2.id.progress_bar)
    ProgressBar progressBar;
    @BindString(R2.string.module_location_loading_location)
    @Deprecated
    String mStrLoadingLocation;
    @Deprecated
    @BindView(R2.id.tv_electric)
    TextView tv_electric;
    @Deprecated
    @BindView(R2.id.iv_electric)
    ImageView iv_electric;
    @BindView(R2.id.card_location)
    CardView cardLocation;
    @BindView(R2.id.card_history)
    CardView cardHistory;
    @BindView(R2.id.card_radius)
    CardView cardRadius;
    @BindView(R2.id.ll_card_location)
    LinearLayout llCardLocation;
    @BindView(R2.id.ll_card_locus)
    LinearLayout llCardLocus;
    @BindView(R2.id.ll_card_rails)
    LinearLayout llCardRails;
    @BindView(R2.id.iv_chuild_location)
    ImageView ivChuildLocation;
    @BindView(R2.id.iv_location)
    ImageView ivLocation;
    @BindView(R2.id.iv_location_add)
    ImageView ivLocationAdd;
    @BindView(R2.id.iv_location_subtract)
    ImageView ivLocationSubtract;
    @BindView(R2.id.tv_history)
    TextView tvHistory;
    @BindView(R2.id.iv_history)
    ImageView ivHistory;
    @BindView(R2.id.ll_location_fun)
    LinearLayout llLocationFun;
    @BindView(R2.id.ll_location_battery)
    LinearLayout llLocationBattery;
    @BindView(R2.id.ll_location_time)
    LinearLayout llLocationTime;
    /**
     * 地址
     */
    @BindView(R2.id.tv_loaction_msg)
    TextView tvLoactionMsg;
    @BindView(R2.id.tv_location_time)
    TextView tvLocationTime;
    @BindView(R2.id.iv_location_type)
    ImageView ivLocationType;
    @BindView(R2.id.iv_location_battery)
    ImageView ivLocationBattery;
    @BindView(R2.id.tv_location_type)
    TextView tvLocationType;
    @BindView(R2.id.tv_location_battery)
    TextView tvLocationBattery;
    @BindView(R2.id.rl_location_data)
    RelativeLayout rlLocationData;
    @BindView(R2.id.rl_location_msg)
    RelativeLayout rlLocationMsg;
    @BindView(R2.id.rl_location_tint)
    RelativeLayout rlLocationTint;
    /**
     * 历史轨迹
     */
    @Deprecated
    @BindView(R2.id.iv_location_list)
    TextView mIvLocus;
    @Deprecated
    @BindView(R2.id.iv_electric_rails)
    TextView mIvRails;
    @BindView(R2.id.iv_school_rails)
    ImageView ivShoolRails;
    @Deprecated
    @BindView(R2.id.balnk_v)
    View balnk_v;
    /**
     * 用户当前的位置
     */
    @Deprecated
    @BindView(R2.id.iv_user_location)
    ImageView ivUserLocation;
    /**
     * 小孩当前的定位
     */
    @Deprecated
    @BindView(R2.id.iv_device_location)
    TextView mIvDeviceLocation;
    /**
     * Device whose avatar and sex style the child marker. It comes from DataCache in onCreate and
     * from the database by imei in SOS mode, and refresh swaps it when the cached device changes.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Timeout task created in onCreate. showLoading posts it with a 15-second delay, and a live
     * position, a failure message or onDestroy removes it.
     */
    private Runnable runnable;
    /**
     * Outcome marker: set to 2 after a timeout or failure, and to 1 after a live position from the
     * push event.
     */
    private int msgType;
    /**
     * Ensures the failure dialog in showLoadingMsg appears once per request. The locate-child
     * buttons reset it to false.
     */
    private boolean isFirstShow;
    /**
     * 用来记录地图缩放级别
     */
    float currentZoom;
    /**
     * 地图的最大缩放级别
     */
    float maxZoomLevel;
    /**
     * 地图的最小缩放级别
     */
    float minZoomLevel;
    /**
     * Created in onCreate, so it posts to the thread that runs the fragment's lifecycle callbacks;
     * it carries only the timeout runnable.
     */
    private Handler mHandler;
    /**
     * 动态图片
     */
    private BitmapDescriptor mPositionDescriptor;
    /**
     * The two decoded bitmaps are recycled in onDestroyView. mPositionBitmap is reassigned each
     * time a marker view is rendered to a bitmap.
     */
    private BitmapDescriptor mLbsDescriptor;
    private Bitmap mPositionBitmap;
    private Bitmap mLbsBitmap;
    /**
     * The one position marker on the map. The draw methods move and restyle it instead of adding
     * another, onMarkerClick replaces it with the clicked marker, and refresh removes it when the
     * device changes.
     */
    private Marker mMarker;
    /**
     * Accuracy circle around the marker. It is created on the first draw and only re-centred and
     * resized afterwards.
     */
    private Circle mCircle;
    /**
     * Location type text such as "GPS", "LBS" or "WIFI". When it is empty,
     * onGetReverseGeoCodeResult chooses the icon from the map type instead.
     */
    private String locationType;
    private GeoCoder mGeocodeSearch;//地理位置编码查询接口

    protected LoadingDialog loadingDialog;
    /**
     * Obtained in initMap from the child map fragment, so it is null until onViewCreated has run.
     */
    private BaiduMap mAMap;
    /**
     * Set to true by the locate buttons. showLoadingMsg treats a non-timeout message as a failed
     * locate only while this is true.
     */
    private boolean beginLocation = false;
    /*
     *最后一次更新的时间
     */
    private double getLocationTime;
    /*
     *手表上最后一次更新的时间
     */
    private double locationTime;
    /**
     * 判断当前是否为最新数据
     */
    private boolean isSubLocation = false;
    //唯一标识
    private String imei;
    /**
     * "SEE_SOS" selects SOS mode in onActivityCreated. A null value also selects the relative time
     * format in the geocode callback.
     */
    private String action;
    private double sosLat;
    private double sosLon;
    private String address;
    //是否为当前位置
    private boolean lastLocation = false;
    /**
     * True after the user-location button is pressed. The next drawUserMarker then renders the
     * user's avatar, and geocode results are ignored.
     */
    private boolean isUserLocation;

    /**
     * The empty bundle keeps getArguments non-null in onActivityCreated. Missing keys read back as
     * null strings and 0.0 doubles, so action is null and the normal mode runs.
     */
    public static LocationFragment newInstance() {
        Bundle args = new Bundle();
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the SOS view. Each value is stored under the key that onActivityCreated reads
     * back, and the second parameter is the device imei. An actionType of "SEE_SOS" makes the
     * fragment draw the given point instead of requesting a location.
     */
    public static LocationFragment newInstance(String actionType, String toString, double lat, double lon
            , String address, double stamp, String loc_type) {
        Bundle bundle = new Bundle();
        bundle.putString("deal_action", actionType);
        bundle.putString("imei", toString);
        bundle.putDouble("lat", lat);
        bundle.putDouble("lon", lon);
        bundle.putString("address", address);
        bundle.putDouble("timestamp", stamp);
        bundle.putString("locType", loc_type);
        LocationFragment locationFragment = new LocationFragment();
        locationFragment.setArguments(bundle);
        return locationFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        // Injection has to come first because the lines below read mDataCache, and every presenter
        // call depends on mPresenter being set here.
        DaggerLocationComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .locationPresenterModule(new LocationPresenterModule(this))
                .rxFragProviderModule(new RxFragProviderModule(this))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession())).build().inject(this);
        // On timeout, the dialog is dismissed and nulled so that loadingNow builds a new one next
        // time. Removing the callbacks also drops any extra copies still queued by repeated
        // showLoading calls.
        runnable = new Runnable() {
            @Override
            public void run() {
                //定位超时
                msgType = 2;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
                mHandler.removeCallbacks(runnable);
                tvLocationProblem.setVisibility(View.GONE);
            }
        };
        // Both fields start from the cached current device. onActivityCreated later overwrites
        // imei from the arguments or from the cache again, depending on the mode.
        imei = mDataCache.getDevice().getImei();
        mDeviceInfo = mDataCache.getDevice();
        LogUtil.e("qqqqq", "当前IMEI号:" + imei);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so the subscribers receive events only while
        // the view exists.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.module_location_frag_location, container, false);
    }

    /**
     * Reloads the device list and asks the presenter for the last location again. When the cached
     * device differs from imei, the old marker is removed so the next draw creates one for the new
     * device. Otherwise, if the last draw is at most two minutes old, the avatar is copied from
     * the database into mDeviceInfo. For example, a draw 90 s ago gives 90000 ≤ 120000, so the
     * avatar syncs; a draw 3 minutes ago skips the sync.
     */
    public void refresh() {
        // Falls back to the singleton when injection has not yet set the field.
        if (mGreenDaoManager == null)
            mGreenDaoManager = GreenDaoManager.getInstance();
        deviceInfos = mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        // Without a cached device there is nothing to label or request, so the method stops before
        // touching the views' data.
        if (mDataCache == null) return;
        if (mDataCache.getDevice() == null) return;
        tv_device.setText(mDataCache.getDevice().getName());
        if (mPresenter == null)
            return;
        if (TextUtils.isEmpty(imei))
            imei = mDataCache.getDevice().getImei();
        if (!imei.equals(mDataCache.getDevice().getImei())) {
            if (mAMap != null && mMarker != null) {
                mMarker.remove();
                mMarker = null;
            }
            imei = mDataCache.getDevice().getImei();
            mDeviceInfo = mDataCache.getDevice();
        } else if (!(System.currentTimeMillis() - getLocationTime > timeDiffer)) {
            if (deviceInfos != null && deviceInfos.size() > 0) {
                for (int i = 0; i < deviceInfos.size(); i++) {
                    if (deviceInfos.get(i).getImei().equals(imei)) {
                        if (!deviceInfos.get(i).getAvator().equals(mDeviceInfo.getAvator())) {
                            mDeviceInfo.setAvator(deviceInfos.get(i).getAvator());
                        }
                    }
                }
            }
        }
        mPresenter.getLastLocation2();//获取当前手表信息
        // Marks the coming result as a last-known position. This keeps showLoading from opening
        // the dialog and makes showLoadingMsg switch to the tint panel.
        lastLocation = true;
    }

    public void setView(boolean setView) {
        // The null check allows calls before the views are bound.
        if (balnk_v != null)
            balnk_v.setVisibility(setView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both factories set a bundle, so this is non-null for instances created through them.
        Bundle bundle = getArguments();
        imei = bundle.getString("imei");
        action = bundle.getString("deal_action");
        sosLat = bundle.getDouble("lat");
        sosLon = bundle.getDouble("lon");
        address = bundle.getString("address");
        locationTime = bundle.getDouble("timestamp");
        locationType = bundle.getString("locType");
        // Fills deviceInfos before either mode draws a marker that reads it.
        clear();
        // SOS mode loads the device by its imei primary key, hides the function row and battery
        // row, and draws the bundled point directly.
        if (action != null && action.equals("SEE_SOS")) {
            if (llLocationFun != null)
                mDeviceInfo = mGreenDaoManager.getSession().getDeviceInfoDao().load(imei);//load的主键
            llLocationFun.setVisibility(View.GONE);
            llLocationBattery.setVisibility(View.GONE);
            drawSOSMarker(new LatLng(sosLat, sosLon), locationType, address);
        } else {
            // In normal mode, the imei from the arguments is replaced by the cached device's imei
            // before the request.
            imei = mDataCache.getDevice().getImei();
            mPresenter.getLastLocation2();//获取当前手表信息
            lastLocation = true;
            LOCATION_HARDWARE();
            initCardSize();
        }
    }

    /**
     * Makes the three function cards square with one shared side. The side starts as the locus
     * container's width and grows when the history label plus margins would not fit. For example,
     * a width of 200 px, margins of 16 px each and a label of 180 px give 212 > 200, so the side
     * becomes 212 plus 10 dp. The icons take half the side, the zoom buttons take the full side,
     * and the history and geofence cards show only when their device function flags are non-zero.
     */
    private void initCardSize() {
        FrameLayout.LayoutParams ll_location_lpCar = (FrameLayout.LayoutParams) llCardLocus.getLayoutParams();
        FrameLayout.LayoutParams ll_location_lpCar2 = (FrameLayout.LayoutParams) llCardLocation.getLayoutParams();
        FrameLayout.LayoutParams ll_location_lpCar3 = (FrameLayout.LayoutParams) llCardRails.getLayoutParams();
        LinearLayout.LayoutParams cardLocationLps = (LinearLayout.LayoutParams) cardLocation.getLayoutParams();
        LinearLayout.LayoutParams cardHistoryLps = (LinearLayout.LayoutParams) cardHistory.getLayoutParams();
        LinearLayout.LayoutParams cardRadiusLps = (LinearLayout.LayoutParams) cardRadius.getLayoutParams();
        int size = ll_location_lpCar.width;
        int tvWidth = (int) tvHistory.getPaint().measureText(tvHistory.getText().toString());
        int totalWidth = ll_location_lpCar.leftMargin + tvWidth + ll_location_lpCar.rightMargin;
        Log.d("TAG", "cardSize:" + size + ",totalWidth:" + totalWidth + ",tvWidth:" + tvWidth);
        if (size < totalWidth) {
            size = totalWidth + DisplayUtil.dip2px(activity, 10);
            Log.d("TAG", "cardSize<totalWidth  size:" + size);
        } else {
            Log.d("TAG", "cardSize>=totalWidth size:" + size);
        }
        cardLocationLps.width = size;
        cardLocationLps.height = size;
        cardLocation.setLayoutParams(cardLocationLps);
        ll_location_lpCar2.gravity = Gravity.CENTER;
        llCardLocation.setLayoutParams(ll_location_lpCar2);

        cardHistoryLps.width = size;
        cardHistoryLps.height = size;
        cardHistory.setLayoutParams(cardHistoryLps);
        ll_location_lpCar.gravity = Gravity.CENTER;
        llCardLocus.setLayoutParams(ll_location_lpCar);
        cardHistory.setVisibility(mDeviceInfo.getWatchCustomFunction("HTF") != 0 ? View.VISIBLE : View.GONE);

        cardRadiusLps.width = size;
        cardRadiusLps.height = size;
        cardRadius.setLayoutParams(cardRadiusLps);
        ll_location_lpCar3.gravity = Gravity.CENTER;
        llCardRails.setLayoutParams(ll_location_lpCar3);
        cardRadius.setVisibility(mDeviceInfo.getWatchCustomFunction("GF") != 0 ? View.VISIBLE : View.GONE);

        //图标大小
        LinearLayout.LayoutParams iconLps = (LinearLayout.LayoutParams) ivLocation.getLayoutParams();
        // Icon side is half the card side. A 240 px card gives a 120 px icon, and the int cast
        // truncates odd values.
        iconLps.width = (int) (cardLocation.getLayoutParams().width * 0.5);
        iconLps.height = (int) (cardLocation.getLayoutParams().width * 0.5);
        iconLps.gravity = Gravity.CENTER;
        ivLocation.setLayoutParams(iconLps);

        LinearLayout.LayoutParams iconLps2 = (LinearLayout.LayoutParams) ivHistory.getLayoutParams();
        iconLps2.width = (int) (cardHistory.getLayoutParams().width * 0.5);
        iconLps2.height = (int) (cardHistory.getLayoutParams().width * 0.5);
        iconLps2.gravity = Gravity.CENTER;
        ivHistory.setLayoutParams(iconLps2);

        LinearLayout.LayoutParams iconLps3 = (LinearLayout.LayoutParams) ivShoolRails.getLayoutParams();
        iconLps3.width = (int) (cardRadius.getLayoutParams().width * 0.5);
        iconLps3.height = (int) (cardRadius.getLayoutParams().width * 0.5);
        iconLps3.gravity = Gravity.CENTER;
        ivShoolRails.setLayoutParams(iconLps3);

        //右侧地图按钮
        LinearLayout.LayoutParams iconLps4 = (LinearLayout.LayoutParams) ivLocationAdd.getLayoutParams();
        iconLps4.width = size;
        iconLps4.height = size;
        ivLocationAdd.setLayoutParams(iconLps4);

        LinearLayout.LayoutParams iconLps5 = (LinearLayout.LayoutParams) ivLocationSubtract.getLayoutParams();
        iconLps5.width = size;
        iconLps5.height = size;
        ivLocationSubtract.setLayoutParams(iconLps5);

    }

    /**
     * Requests fine location only when it is not already granted. The dialog callback passed in
     * does nothing.
     */
    private void LOCATION_HARDWARE() {
        if (ContextCompat.checkSelfPermission(
                getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有权限
            RxPermissionUtils.requestLocationPermissions(getActivity(), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }, android.Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限结果返回后请求设备定位
        mPresenter.getDeviceLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isOpenAd()) {
            initYJAdversting();
        }
    }

    /**
     * 重新加载设备列表并隐藏空白视图
     */
    private void clear() {
        // Refilled in place instead of reassigned, keeping the same list object that the other
        // methods hold.
        deviceInfos.clear();
        deviceInfos.addAll(mGreenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list());
        LogUtil.i("deviceInfos", "" + deviceInfos.size());
        balnk_v.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marker images, the geocoder and the map are prepared before the presenter starts, so
        // they exist when its results arrive.
        initMarkerResource();
        initGeocodeSearch();
        initMap();
        mPresenter.start();
    }

    /**
     * 初始化地图Marker 相关图片资源
     */
    private void initMarkerResource() {
        mLbsBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.module_location_position_gps);
        mPositionBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.module_location_position);
        // mLbsDescriptor is the icon addMark uses for track points.
        mLbsDescriptor = BitmapDescriptorFactory.fromBitmap(mLbsBitmap);
        mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
    }

    /**
     * Returns null when the map is not ready or no position is given. The anchor at (0.5, 1.0)
     * puts the icon's bottom centre on the coordinate.
     */
    private Marker drawMarkerOnMap(LatLng latLng, Bitmap markerBitMap) {
        Marker marker = null;
        if (mAMap != null) {
            if (latLng != null) {
                MarkerOptions markerOption = new MarkerOptions()
                        .anchor(0.5f, 1.0f)
                        .position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(markerBitMap));

                marker = (Marker) mAMap.addOverlay(markerOption);
            }
        }
        return marker;
    }

    private void initGeocodeSearch() {
        mGeocodeSearch = GeoCoder.newInstance();//初始化地理编码查询接口
        mGeocodeSearch.setOnGetGeoCodeResultListener(this);
    }

    private void initMap() {
        // Expects the layout to contain a map fragment with the id map_fragment. Every later map
        // call goes through mAMap.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_fragment);
        mAMap = mapFragment.getBaiduMap();
        mAMap.getUiSettings().setZoomGesturesEnabled(true);
        mAMap.setInfoWindowAdapter(new InfoWindowAdapter() {
            @Override
            public int getInfoWindowViewYOffset() {
                return 0;
            }

            @Override
            public InfoWindow getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoWindowView(Marker marker) {
                return null;
            }
        });
        mAMap.setOnMarkerClickListener(this);// 对marker标注点点击响应事件
        mAMap.setIndoorEnable(true);
        //获取最大的缩放级别
        maxZoomLevel = mAMap.getMaxZoomLevel();
        //获取最小的缩放级别
        minZoomLevel = mAMap.getMinZoomLevel();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters and frees the map bitmaps and the geocoder together with the view, since all
        // of them are used only for the view's content.
        EventBus.getDefault().unregister(this);
        if (mPositionBitmap != null)
            mPositionBitmap.recycle();
        if (mLbsBitmap != null)
            mLbsBitmap.recycle();
        if (mGeocodeSearch != null)
            mGeocodeSearch.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending timeout so it cannot touch dismissed views after destruction.
        mHandler.removeCallbacksAndMessages(null);
        mPresenter.destroyLocationClient();
    }

    @Override
    public void setPresenter(LocationContract.Presenter presenter) {
        // The cast requires the concrete LocationPresenter type.
        mPresenter = (LocationPresenter) Preconditions.checkNotNull(presenter);
    }

    @Deprecated
    @Override
    public void showLocus(List<Locus> locusList) {
        // An empty list does nothing. Otherwise the camera centres on the first point at zoom 14,
        // and each point, the first included, gets its own marker.
        if (locusList.size() == 0) return;
        Locus locus = locusList.get(0);
        setMapCamera(new LatLng(locus.getLat(), locus.getLon()), 14f);
        for (Locus locus1 : locusList) {
            addMark(locus1);
        }
    }

    /**
     * 将当前地图摄像头处理到指定位置,并且指定比例尺
     *
     * @param latLng 拟处理的坐标位置
     */
    @Override
    public void setMapCamera(LatLng latLng, float zoomLevel) {
        mAMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }


    /**
     * 在地图上面显示Locus标记点
     *
     * @param locus 点坐标
     */
    @Deprecated
    private void addMark(Locus locus) {
        // The marker title is the point's timestamp formatted by DateUtils.
        String title = DateUtils.stamp2Time(locus.getStamp());
        LatLng latLng = new LatLng(locus.getLat(), locus.getLon());
        mAMap.addOverlay(new MarkerOptions().icon(mLbsDescriptor).title(title).position(latLng));
    }

    /**
     * 展示或者更新手表当前的位置
     *
     * @param latlng
     * @param radius
     * @param locationType 定位类型:GPS,LBS,WIFI
     */
    @Override
    public void drawUserMarker(LatLng latlng, int radius, String locationType, String address) {
        // Uses the current time as the location time when the caller has none.
        drawUserMarker(latlng, radius, locationType, DateUtils.getStampOfCurrentTime(), address);
    }

    /**
     * Draws or updates the single position marker and its circle, then starts a reverse geocode
     * whose callback fills in the address. desc becomes "定位类型:" + type + newline + time, or only
     * the time when the type is empty, and it is used as the marker title. getLocationTime records
     * when this draw happened, which refresh uses for its two-minute window.
     */
    @Override
    public void drawUserMarker(LatLng latlng, int radius, String locationType, double locationTime, String address) {
        rlLocationMsg.setVisibility(View.VISIBLE);
        rlLocationTint.setVisibility(View.GONE);
        this.locationType = locationType;
        String desc;
        getLocationTime = System.currentTimeMillis();
        this.locationTime = locationTime;
        if (TextUtils.isEmpty(locationType)) {
            desc = DateUtils.stamp2Time(locationTime);
        } else {
            desc = "定位类型:" + locationType + "\n" + DateUtils.stamp2Time(locationTime);
        }
        if (!isUserLocation) {
            // Builds the child marker only for the entry whose imei matches. If none matches,
            // mPositionDescriptor keeps the previous icon.
            for (int i = 0; i < deviceInfos.size(); i++) {
                DeviceInfo info = deviceInfos.get(i);
                if (info.getImei().equals(imei)) {
                    LogUtil.d("deviceInfo", "avator:" + info.getAvator());
                    View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.marker_header_view, null, false);
                    CircleImageView positionHeader = (CircleImageView) markerView.findViewById(R.id.position_header_iv);
                    boolean isBoy = info.getSex().equals("boy");
                    // An empty avatar becomes null, so Picasso shows the sex-based placeholder.
                    // The image itself comes from mDeviceInfo, not from the matched list entry.
                    Picasso.with(context)
                            .load(TextUtils.isEmpty(mDeviceInfo.getAvator()) ? null : mDeviceInfo.getAvator())
                            .priority(Picasso.Priority.NORMAL)
                            .placeholder(isBoy ? R.drawable.icon_boy_circle_head_portrait : R.drawable.icon_girl_circle_head_portrait)
                            .error(isBoy ? R.drawable.icon_boy_circle_head_portrait : R.drawable.icon_girl_circle_head_portrait)
                            .transform(new CircleTransform())
                            .into(positionHeader);


                    // The descriptor is built from the view, and the converted bitmap only gates
                    // whether the descriptor is replaced.
                    mPositionBitmap = BitmapUtil.convertViewToBitmap(markerView);
                    if (mPositionBitmap != null) {
                        mPositionDescriptor = BitmapDescriptorFactory.fromView(markerView);
                    }
                }
            }
        } else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.location_baby_marker, null, false);
            ImageView header = (ImageView) view.findViewById(R.id.iv_baby_header);
            Picasso.with(context)
                    .load(mDataCache.getUser().getAvator())
                    .placeholder(R.drawable.icon_adults_placeholder)
                    .error(R.drawable.icon_adults_placeholder)
                    .transform(new CircleTransform())
                    .into(header);
            mPositionBitmap = BitmapUtil.convertViewToBitmap(view);
            if (mPositionBitmap != null) {
                mPositionDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
            }
        }
        // Reusing the marker keeps a single position overlay; setIcon, setTitle and setPosition
        // restyle it in place.
        if (mMarker == null) {
            mMarker = (Marker) mAMap.addOverlay(new MarkerOptions().icon(mPositionDescriptor).title(desc).position(latlng));
        } else {
            mMarker.setIcon(mPositionDescriptor);
            mMarker.setTitle(desc);
            mMarker.setPosition(latlng);
        }
        //			设置圆
        if (radius < 0) {
            radius = 0;
        }
        if (mCircle == null) {
            mCircle = (Circle) mAMap.addOverlay(new CircleOptions().center(latlng)
                    .radius(radius).fillColor(getResources().getColor(R.color.c_radius_circle_bg)));
        } else {
            mCircle.setCenter(latlng);
            mCircle.setRadius(radius);
        }
        // An unknown non-empty type keeps the previous icon, but its text still replaces the
        // label.
        if (!TextUtils.isEmpty(locationType)) {
            if (locationType.equals("WIFI")) {
                ivLocationType.setImageResource(R.drawable.icon_wifi);
            } else if (locationType.equals("GPS")) {
                ivLocationType.setImageResource(R.drawable.icon_positioning_g);
            } else if (locationType.equals("LBS")) {
                ivLocationType.setImageResource(R.drawable.icon_base_station);
            }
            tvLocationType.setText(locationType);
        }
        //根据经纬度返回地址位置信息
        mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latlng.latitude,
                latlng.longitude)).radius(200));
        // The time label uses the locationTime just stored, so it shows the time passed in, or the
        // current time from the shorter overload.
        tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(this.locationTime));
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Draws the SOS point with the device avatar from mDeviceInfo and no accuracy circle. A given
     * address is shown as is; the point is reverse-geocoded only when the address is null. The
     * camera moves to the point at zoom 14, and the time comes from the locationTime field, which
     * onActivityCreated reads from the bundle.
     */
    @Override
    public void drawSOSMarker(LatLng latlng, String locationType, String address) {
        rlLocationMsg.setVisibility(View.VISIBLE);
        rlLocationTint.setVisibility(View.GONE);
        this.locationType = locationType;
        getLocationTime = System.currentTimeMillis();
        LogUtil.d("deviceInfo", "avator:" + mDeviceInfo.getAvator());
        View markerView = LayoutInflater.from(getActivity()).inflate(R.layout.marker_header_view, null, false);
        CircleImageView positionHeader = (CircleImageView) markerView.findViewById(R.id.position_header_iv);
        boolean isBoy = mDeviceInfo.getSex().equals("boy");
        Picasso.with(context)
                .load(TextUtils.isEmpty(mDeviceInfo.getAvator()) ? null : mDeviceInfo.getAvator())
                .priority(Picasso.Priority.NORMAL)
                .placeholder(isBoy ? R.drawable.icon_boy_circle_head_portrait : R.drawable.icon_girl_circle_head_portrait)
                .error(isBoy ? R.drawable.icon_boy_circle_head_portrait : R.drawable.icon_girl_circle_head_portrait)
                .transform(new CircleTransform())
                .into(positionHeader);


        mPositionBitmap = BitmapUtil.convertViewToBitmap(markerView);
        if (mPositionBitmap != null) {
            mPositionDescriptor = BitmapDescriptorFactory.fromView(markerView);
        }
        if (mMarker == null) {
            mMarker = (Marker) mAMap.addOverlay(new MarkerOptions().icon(mPositionDescriptor).position(latlng));
        } else {
            mMarker.setIcon(mPositionDescriptor);
            mMarker.setPosition(latlng);

        }
        if (!TextUtils.isEmpty(locationType)) {
            if (locationType.equals("WIFI")) {
                ivLocationType.setImageResource(R.drawable.icon_wifi);
            } else if (locationType.equals("GPS")) {
                ivLocationType.setImageResource(R.drawable.icon_positioning_g);
            } else if (locationType.equals("LBS")) {
                ivLocationType.setImageResource(R.drawable.icon_base_station);
            }
            tvLocationType.setText(locationType);
        }

        //根据经纬度返回地址位置信息
        if (address != null) {
            tvLoactionMsg.setText(address);
        } else {
            mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latlng.latitude,
                    latlng.longitude)).radius(200));
        }
        setMapCamera(latlng, 14f);
        tvLocationTime.setText(DateUtils.stamp2DateStr(locationTime));
    }

    @Override
    @Deprecated
    public void getBatterySuccess(BatteryResponse batteryResponse) {
        float battery = batteryResponse.getBattery();
        int max_level = batteryResponse.getMax_level();
        int curr_level = batteryResponse.getCurr_level();
        if (iv_electric == null) {
            return;
        } else {
            if (max_level == 0) {//没有电量等级时按百分比显示
                if (battery > 80) {
                    iv_electric.setImageResource(electrics4[4]);
                } else if (battery > 60) {
                    iv_electric.setImageResource(electrics4[3]);
                } else if (battery > 40) {
                    iv_electric.setImageResource(electrics4[2]);
                } else if (battery > 20) {
                    iv_electric.setImageResource(electrics4[1]);
                } else {
                    iv_electric.setImageResource(electrics4[0]);
                }
            }
            if (max_level == 4) {
                iv_electric.setImageResource(electrics4[curr_level]);//按照等级处理
            } else if (max_level == 3) {
                iv_electric.setImageResource(electrics3[curr_level]);
            }
        }
        tv_electric.setText(getString(R.string.module_location_electric, (int) battery) + "%");
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Index equals the battery step, from empty at 0 to full at the last index. electrics4 has
     * five steps and electrics3 has four.
     */
    private int[] electrics4 = new int[]{R.drawable.icon_home_electricity_blank, R.drawable.icon_home_electricity_power_25,
            R.drawable.icon_home_electricity_full_power_50, R.drawable.icon_home_electricity_full_power_75,
            R.drawable.icon_home_electricity_full_power_100};
    private int[] electrics3 = new int[]{R.drawable.icon_home_electricity_blank, R.drawable.icon_home_electricity_full_power_3,
            R.drawable.icon_home_electricity_full_power_6, R.drawable.icon_home_electricity_full_power_100};


    @Override
    public void getDeviceLocationError() {
        // The explanatory text is set, but the label stays hidden.
        tvLocationProblem.setText("当前位置未知，请确保设备开机且能够联网，再点击定位按钮进行定位");
        progressBar.setVisibility(View.GONE);
        msgType = 2;
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Only a request that is not a last-location refresh shows the dialog and schedules the
        // 15-second timeout. Each call posts another copy of the runnable.
        if (!lastLocation) {
            mHandler.postDelayed(runnable, 15000);
            loadingNow();
        }
    }

    public void loadingNow() {
        // The dialog is reused until the timeout nulls it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setText(R.string.module_location_location_now);
        tvLocationProblem.setText(R.string.module_location_location_now);
        tvLocationProblem.setVisibility(View.GONE);
        loadingDialog.show();
    }

    @Override
    public void onLocationSuccess(String type) {
        // A successful request only starts the loading state; the position itself arrives later
        // through showNowLocation.
        showLoading();
    }

    @Override
    public void showLoadingMsg(String msg) {
        LogUtil.d("Chenmsg", msg);
        // An exact match of this text counts as a timeout, and only the label text changes. Any
        // other message counts as a locate failure, but only while beginLocation is set.
        if (msg.equals("请求超时，请稍后再试")) {
            tvLocationProblem.setText("当前位置未知，请确保设备开机且能够联网，再点击定位按钮进行定位");
        } else {
            if (beginLocation) {//定位失败的情况让消失
                mHandler.removeCallbacks(runnable);
                // The dialog appears once until a locate-child button resets isFirstShow.
                if (!isFirstShow) {
                    DialogUtils.showTextDialog(activity, "定位失败,当前设备可能关机、欠费、或处于弱信号环境");
                    isFirstShow = true;
                }
                msgType = 2;
            }
        }
        dismissLoding();
        // For a last-location request, the tint panel replaces the location details.
        if (lastLocation) {
            rlLocationTint.setVisibility(View.VISIBLE);
            rlLocationMsg.setVisibility(View.GONE);
        }
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Override
    public void dismissLoding() {
        // The dialog is only dismissed and kept for reuse; the timeout runnable is the only place
        // that nulls it.
        progressBar.setVisibility(View.GONE);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setBattery(int battery, int max_level, int curr_level) {
        // Makes the data row visible before getBatterys fills it in.
        rlLocationData.setVisibility(View.VISIBLE);
        getBatterys(battery, max_level, curr_level);
    }

    /**
     * 对marker标注点点击响应事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // The clicked marker becomes the tracked one, so later draws move that marker. Returning
        // true consumes the click, and the address is refreshed only when isSubLocation is false.
        mMarker = marker;
        LatLng latLng = marker.getPosition();
        if (!isSubLocation) {
            mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latLng.latitude,
                    latLng.longitude)).radius(200));
        }
        return true;
    }

    @OnClick(R2.id.card_radius)
    void jump2RailsList() {
        Intent intent = new Intent(getContext(), ChildWatchActivity.class);
        // The target screen receives the presenter's imei, not the fragment's imei field.
        intent.putExtra("INTENT_IMEI", mPresenter.getImei());
        startActivity(intent);
    }

    @OnClick(R2.id.card_history)
    void jump2LocusList() {
        Intent intent = new Intent(getContext(), ShowLocusActivity.class);
        intent.putExtra("INTENT_IMEI", mPresenter.getImei());
        startActivity(intent);
    }


    //立即定位
    @Deprecated
    @OnClick(R2.id.iv_device_location)
    void getDeviceLocation() {
        showLoading();
        isSubLocation = true;
        beginLocation = true;
        mPresenter.getDeviceLocation();
    }

    /**
     * 设置展示地图等级
     */
    @OnClick(R2.id.iv_location_add)
    void setLocationGradeAdd() {
        // Each press changes the zoom by one level through the map's zoom update.
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
    }

    @OnClick(R2.id.iv_location_subtract)
    void setLocationGradeReduction() {
        mAMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
    }

    @OnClick(R2.id.iv_chuild_location)
    void getChuildLocation() {
        showLoading();
        // Resets the once-only failure dialog and switches back to child mode before asking the
        // presenter for the device's position.
        isFirstShow = false;
        isUserLocation = false;
        beginLocation = true;
        mPresenter.getDeviceLocation();
    }

    /**
     * 立即定位
     */
    @OnClick(R2.id.card_location)
    void getChildLocation() {
        showLoading();
        isFirstShow = false;
        isUserLocation = false;
        beginLocation = true;
        mPresenter.getDeviceLocation();
        // Cleared after showLoading has already checked it, so the dialog for this press depends
        // on the earlier value. Later messages then stop switching to the tint panel.
        lastLocation = false;
    }


    @OnClick(R2.id.iv_user_location)
    void getUserLocation() {
        showLoading();
        // Set before the request, so the next drawUserMarker uses the user's avatar and the
        // geocode reply is ignored.
        isUserLocation = true;
        mPresenter.getUserLocation();

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Acts only on a successful result in child mode. In that case it picks a fallback icon
        // when the type is empty, composes the address from the result's parts and sets the time
        // label. A null result or location in child mode sets msgType to 2. The progress bar is
        // hidden in every case.
        if (result != null && result.getLocation() != null) {
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (!isUserLocation) {
                    mMarker.getTitle();
                    if (TextUtils.isEmpty(locationType)) {
                        int mapType = mAMap.getMapType();
                        if (mapType == BaiduMap.MAP_TYPE_NORMAL) {
                            ivLocationType.setImageResource(R.drawable.icon_positioning_g);
                        } else if (mapType == 5) {
                            ivLocationType.setImageResource(R.drawable.icon_wifi);
                        } else {
                            ivLocationType.setImageResource(R.drawable.icon_base_station);
                        }
                    }
                    String address = MapAddressDescUtils.getAddress(result.getAddress(),
                            result.getAddressDetail().province, result.getAddressDetail().city, result.getAddressDetail().district, result.getSematicDescription());
                    tvLoactionMsg.setText(address);
                    // Only a null action reaches the relative time format; any other action, SOS
                    // included, gets the date format.
                    if (action == null && (action == null || !action.equals("SEE_SOS"))) {
                        tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(locationTime));
                        tvLocationTime.setText(DateUtils.getNewLocationMsgCenterTime(locationTime));
                    } else {
                        tvLocationTime.setText(DateUtils.stamp2DateStr(locationTime));
                    }
                }
            }
        } else {
            if (!isUserLocation) {
                msgType = 2;
            }
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onInfoWindowClick() {
        // Uses the tracked marker, which the draw methods or the last marker click set.
        mMarker.hideInfoWindow();
    }

    @Deprecated
    private SpannableString getSpannableString(String string) {
        // The colour span starts at the original string's length, so it covers the added space and
        // the time. For example, "Home" becomes "Home 10:00" with characters 4 through 9 coloured.
        SpannableString endStringSpan = new SpannableString(string + " " + DateUtils.getNewLocationMsgCenterTime(locationTime));
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff8201"));
        endStringSpan.setSpan(span, string.length() - 0, endStringSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return endStringSpan;
    }

    /**
     * 当手表上线之后，接收消息然后获取定位
     *
     * @param mqttEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNowLocation(MqttEvent mqttEvent) {
        // Set before the type check, so any push event, not only a position, blocks
        // click-triggered geocoding.
        isSubLocation = true;
        if (!"deviceNowLocation".equals(mqttEvent.getType()))
            return;
        // A position for another device is ignored. For the current device, the loading state and
        // timeout end, the camera centres at zoom 14, the marker is drawn, and the last location
        // is requested again to refresh the details.
        if (imei.equals(mqttEvent.getImei())) {
            dismissLoding();
            mHandler.removeCallbacks(runnable);
            LatLng circleLatlng = new LatLng(mqttEvent.getLat(), mqttEvent.getLon());
            setMapCamera(circleLatlng, 14f);
            drawUserMarker(circleLatlng, mqttEvent.getRadius(), mqttEvent.getLoc_type(), mqttEvent.getAddress());
            mPresenter.getLastLocation2();//获取当前手表信息
            msgType = 1;
        }
        // Cleared only after the draw above, so that draw still uses the mode set before the
        // event.
        isUserLocation = false;
        tvLocationProblem.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ResetMessage str) {
        // Resets the marker to child mode. refresh below then replaces deviceInfos with a fresh
        // database query that no longer contains the deleted device.
        isUserLocation = false;
        DeviceInfo deviceInfo = null;
        // Removes every entry whose IMEI matches the reset device and keeps the last match for the
        // database delete below. If nothing matches, deviceInfo stays null and nothing is deleted.
        for (int i = 0; i < deviceInfos.size(); i++) {
            if (deviceInfos.get(i).getImei().equals(str.getmImei())) {
                deviceInfo = deviceInfos.get(i);
                deviceInfos.remove(i);
            }
        }
        if (deviceInfo != null)
            mGreenDaoManager.getSession().getDeviceInfoDao().delete(deviceInfo);
        // The title is taken from the last entry of deviceInfos when at least one device is left
        // after the removal.
        if (!deviceInfos.isEmpty())
            tv_device.setText(deviceInfos.get(deviceInfos.size() - 1).getName() + "的定位");
        refresh();
    }

    public void setIsSubLocation(boolean isSubLocation) {
        // Lets the host screen turn click-triggered geocoding on or off.
        this.isSubLocation = isSubLocation;
    }

    /**
     * 如果用户改变了头像以及其他信息，要更新本地数据缓存
     *
     * @param watchInfo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceHeader(ChangeBindDeviceEvent watchInfo) {
        // Only the cache is updated here. The marker picks up the new avatar on its next draw.
        if (watchInfo.isChange()) {
            DeviceInfo deviceInfo = mGreenDaoManager.getSession().getDeviceInfoDao().load(mDataCache.getDevice().getImei());
            if (deviceInfo != null) {
                mDataCache.updateDevice(deviceInfo);
            }
        }
    }

    /**
     * Same step logic as getBatterySuccess, except that any percentage above 0 reaches step 1. For
     * example, 10 gives step 1 and 0 gives step 0. The text always shows the raw percentage, even
     * when the icon comes from curr_level.
     */
    private void getBatterys(int battery, int max_level, int curr_level) {
        if (ivLocationBattery == null) {
            return;
        } else {
            if (max_level == 0) {//没有电量等级时按百分比显示
                if (battery > 80) {
                    ivLocationBattery.setImageResource(electrics4[4]);
                } else if (battery > 60) {
                    ivLocationBattery.setImageResource(electrics4[3]);
                } else if (battery > 40) {
                    ivLocationBattery.setImageResource(electrics4[2]);
                } else if (battery > 0) {
                    ivLocationBattery.setImageResource(electrics4[1]);
                } else {
                    ivLocationBattery.setImageResource(electrics4[0]);
                }
            }
            if (max_level == 4) {
                ivLocationBattery.setImageResource(electrics4[curr_level]);//按照等级处理
            } else if (max_level == 3) {
                ivLocationBattery.setImageResource(electrics3[curr_level]);
            }
        }
        tvLocationBattery.setText(battery + "%");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initYJAdversting() {
    }

    public void showSosLocation(String actionType, String imei, double lat, double lon, String address) {
    }

}
