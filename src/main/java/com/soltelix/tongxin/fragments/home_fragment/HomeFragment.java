/*
 * Runs the home screen for the selected bound device. It shows either a bound or an unbound
 * layout, the device's avatar, name and battery, and its last position on a Baidu map. It also
 * hosts entry points to chat, location, calling, the message center and more settings, plus
 * banner, marquee and floating ads. The injected presenter pushes results back through the view
 * callbacks, such as setLastLocationSuccess, setLastLocationFailed, showWelfareAdvertisement,
 * openMiniProgram and bindPhoneSuccess, which refresh labels, map overlays and ads. The selected
 * device lives in currentDeviceInfo and is kept in step with the shared DataCache and the GreenDao
 * device table before the last location is requested. Buttons disable themselves on tap and
 * onResume enables them again, and Dagger injection in onCreate must come before any use of the
 * presenter, cache or database manager.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrelix.location.function.location.LocationActivity;
import com.dorrelix.location.utils.BitmapUtil;
import com.dorrelix.location.utils.DateUtils;
import com.dorrelix.mine.function.msg.MsgActivity;
import com.dorrelix.mine.function.web.AdTxWebActivity;
import com.google.gson.Gson;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.activities.main.MainActivity;
import com.soltelix.tongxin.activities.morefunction.MoreActivity;
import com.soltelix.tongxin.adapters.MarqueeAdapter;
import com.soltelix.tongxin.bean.MarqueeAdBean;
import com.soltelix.tongxin.bean.MiniProgramResponse;
import com.soltelix.tongxin.bean.SlideShowResponse;
import com.soltelix.tongxin.customview.GlideImageLoader;
import com.soltelix.tongxin.customview.MapReleativeLayout;
import com.soltelix.tongxin.customview.MocTypePopupWindow;
import com.soltelix.tongxin.net.HomeBaseModule;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.deviceinfo.activity.device_data.DeviceDataActivity;
import com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.mtj.MtjConstans;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.CalcScreenUtil;
import com.lk.baselibrary.utils.EdgeToEdgeHelper;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.MapAddressDescUtils;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.lk.chatlibrary.activities.conversations.ConversationListActivity;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xj.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements MocTypePopupWindow.OnItemClickListener, TxNewHomeFragContract.TxNewFragView, OnBannerListener, BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener,MarqueeAdapter.OnMarItemClickListener {

    /**
     * Log tag for the lifecycle messages in onResume and onDestroyView; createView and onDestroy
     * log under TTAG instead.
     */
    private static final String TAG = "HomeFragment";
    /**
     * 切换设备弹窗显示标志
     */
    private int showWindowFlag = 0;
    /**
     * 登录类型
     */
    private int loginType = -1;
    /**
     * Bound devices as last loaded from the presenter or the GreenDao device table. Most methods
     * replace the whole reference, while updateDeviceByEvent clears and refills the existing list
     * before passing it to the picker.
     */
    private List<DeviceInfo> bindDevicesInfos;
    /**
     * Device the screen currently shows. requestCurrentDeviceMsg, refreshBindUI and onResume keep
     * it in step with DataCache's device. unbindSelectDeviceInfo sets it to null once its IMEI is
     * no longer stored.
     */
    private DeviceInfo currentDeviceInfo;
    /**
     * Set to true by doNoNetWork and cleared by setLastLocationSuccess. While it is true, tapping
     * the address line asks the presenter for the last location again.
     */
    private boolean isReNet = false;
    /**
     * 未绑定设备
     */
    @BindView(R.id.rl_unbind)
    RelativeLayout rlUnBindView;
    /**
     * 添加设备按钮
     */
    @BindView(R.id.fill_bind_btn)
    FilletButton filletButton;
    /**
     * 设备信息
     */
    @BindView(R.id.ll_bind_view)
    LinearLayout llBindView;
    /**
     * 设备头像
     */
    @BindView(R.id.iv_child_header)
    CircleImageView ivHeader;
    /**
     * 消息水波纹背景布局
     */
    @BindView(R.id.rl_child_notification)
    RelativeLayout rlChildNofification;
    /**
     * 切换按钮
     */
    @BindView(R.id.iv_add_or_change)
    ImageView ivAddOrChangeBaby;
    /**
     * 顶部小孩信息部分
     */
    @BindView(R.id.ll_child_msg)
    LinearLayout llChildMsg;
    /**
     * 操作功能模块
     */
    @BindView(R.id.ll_bottom_function)
    LinearLayout llBottomFunction;
    /**
     * 电量
     */
    @BindView(R.id.iv_remain_battery)
    ImageView ivBattery;
    /**
     * 电量百分比
     */
    @BindView(R.id.tv_remain_battery)
    TextView tvBattery;
    /**
     * 名称
     */
    @BindView(R.id.tv_nickname)
    TextView tvNickName;

    /**
     * 定位类型图标
     */
    @BindView(R.id.iv_location_type)
    ImageView ivLocationType;

    /**
     * 地图容器
     */
    @BindView(R.id.rl_map_container)
    MapReleativeLayout rlMapContainer;

    /**
     * 微信按钮
     */
    @BindView(R.id.ll_item_weichat)
    LinearLayout lLWeiChat;
    /**
     * 定位按钮
     */
    @BindView(R.id.ll_item_position)
    LinearLayout lLLocation;
    /**
     * 打电话按钮
     */
    @BindView(R.id.ll_callphone)
    LinearLayout lLCall;
    /**
     * 更多按钮
     */
    @BindView(R.id.ll_more)
    LinearLayout lLMore;
    /**
     * 最后位置时间
     */
    @BindView(R.id.last_location_time)
    TextView tvLastTime;
    /**
     * 最后地址
     */
    @BindView(R.id.last_position_address_tv)
    TextView tvLastAddress;
    /**
     * 微信聊天
     */
    @BindView(R.id.bga_weichat)
    BGABadgeLinearLayout bgaChatLayout;
    /**
     * 消息中心小红点
     */
    @BindView(R.id.bga_ll_notification_center)
    BGABadgeLinearLayout bgaLlNotificationCenter;
    /**
     * 微信绑定通知栏
     */
    @BindView(R.id.rl_wx_notification)
    RelativeLayout rlWxNotification;

    /**
     * 首页根布局
     */
    @BindView(R.id.rl_home_root)
    RelativeLayout rlHomeRoot;

    /**
     * 顶部容器
     */
    @BindView(R.id.rl_home_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_open_wx_notification)
    TextView tvOpenWx;
    @BindView(R.id.tv_home_open_notification)
    TextView tvOpenHomeNotification;
    @BindView(R.id.iv_close_notification)
    ImageView ivCloseHomeNotification;
    @BindView(R.id.iv_open_notification)
    ImageView ivOpenNotification;

    /**
     * 广告轮播
     */
    @BindView(R.id.banner_ad)
    Banner bannerAd;
    /**
     * 广告轮播数据
     */
    private List<AdConfigurationResponse.AdItemBean> bannerAdLists;
    /**
     * 当前轮播类型
     */
    private int currentBannerType = 3;
    @BindView(R.id.ll_adversting)
    LinearLayout llAdversting;

    @BindView(R.id.ll_add_watch)
    LinearLayout llAddWatch;
    @BindView(R.id.ll_marquee)
    LinearLayout llMarquee;
    @BindView(R.id.marquee_ad)
    MarqueeView marqueeAd;
    /**
     * 翻页广告实体集合
     */
    private List<MarqueeAdBean> marqueeAdBeanList;
    /**
     * Adapter handed to the marquee view in showMarqueeAd; marquee item taps arrive in
     * onMarItemClick.
     */
    private MarqueeAdapter marqueeAdapter;
    /**
     * 设置中心
     */
    @BindView(R.id.ll_watch_setting)
    LinearLayout llWatchSetting;


    /**
     * Filled by the Dagger component in onCreate; setPresenter can also replace it.
     */
    @Inject
    TxNewHomeFragPresenter txNewHomeFragPresenter;
    @Inject
    Picasso picasso;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;


    /**
     * Phone-binding dialog built anew by each showBindPhoneDialog call.
     */
    private TxDialog txDialog;

    private static final String TTAG = "TxNewHomeFragment";
    /**
     * Unread chat count. It is static, so every instance shares it. setChatNumber stores the raw
     * value and a tap on the chat button resets it to zero.
     */
    private static int mCount;
    /**
     * Host captured in onAttach. onCreate reads preferences through it, which works because attach
     * runs before create.
     */
    private Activity activity;
    private SpHelper sp;
    private UserInfo userInfo;
    /**
     * Floating icon in the root layout with id iv_market_shop. Both the ad floater and the
     * mini-program floater look it up by that id, so they reuse one view instead of stacking a
     * second.
     */
    private ImageView marketView;
    /**
     * Read from the "bindPhoneStatus" argument in createView and set to 1 after a phone is bound.
     */
    private int bindPhoneStatus = 1;

    /**
     * Single shared instance that both newInstance overloads return.
     */
    private static HomeFragment txNewHomeFragment;
    /**
     * Map fragment found by id in the host's fragment manager. Whether it is null tells initAmap
     * whether the map still needs setting up.
     */
    private SupportMapFragment supportMapFragment;
    private BaiduMap mAmap;
    private UiSettings uiSettings;
    /**
     * Reverse geocoder created in onCreate. Its answers arrive in onGetReverseGeoCodeResult, and
     * onDestroy releases it.
     */
    private GeoCoder mGeocodeSearch;
    /**
     * 弹窗
     */
    private MocTypePopupWindow mocTypePopupWindow;
    /**
     * Five battery icons, used for four-step devices and for devices that report no steps. Index 0
     * is empty and index 4 is full.
     */
    private int[] electrics4 = new int[]{R.drawable.icon_home_electricity_blank, R.drawable.icon_home_electricity_power_25,
            R.drawable.icon_home_electricity_full_power_50, R.drawable.icon_home_electricity_full_power_75, R.drawable
            .icon_home_electricity_full_power_100
    };
    /**
     * Four battery icons for three-step devices, from index 0 (empty) to index 3 (full).
     */
    private int[] electrics = new int[]{R.drawable.icon_home_electricity_blank, R.drawable.icon_home_electricity_full_power_3,
            R.drawable.icon_home_electricity_full_power_6, R.drawable.icon_home_electricity_full_power_100
    };
    /**
     * Overlays are created on the first draw and moved on later draws. They are set back to null
     * when the location fails or the fragment is destroyed, so the next draw adds fresh ones.
     */
    private Circle circle = null;
    private Marker marker = null;
    /**
     * Option builders created once in initAmap and used only when the first marker or circle is
     * added.
     */
    private MarkerOptions markerOptions = null;
    private CircleOptions circleOptions = null;
    private Bitmap mPositionBitmap = null;
    /**
     * Rebuilt from mPositionBitmap on every marker draw.
     */
    private BitmapDescriptor bitmapDescriptor;

    @Override
    public void setPresenter(TxNewHomeFragPresenter txNewHomeFragPresenter) {
        this.txNewHomeFragPresenter = txNewHomeFragPresenter;
    }

    /**
     * Creates the shared instance on the first call and swaps its arguments on every call.
     * createView later reads "bindPhoneStatus" from those arguments.
     */
    public static HomeFragment newInstance(int bindPhoneStatus) {

        Bundle args = new Bundle();
        args.putInt("bindPhoneStatus", bindPhoneStatus);
        if (txNewHomeFragment == null) {
            txNewHomeFragment = new HomeFragment();
        }
        txNewHomeFragment.setArguments(args);
        return txNewHomeFragment;
    }

    /**
     * Same shared instance but with empty arguments, so createView reads bindPhoneStatus as the
     * Bundle default of 0.
     */
    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        if (txNewHomeFragment == null) {
            txNewHomeFragment = new HomeFragment();
        }
        txNewHomeFragment.setArguments(args);
        return txNewHomeFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps a list that already exists instead of replacing it, so ads loaded earlier are not
        // dropped.
        if (bannerAdLists == null) {
            bannerAdLists = new ArrayList<>();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The base state save runs only when the framework supplies a bundle.
        if (null != outState) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login type stored under "LOGIN_TYPE", or -1 when absent. Type 2 makes binding depend on
        // the user's phone, type 3 hides device switching, and type 4 never asks for a phone.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        loginType = sharedPreferences.getInt("LOGIN_TYPE", -1);
        sp = SpHelper.init(activity);
        bindDevicesInfos = new ArrayList<>();
        // Created before any view callback, so setLocationUi can request an address as soon as a
        // location arrives.
        mGeocodeSearch = GeoCoder.newInstance();
        mGeocodeSearch.setOnGetGeoCodeResultListener(this);

        // Injection supplies the presenter, Picasso, cache and database manager. Nothing above
        // this line may use them, and the next two lines already depend on dataCache.
        DaggerTxNewHomeComponent.builder().appComponent(MyApplication.getAppComponent()).txNewFragModule(new TxNewFragModule(this, this)).homeBaseModule(new HomeBaseModule()).build().inject(this);
        LogUtil.d("mDatacache", dataCache.getDevice().toString());
        userInfo = dataCache.getUser();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TTAG, "createView");
        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_home, container, false);
        // Non-null for instances made by newInstance, since both overloads set an argument bundle.
        bindPhoneStatus = getArguments().getInt("bindPhoneStatus");
        return view;
    }

    @OnClick({R.id.iv_add_or_change, R.id.last_position_address_tv, R.id.iv_child_header, R.id.fl_home_view,
            R.id.ll_item_weichat, R.id.ll_item_position, R.id.ll_callphone, R.id.ll_more, R.id
            .rl_close_wx_notification, R.id.fill_bind_btn, R.id.ll_add_watch, R.id.ll_watch_setting})
    public void optionsClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // 切换设备按钮
            case R.id.iv_add_or_change:
                //有绑定设备走此方法
                showChangeWindow();
                break;
            // 没有绑定时切换设备按钮
            case R.id.ll_add_watch:
                showChangeWindow();
                // Disabled so a second tap cannot open the flow twice. onResume, or the bind
                // dialog's dismiss listener, enables it again.
                llAddWatch.setEnabled(false);
                break;
            // 地址栏
            case R.id.last_position_address_tv:
                // Retries only after doNoNetWork has flagged a failed request; otherwise tapping
                // the address does nothing.
                if (isReNet) {
                    refreshLocationMessage();
                }
                break;
            // 设备头像
            case R.id.iv_child_header:
                J2Setting();
                // Stays disabled until onResume runs again after the settings screen closes.
                ivHeader.setEnabled(false);
                break;
            // 地图区域
            case R.id.fl_home_view:
                //点击地图跳转
                Jump2Activity(LocationActivity.class);
                break;
            // 关闭微信通知
            case R.id.rl_close_wx_notification:
                if (rlWxNotification != null) {
                    rlWxNotification.setVisibility(View.GONE);
                }
                break;
            //微信按钮
            case R.id.ll_item_weichat:
                //清空聊天通知数字
                mCount = 0;
                bgaChatLayout.hiddenBadge();
                // A cached device that supports single chat opens the conversation list. Any other
                // case, including no cached device, opens the group chat.
                if (dataCache.getDevice() != null && dataCache.getDevice().hasSingleChat()) {
                    Jump2Activity(ConversationListActivity.class);
                } else {
                    Jump2Activity(ChatActivity.class);
                }
                //用于防多次点击
                lLWeiChat.setEnabled(false);
                break;

            //定位操作
            case R.id.ll_item_position:
                Jump2Activity(LocationActivity.class);
                lLLocation.setEnabled(false);
                break;
            //打电话
            case R.id.ll_callphone:
                uiCall();
                break;
            //更多设置
            case R.id.ll_more:
                Jump2Activity(MoreActivity.class);
                lLMore.setEnabled(false);
                break;
            //添加设备
            case R.id.fill_bind_btn:
                // Users without a bound phone must bind one first. An open picker is dismissed
                // before the dialog shows.
                if (isUnBindPhoneNum()) {
                    if (mocTypePopupWindow != null && mocTypePopupWindow.isShowing()) {
                        mocTypePopupWindow.dismiss();
                    }
                    showBindPhoneDialog();
                } else {
                    intent = new Intent(activity, QrCodeActivity.class);
                    intent.putExtra("BIND_WATCH", false);
                    startActivity(intent);
                    // Blocks repeat taps while the scan screen opens; onResume enables the button
                    // again.
                    filletButton.setEnabled(false);
                }
                break;
            //消息中心
            case R.id.ll_watch_setting:
                //打开消息中心
                Jump2Activity(MsgActivity.class);
                // Blocks repeat taps until onResume runs.
                llWatchSetting.setEnabled(false);
                break;
        }
    }

    /**
     * Toggles the device picker using showWindowFlag. From state 0 it reloads devices from the
     * database. With a current device and a non-empty list, it opens the picker with the current
     * device first and sets the flag to 1. Otherwise it starts the add-device flow and leaves the
     * flag at 0. From state 1 it closes the picker and goes back to 0.
     */
    private void showChangeWindow() {
        // Read straight from the database, so the picker reflects the stored bindings rather than
        // an earlier copy.
        bindDevicesInfos = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll();
        //初始隐藏
        if (showWindowFlag == 0) {
            //设置当前设备切换按钮显示
            if (currentDeviceInfo != null && !bindDevicesInfos.isEmpty()) {
                setCurrenDevicetTop();
                mocTypePopupWindow = new MocTypePopupWindow(activity, ivAddOrChangeBaby, bindDevicesInfos);
                mocTypePopupWindow.refresh(bindDevicesInfos);
                mocTypePopupWindow.showPosition();
                // Picks made in the popup come back through onItemClick.
                mocTypePopupWindow.setListener(this);
                showWindowFlag = 1;
            } else {
                if (isUnBindPhoneNum()) {
                    if (mocTypePopupWindow != null && mocTypePopupWindow.isShowing()) {
                        mocTypePopupWindow.dismiss();
                    }
                    showBindPhoneDialog();
                } else {
                    Intent intent;
                    intent = new Intent(activity, QrCodeActivity.class);
                    intent.putExtra("BIND_WATCH", false);
                    startActivity(intent);
                    filletButton.setEnabled(false);
                }
            }
        } else {
            // Dropping the reference means the next tap builds a new picker from fresh data.
            mocTypePopupWindow.dismiss();
            mocTypePopupWindow = null;
            showWindowFlag = 0;
        }
    }


    /**
     * Rebuilds bindDevicesInfos with the current device first, then the other devices with the
     * matching IMEI removed. For example, [A, B, C] with B current becomes [B, A, C]. If no IMEI
     * matches, the current device is put in front of the full list. Requires currentDeviceInfo to
     * be non-null.
     */
    private void setCurrenDevicetTop() {
        List<DeviceInfo> itemList1 = new ArrayList<>();
        itemList1.add(0, currentDeviceInfo);
        for (DeviceInfo deviceInfo : bindDevicesInfos) {
            if (deviceInfo.getImei().equals(currentDeviceInfo.getImei())) {
                // The removal is followed at once by break, so the loop's iterator never advances
                // past the changed list.
                bindDevicesInfos.remove(deviceInfo);
                break;
            }
        }
        if (!itemList1.isEmpty() && bindDevicesInfos.size() != 0) {
            itemList1.addAll(1, bindDevicesInfos);
        }
        bindDevicesInfos = itemList1;
    }

    /**
     * Opens the device settings screen for the cached device's IMEI. It relies on DataCache
     * holding a device.
     */
    private void J2Setting() {
        Intent intent = new Intent(activity, AddWatchActivity.class);
        intent.putExtra("imei", dataCache.getDevice().getImei());
        intent.putExtra("BIND_WATCH", false);
        startActivity(intent);
    }


    @Override
    public int setLocationTypeIcon(String gpsSelected) {
        int iconResId = R.drawable.icon_home_gps;
        try {
            switch (gpsSelected) {
                case "LBS":
                    iconResId = R.drawable.icon_home_base_station;
                    break;
                case "GPS":
                    iconResId = R.drawable.icon_home_gps;
                    break;
                case "WIFI":
                    iconResId = R.drawable.icon_home_wifi;
                    break;
                default:
                    iconResId = R.drawable.icon_home_gps;
                    break;
            }
        } catch (Exception e) {
            LogUtil.d("exception", e.getMessage());
            iconResId = R.drawable.icon_home_gps;
        }
        return iconResId;
    }

    /**
     * 点击打电话
     */
    @Override
    public void uiCall() {
        // Only an exactly empty phone opens the setup prompt. Otherwise a confirm dialog shows the
        // device's name and number.
        if (currentDeviceInfo.getPhone().equals("")) {
            showSetPhone();
        } else {
            DialogUtils.showNormalDialog(context, R.string.call, "即将拨号给:" + currentDeviceInfo.getName
                    () + " (" + currentDeviceInfo.getPhone() + ")", new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {

                    // Checked again when the user confirms. An empty number opens the device data
                    // screen for this IMEI instead of dialing.
                    if(TextUtils.isEmpty(currentDeviceInfo.getPhone())){
                        Intent intent=new Intent(getActivity(),DeviceDataActivity.class);
                        intent.putExtra("imei",currentDeviceInfo.getImei());
                        startActivity(intent);
                    }else{
                        // The number dialed is taken from DataCache's device, not from
                        // currentDeviceInfo.
                        txNewHomeFragPresenter.call(getActivity(), dataCache.getDevice().getPhone());
                    }

                }
            }, null);
        }
    }

    @Override
    public void getBannerFailed() {

    }


    private void setHeartUI(String heartStr, long createAt) {

    }

    private void setTempUI(String tempStr, long createAt) {

    }

    @Override
    public void cmdGetHeartSuccess() {
    }

    @Override
    public void cmdGetTemperatureSuccess() {
    }

    /**
     * 设置翻页广告数据
     *
     * @param response
     */

    @Override
    public void showBannerAds(SlideShowResponse response) {
        // The list is stored only while the marquee view is bound. The response's list then
        // replaces any earlier one.
        if (marqueeAd != null) {
            if (marqueeAdBeanList == null) {
                marqueeAdBeanList = new ArrayList<>();
            }
            marqueeAdBeanList = response.getMarqueeAdList();
        }
    }

    /**
     * 点击轮播广告 后跳转
     *
     * @param position
     */
    @Override
    public void OnBannerClick(int position) {
        // position indexes bannerAdLists, the same list the banner displays. A non-blank
        // mini-program id is checked before the URL, so it wins when both are set.
        if (bannerAdLists != null && bannerAdLists.size() != 0) {
            AdConfigurationResponse.AdItemBean adItemBean = bannerAdLists.get(position);
            Log.d("jumpType", "小程序跳转" + new Gson().toJson(adItemBean));
            String smallProgramId = adItemBean.getSmallProgramId();
            if (smallProgramId != null) {
                smallProgramId = smallProgramId.trim();
            }
            // The trimmed id decides the branch. An id of only spaces counts as none and falls
            // through to the URL check.
            if (smallProgramId != null && !smallProgramId.equals("")) {
                String originId = adItemBean.getSmallProgramId();
                String path = adItemBean.getSmallProgramPath();
                // The launch intent for the WeChat package is null when the app is not installed,
                // which leads to the toast below.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                if (launchIntent != null && launchIntent.getComponent() != null) {
                    // 先拉起微信，再打开小程序
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntent.getComponent());
                    context.startActivity(intent);
                    // After bringing WeChat forward, the SDK is asked to open the mini program,
                    // type 0, with the optional page path. The click is counted here and on the
                    // web path.
                    IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = originId;
                    req.miniprogramType = 0;
                    if (path != null && !path.equals("")) {
                        req.path = path;
                    }
                    Log.d("jumpType", "小程序跳转" + api.sendReq(req));
                    txNewHomeFragPresenter.calcBannerClick(adItemBean.getId());
                    return;
                }
                ToastUtil.toastLimit("您还未安装微信客户端");
                return;
            }
            if (adItemBean.getUrl() != null
                    && Pattern.compile("^((https|http|)?:\\/\\/)[^\\s]+").matcher(adItemBean.getUrl()).matches()) {
                Intent intent = new Intent(activity, AdTxWebActivity.class);
                intent.putExtra("adUrl", adItemBean.getUrl());
                intent.putExtra("adTitle", adItemBean.getTitle());
                txNewHomeFragPresenter.calcBannerClick(adItemBean.getId());
                activity.startActivity(intent);
                Log.d("jumpType", "普通url跳转");
            }
        }
    }

    @Override
    public void showSetPhone() {
        // Confirming opens device settings with set_child_phone for a result under
        // BIND_DEVICE_PHONE_REQUEST. onActivityResult stores the number that comes back.
        DialogUtils.showNormalDialog(context, R.string.call, "未设置设备号码，是否前往设置？", new MaterialDialog
                .SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                Intent intent = new Intent(getActivity(), AddWatchActivity.class);
                intent.putExtra("imei", currentDeviceInfo.getImei());
                intent.putExtra("set_child_phone", true);
                startActivityForResult(intent, BIND_DEVICE_PHONE_REQUEST);
            }
        }, null);
    }

    @Override
    public void refreshNotifyStatus() {
        // Once a device is known, the binding notice is hidden and the message-center entry is
        // shown.
        hideWxBindNotify();
        showMsgCenterEntry();
    }

    /**
     * 显示消息中心入口显示
     */
    private void showMsgCenterEntry() {
        if (llWatchSetting != null) {
            llWatchSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏微信绑定通知
     */
    private void hideWxBindNotify() {
        // The badge is hidden only when it is currently shown.
        if (bgaLlNotificationCenter != null && bgaLlNotificationCenter.isShowBadge()) {
            bgaLlNotificationCenter.hiddenBadge();
        }
        if (rlWxNotification != null) {
            rlWxNotification.setVisibility(View.GONE);
        }
    }

    /**
     * 填充电池数据
     *
     * @param battery
     * @param maxLevel
     * @param currLevel
     */
    private void getBatterys(int battery, int maxLevel, int currLevel) {
        // Nothing changes while the battery icon is not bound to a view.
        if (ivBattery == null) return;
        // With no steps reported, the percentage is read in 20-point bands: 81 and up is full,
        // 61–80 is three quarters, 41–60 is half, 1–40 is a quarter, and 0 or below is empty. For
        // example, 70 picks electrics4[3].
        if (maxLevel == 0) {
            //旧产品没有电量档数的
            if (battery > 80) {
                ivBattery.setImageResource(electrics4[4]);
            } else if (battery > 60) {
                ivBattery.setImageResource(electrics4[3]);
            } else if (battery > 40) {
                ivBattery.setImageResource(electrics4[2]);
            } else if (battery > 0) {
                ivBattery.setImageResource(electrics4[1]);
            } else {//电量小于等于0的时候，显示空电量
                ivBattery.setImageResource(electrics4[0]);
            }
        }
        // The step is clamped to 0..maxLevel before indexing. For example, currLevel 6 shows
        // electrics4[4] and -2 shows electrics4[0]. Out-of-range values also raise a toast, but
        // only in debug builds.
        if (maxLevel == 4) {//四档电量 最大档数为4
            ivBattery.setImageResource(electrics4[currLevel > maxLevel ? 4 : currLevel < 0 ? 0 : currLevel]);
            if (currLevel < 0 || currLevel > maxLevel) {
                if (ApkUtils.isApkInDebug(activity)){
                    ToastUtil.toastShort("电量上传有问题：当前格数" + currLevel + "最大档数：" + maxLevel);
                }
            }
        } else if (maxLevel == 3) {//三档电量 最大档数为3
            if (currLevel < 0 || currLevel > maxLevel) {
                if (ApkUtils.isApkInDebug(activity)) {
                    ToastUtil.toastShort("电量上传有问题：当前格数" + currLevel + "最大档数：" + maxLevel);
                }
            }
            // Same clamping for three-step devices, so 5 shows electrics[3]. Any maxLevel other
            // than 0, 3 or 4 leaves the icon unchanged and updates only the text.
            ivBattery.setImageResource(electrics[currLevel > maxLevel ? 3 : currLevel < 0 ? 0 : currLevel]);
        }
        if (tvBattery != null) {
            // Shows the raw percentage, for example 55 as "55%".
            tvBattery.setText(battery + "%");
        }
    }

    /**
     * 给页面填充定位数据
     *
     * @param deviceMsgResponse
     */
    public void setLocationUi(final DeviceMsgResponse deviceMsgResponse) {

        String address = deviceMsgResponse.getLastLocation().getAddress();
        address = address.substring(address.indexOf("市") + 1, address.length());
        if (tvLastTime != null) {
            tvLastTime.setVisibility(View.VISIBLE);
        }
        if (tvLastTime != null) {
            // The time label is formatted from the last location's timestamp.
            tvLastTime.setText(DateUtils.getNewLocationMsgCenterTime(deviceMsgResponse.getLastLocation().getTimestamp
                    ()));
        }
        // The address arrives later, in onGetReverseGeoCodeResult, from a reverse geocode within a
        // 500 radius. The latitude and longitude strings must parse as doubles or this throws.
        if (mGeocodeSearch != null) {
            LatLng mLatLng = new LatLng(Double.parseDouble(deviceMsgResponse.getLastLocation().getLat()),
                    Double.parseDouble(deviceMsgResponse.getLastLocation().getLon()));
            mGeocodeSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mLatLng).newVersion(1)
                    .radius(500));
        }
        if (ivLocationType != null) {
            // The icon follows loc_type through setLocationTypeIcon.
            ivLocationType.setImageResource(setLocationTypeIcon(deviceMsgResponse.getLastLocation().getLoc_type()));
        }

        // Draws the marker and accuracy circle and centres the map on the device.
        showInAMap(deviceMsgResponse);
    }

    @Override
    public void onItemClick(int position) {
        LogUtil.d("position", "当前位置：" + position);
        // Position 0 is the picker's add entry. It either asks for a phone binding or opens the QR
        // scan screen.
        if (position == 0) {
            if (isUnBindPhoneNum()) {
                mocTypePopupWindow.dismiss();
                showBindPhoneDialog();
            } else {
                Jump2Activity(QrCodeActivity.class);
            }
        } else {
            // The index is shifted by one, so position 1 selects bindDevicesInfos.get(0), which
            // setCurrenDevicetTop made the current device.
            requestCurrentDeviceMsg(bindDevicesInfos.get(position - 1));
        }
    }

    private boolean isUnBindPhoneNum() {
        // Type 4 never needs a phone. Type 2 needs one only when the stored user's phone is "".
        // Every other type, including -1, counts as unbound.
        if (loginType == 4) {
            return false;
        } else if (loginType == 2) {
            if (userInfo.getPhone().equals("")) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求当前设备信息
     *
     * @param deviceInfo
     */

    private void requestCurrentDeviceMsg(DeviceInfo deviceInfo) {
        // Writes the pick into the cache, then reads it back, so currentDeviceInfo refers to the
        // cache's own object.
        dataCache.setDevice(deviceInfo);
        dataCache.updateDevice(deviceInfo);
        currentDeviceInfo = dataCache.getDevice();
        // After requesting the location, the host is cast to MainActivity to reload chat members,
        // so this only works under that activity.
        txNewHomeFragPresenter.requestLastLocation(activity);
        ((MainActivity) getActivity()).getChatGroupMembers();
    }


    /**
     * Shows the count as a badge: 5 shows "5", 150 shows "99+", and 0 or negative hides it. mCount
     * keeps the raw number.
     */
    public void setChatNumber(int number) {
        mCount = number;
        if (bgaChatLayout != null) {
            if (number > 0 && number <= 99) {
                bgaChatLayout.showTextBadge(Integer.toString(number));
            } else if (number > 99) {
                bgaChatLayout.showTextBadge("99+");
            } else if (number <= 0) {
                bgaChatLayout.hiddenBadge();
            }
        }
    }

    /**
     * 更新用户绑定设备消息
     */

    public void refreshDevices() {
        //清空绑定设备List
        bindDevicesInfos.clear();
        // Replaces the list with the presenter's current bindings.
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();

        // An empty result marks "has_bind" false in preferences and deletes every stored
        // DeviceInfo row.
        if (bindDevicesInfos == null || bindDevicesInfos.size() == 0) {
            if (bindDevicesInfos.size() == 0) {
                sp.putBoolean("has_bind", false);
                greenDaoManager.getSession().deleteAll(DeviceInfo.class);
            }
            return;
        } else {
            // Non-empty bindings republish the current device and reload its status.
            refreshDataCache(bindDevicesInfos);
        }
    }

    private void refreshDataCache(List<DeviceInfo> bindDevicesInfos) {
        // The parameter shadows the field. It pushes the current device into the cache, updates an
        // open picker, then reloads status through requestCurrentDeviceMsg.
        dataCache.setDevice(currentDeviceInfo);
        if (mocTypePopupWindow != null) {
            mocTypePopupWindow.refresh(bindDevicesInfos);
        }
        requestCurrentDeviceMsg(dataCache.getDevice());
    }

    /**
     * 刷新页面显示状态
     *
     * @param statusResponse
     */
    public void refreshCurrentDeviceStatus(DeviceMsgResponse statusResponse) {

        // The avatar loads only when the header is bound and sex is set. An empty avatar is passed
        // as null. Both placeholder and error image are the girl head for "girl" and the boy head
        // otherwise.
        if (ivHeader != null && statusResponse.getSex() != null) {
            picasso.load(TextUtils.isEmpty(statusResponse.getAvator()) ? null : statusResponse.getAvator()).placeholder(statusResponse.getSex().equals("girl") ? R
                    .drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait)
                    .error(!statusResponse.getSex().equals("girl") ? R
                            .drawable.icon_boy_circle_head_portrait : R.drawable.icon_girl_circle_head_portrait)
                    .into(ivHeader);
        }
        if (tvNickName != null) {
            tvNickName.setText(statusResponse.getName());
        }
        //显示电量
        getBatterys(statusResponse.getBattery(), statusResponse.getMax_level(), statusResponse
                .getCurr_level());
        // Looks up the stored device by the response's IMEI to drive the supported-function views.
        setSupportFunUi(greenDaoManager.getNewSession().getDeviceInfoDao().load(statusResponse.getImei()));
    }

    public DeviceInfo getCurrentDeviceInfo() {
        return currentDeviceInfo;
    }

    public void setCurrentDeviceInfo(DeviceInfo currentDeviceInfo) {
        this.currentDeviceInfo = currentDeviceInfo;
    }

    public void updateDevices() {
        // Keeps the cached device when one is selected, or takes the first bound device when none
        // is. refreshBindUI then reloads the list and reconciles the selection again.
        bindDevicesInfos.clear();
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        if (bindDevicesInfos != null && bindDevicesInfos.size() != 0) {
            if (currentDeviceInfo != null) {
                if (dataCache.getDevice() != null) {
                    currentDeviceInfo = dataCache.getDevice();
                }
            } else {
                currentDeviceInfo = bindDevicesInfos.get(0);
            }
        }

        for (int k = 0; k < bindDevicesInfos.size(); k++) {
            LogUtil.d("selectDeviceCount", "设备：" + bindDevicesInfos.get(k).toString());
        }
        refreshBindUI();
    }

    /**
     * 更新UI
     */
    public void refreshBindUI() {
        // Reloaded so the checks below see the presenter's latest bindings.
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();

        if (bindDevicesInfos != null) {
            for (int i = 0; i < bindDevicesInfos.size(); i++) {
                LogUtil.d("bindDevicesInfos", bindDevicesInfos.get(i).toString());
            }
        }

        if (bindDevicesInfos != null) {
            for (DeviceInfo deviceInfo : bindDevicesInfos) {
                LogUtil.d("currentDevices", "info：" + deviceInfo.toString());
                if (currentDeviceInfo != null) {
                    if (deviceInfo.getImei().equals(currentDeviceInfo.getImei())) {
                        LogUtil.d("currentDevices", "当前绑定设备：" + deviceInfo.getImei());
                    }
                }
            }
        }
        // With no bindings only the unbound layout changes; no location is requested.
        if (bindDevicesInfos == null || bindDevicesInfos.size() == 0) {
            refreshBindDevicesLayout(false);
        } else {
            if (greenDaoManager == null) {
                greenDaoManager = GreenDaoManager.getInstance();
            }
            boolean isDeleted = false;
            //数据库中存在当前绑定设备
            if (currentDeviceInfo != null) {
                // isDeleted is true when the stored row for the current IMEI is gone. Otherwise a
                // fresh copy is read and pushed into the cache.
                isDeleted = greenDaoManager.getNewSession().getDeviceInfoDao().load(currentDeviceInfo.getImei()) == null ? true : false;
                if (!isDeleted) {
                    currentDeviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(currentDeviceInfo
                            .getImei());
                    dataCache.updateDevice(currentDeviceInfo);
                }
            }

            // A cached device wins over currentDeviceInfo. Its avatar is replaced by the stored
            // row's avatar when that row exists.
            if (dataCache != null && dataCache.getDevice() != null) {
                currentDeviceInfo = dataCache.getDevice();
                currentDeviceInfo.setAvator(greenDaoManager.getSession().getDeviceInfoDao().load(dataCache
                        .getDevice().getImei()) == null ? dataCache.getDevice().getAvator() : greenDaoManager
                        .getSession().getDeviceInfoDao().load(dataCache.getDevice().getImei()).getAvator());
            } else {
                // Falls back to the first bound device when nothing is selected or the selection
                // was deleted.
                if (currentDeviceInfo == null || isDeleted) {
                    currentDeviceInfo = bindDevicesInfos.get(0);
                }
            }

            // Shows the bound layout, publishes the final selection, then requests its location
            // and chat members.
            refreshBindDevicesLayout(true);
            dataCache.setDevice(currentDeviceInfo);
            dataCache.updateDevice(currentDeviceInfo);
            txNewHomeFragPresenter.requestLastLocation(activity);
            ((MainActivity) activity).getChatGroupMembers();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //加载布局完成，显示界面
        if (isVisibleToUser) {
            // Becoming visible with a known user refreshes the user and the ad configuration.
            if (dataCache != null && dataCache.getUser() != null) {
                requestUserMsg();
            }
            if (dataCache != null) {
                // A device without an IMEI means nothing is bound, so no location is requested.
                if (dataCache.getDevice().getImei() == null) {
                    return;
                }
                //未绑定时不展示定位信息
                getLastLocation();
            }
        } else {
            // Being hidden empties the ad container.
            if (llAdversting != null && llAdversting.getChildCount() != 0) {
                llAdversting.removeAllViews();
            }
        }
    }


    private void showMarqueeAd(List<MarqueeAdBean> marqueeAdBeanList) {
        // Runs only while the host is not finishing. The adapter is always attached, but flipping
        // starts only when devices are bound.
        if (!activity.isFinishing()) {
            marqueeAd.setAdapter(marqueeAdapter);
            if (bindDevicesInfos == null || bindDevicesInfos.size() == 0) {
                return;
            }
            marqueeAd.startFlip();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Flipping is stopped only when the marquee row is visible.
        if (marqueeAd != null && llMarquee != null && llMarquee.getVisibility() == View.VISIBLE) {
            marqueeAd.stopFilp();
        }
    }

    public void getLastLocation() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) EdgeToEdgeHelper.apply(getActivity());
        LogUtil.d("TxShow", getClass().getSimpleName() + "  onViewCreated");
        // The map is set up before the bound or unbound layout is chosen.
        initAmap();
        LogUtil.d("bindDevicesInfos", "user OpenID:" + dataCache.getUser().getOpenid());
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        LogUtil.d("bindDevicesInfos", "bindDevicesInfos.size:" + bindDevicesInfos.size());
        // The bound layout shows only when the presenter returns at least one device.
        refreshBindDevicesLayout(bindDevicesInfos != null && !bindDevicesInfos.isEmpty());

        if (rlChildNofification != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlChildNofification.getLayoutParams();
            // The notification area is 40% of the screen width, for example 432 px on a 1080 px
            // wide screen.
            layoutParams.height = (int) (ScreenUtil.getPhoneWidth(activity) * 0.4);
            rlChildNofification.setLayoutParams(layoutParams);
        }

        if (bannerAdLists == null) {
            bannerAdLists = new ArrayList<>();
        }

        // The banner starts with the current list, usually empty. showWelfareAdvertisement refills
        // it later through update.
        bannerAd.setOnBannerListener(this);
        bannerAd.setDrawingCacheEnabled(false);
        bannerAd.setImages(bannerAdLists)
                .setImageLoader(new GlideImageLoader())
                .start();


    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void setLastLocationSuccess(DeviceMsgResponse response) {
        // A successful fetch clears the retry flag, then refreshes the header, battery, address,
        // icon and map.
        isReNet = false;
        refreshCurrentDeviceStatus(response);
        setLastHeartAndTemp(response);
        setLocationUi(response);
        showInAMap(response);
    }

    @Override
    public void setLastLocationFailed(DeviceMsgResponse response) {
        // A null response skips the header refresh.
        if (response != null)
            refreshCurrentDeviceStatus(response);
        setLastHeartAndTemp(response);
        if (tvLastAddress != null)
            tvLastAddress.setText("当前位置未知，点击进行定位");
        if (tvLastTime != null) {
            tvLastTime.setVisibility(View.INVISIBLE);
        }
        if (ivLocationType != null) {
            ivLocationType.setImageResource(R.drawable.icon_home_base_station);
        }
        // Overlays are removed and nulled, so the next successful draw creates new ones instead of
        // moving stale ones.
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        if (circle != null) {
            circle.remove();
            circle = null;
        }
    }

    public void setLastHeartAndTemp(final DeviceMsgResponse response) {
    }


    @Override
    public void showLastHeart(final TempOrHeartResponse heart) {
    }

    @Override
    public void showLastTemperature(final TempOrHeartResponse temp) {
    }

    @Override
    public void bindPhoneSuccess() {
        ToastUtil.toastShort("绑定号码成功");
        // Marks the phone as bound and opens the QR scan screen so adding a device can continue.
        bindPhoneStatus = 1;
        Intent intent = new Intent(activity, QrCodeActivity.class);
        intent.putExtra("BIND_WATCH", false);
        Jump2Activity(QrCodeActivity.class);
    }

    @Override
    public void bindPhoneError() {
        ToastUtil.toastShort("绑定号码失败");
    }

    @Override
    public void onResume() {
        LogUtil.d(TAG, getClass().getSimpleName() + "onResume");
        super.onResume();
        if (dataCache != null) {
            // Keeps the cached device while it is still stored. Otherwise the first stored device
            // becomes current and cached. An empty table leaves the selection as it was.
            if (checkDeviceExists(dataCache.getDevice())) {
                currentDeviceInfo = dataCache.getDevice();
            } else {
                bindDevicesInfos = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
                if (!bindDevicesInfos.isEmpty()) {
                    currentDeviceInfo = bindDevicesInfos.get(0);
                    dataCache.setDevice(currentDeviceInfo);
                }
            }
        }
        if (isOpenAd()) {
            initYJAdversting();
        }
        bindDevicesInfos = txNewHomeFragPresenter.getDeviceList();
        // Enables every button that a click handler disabled to block repeat taps.
        if (ivHeader != null) {
            ivHeader.setEnabled(true);
        }
        if (lLLocation != null) {
            lLLocation.setEnabled(true);
        }
        if (lLWeiChat != null) {
            lLWeiChat.setEnabled(true);
        }
        if (lLCall != null) {
            lLCall.setEnabled(true);
        }
        if (lLMore != null) {
            lLMore.setEnabled(true);
        }
        if (filletButton != null) {
            filletButton.setEnabled(true);
        }
        if (llWatchSetting != null) {
            llWatchSetting.setEnabled(true);
        }
        if (llAddWatch != null) {
            llAddWatch.setEnabled(true);
        }
    }

    public void requestUserMsg() {
        // Asks the presenter for the user, then reads the stored user by openid for
        // isUnBindPhoneNum. Ad configuration is requested only when the banner is bound.
        txNewHomeFragPresenter.requestUserInfo();
        userInfo = greenDaoManager.getNewSession().getUserInfoDao().load(dataCache.getUser().getOpenid());
        if (bannerAd != null) {
            txNewHomeFragPresenter.getAdConfiguration();
        }
    }

    private boolean checkDeviceExists(DeviceInfo deviceInfo) {
        // A null device counts as missing. Otherwise the result is true exactly when the database
        // has a row for its IMEI.
        if (deviceInfo == null) {
            return false;
        }
        GreenDaoManager greenDaoManager = GreenDaoManager.getInstance();
        return greenDaoManager.getNewSession().getDeviceInfoDao().load(deviceInfo.getImei()) == null ? false : true;
    }

    public void showInAMap(DeviceMsgResponse deviceMsgResponse) {
        // Sets up the map lazily. Then it draws the marker and circle and centres on the device at
        // zoom 14.
        if (mAmap == null) {
            initAmap();
        }
        LatLng mLatLng = new LatLng(Double.parseDouble(deviceMsgResponse.getLastLocation().getLat()),
                Double.parseDouble(deviceMsgResponse.getLastLocation().getLon()));
        //绘制图标
        setGdMarker(deviceMsgResponse);
        //绘制范围
        setGdCircle(deviceMsgResponse);
        LatLng latlng = new LatLng(mLatLng.latitude, mLatLng.longitude);
        mAmap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latlng, 14));
    }

    @Override
    public void onDestroyView() {
        LogUtil.d(TAG, "onDestroyView");
        super.onDestroyView();
    }

    public void showBindPhoneDialog() {
        txDialog = new TxDialog(getContext());
        // Numeric keyboard with an 11-digit limit.
        txDialog.setType(101)
                .setTitle("添加设备需要先绑定手机号")
                .setHint("请输入手机号")
                .setMaxNumber(11)
                .setKeyBoradType(InputType.TYPE_CLASS_NUMBER)
                .setPostiveClick(new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String number, TxDialog dialog) {
                        // Empty input asks for a number, and anything not exactly 11 characters is
                        // rejected. For example, "1380013" is refused. Only valid input is sent to
                        // the presenter, and the dialog then closes.
                        if (number.equals("")) {
                            ToastUtil.toastShort("请先输入手机号");
                            return;
                        } else if (number.length() != 11) {
                            ToastUtil.toastShort("请输入正确的手机号");
                            return;
                        }
                        txNewHomeFragPresenter.bindPhone(number);
                        dialog.dismiss();
                    }
                });
        // The add-watch entry disabled by its tap comes back when the dialog closes.
        txDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (llAddWatch != null) {
                    llAddWatch.setEnabled(true);
                }
            }
        });
        // Shown only when it is not already on screen.
        if (!txDialog.isShowing()) {
            txDialog.show();
        }
    }

    private void initAmap() {
        // Runs once per map fragment lookup. The map comes from the fragment with id fl_home_view
        // in the host's support fragment manager.
        if (supportMapFragment == null) {
            supportMapFragment = (SupportMapFragment) getActivity()
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.fl_home_view);


            if (mAmap == null) {
                mAmap = supportMapFragment.getBaiduMap();
            }
            // The own-location layer is off and the zoom starts at 14. Indoor maps are on, map
            // taps route to onMapClick, and double-tap zoom is disabled.
            mAmap.setMyLocationEnabled(false);
            mAmap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));

            mAmap.setIndoorEnable(true);
            mAmap.setOnMapClickListener(this);
            markerOptions = new MarkerOptions();
            circleOptions = new CircleOptions();//画圆圈
            uiSettings = mAmap.getUiSettings();
            uiSettings.setDoubleClickZoomEnabled(false);
        }

    }

    @Override
    public void doNoNetWork() {
        // The change is posted to the UI thread, so the label and retry flag update there
        // whichever thread calls this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tvLastAddress != null) {
                    tvLastAddress.setText("请点击重新获取宝贝位置信息");
                }
                isReNet = true;
            }
        });
    }

    @Override
    public void setError() {
        Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
    }

    private void setMapCustomStyleFile(Context context) {
        // Copies the "style.data" asset into the app's files directory. Any existing copy is
        // deleted first. IOExceptions are printed, and both streams close in finally.
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            AssetManager am = context.getAssets();
            inputStream = am.open("style.data");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            String fileName = context.getFilesDir().getAbsolutePath();
            File file = new File(fileName + "/style.data");
            LogUtil.d("files", file.getAbsolutePath());
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(b);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public void setBindPhoneStatus(int bindPhoneStatus) {
        // Writes the cached user back to the user table.
        this.bindPhoneStatus = bindPhoneStatus;
        UserInfo userInfo = dataCache.getUser();
        greenDaoManager.getNewSession().getUserInfoDao().update(userInfo);
    }

    public void refreshBindDevicesLayout(boolean hasBindDevice) {
        // Bound shows the device view and chat button and hides the unbound view. Login type 3
        // also hides the switch and add entries. Both branches hide the binding notice and show
        // the message-center entry.
        if (hasBindDevice) {
            if (loginType == 3) {
                if (ivAddOrChangeBaby != null) {
                    ivAddOrChangeBaby.setVisibility(View.GONE);
                }
                if (llAddWatch != null) {
                    llAddWatch.setVisibility(View.GONE);
                }
            }
            hideWxBindNotify();
            showMsgCenterEntry();
            if (rlUnBindView != null) {
                rlUnBindView.setVisibility(View.GONE);
            }
            if (llBindView != null) {
                llBindView.setVisibility(View.VISIBLE);
            }
            lLWeiChat.setVisibility(View.VISIBLE);
        } else {
            lLWeiChat.setVisibility(View.GONE);
            if (rlUnBindView != null) {
                rlUnBindView.setVisibility(View.VISIBLE);
            }
            if (llBindView != null) {
                llBindView.setVisibility(View.GONE);
            }
            hideWxBindNotify();
            showMsgCenterEntry();
        }
    }


    public void setGdMarker(DeviceMsgResponse deviceMsgResponse) {
        // Inflates the marker layout, loads the avatar into it with Glide, then snapshots the view
        // into mPositionBitmap.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.marker_header_view, null, false);
        CircleImageView headerImage = (CircleImageView) view.findViewById(R.id.position_header_iv);
        // "boy" selects the boy placeholder; any other sex selects the girl placeholder.
        boolean isBoy = dataCache.getDevice().getSex().equals("boy");
        LogUtil.d("header", dataCache.getDevice().getAvator());
        LogUtil.d("header", "deviceMsgResponse:" + deviceMsgResponse.getAvator());
        LatLng mLatLng = new LatLng(Double.parseDouble(deviceMsgResponse.getLastLocation().getLat()), Double.parseDouble(deviceMsgResponse.getLastLocation().getLon()));

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(isBoy ? R.drawable.icon_boy_circle_head_portrait : R.drawable.icon_girl_circle_head_portrait).error(!isBoy ? R.drawable.icon_girl_circle_head_portrait : R.drawable.icon_boy_circle_head_portrait);
        Glide.with(context).load(deviceMsgResponse.getAvator()).apply(requestOptions).into(headerImage);
        try {
            // If conversion throws, mPositionBitmap keeps its earlier value, and that value is
            // used below.
            mPositionBitmap = BitmapUtil.convertViewToBitmap(view);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPositionBitmap != null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mPositionBitmap);
            // The first draw adds a non-draggable marker through markerOptions. Later draws move
            // the existing marker and swap its icon.
            if (marker == null) {
                markerOptions.icon(bitmapDescriptor);
                markerOptions.draggable(false);//设置Marker不可拖动
                markerOptions.position(new LatLng(mLatLng.latitude, mLatLng.longitude));
                marker = (Marker) mAmap.addOverlay(markerOptions);
                LogUtil.d("header", deviceMsgResponse.getAvator());
            } else {
                LogUtil.d("header", deviceMsgResponse.getAvator());
                marker.setIcon(bitmapDescriptor);
                marker.setPosition(new LatLng(mLatLng.latitude, mLatLng.longitude));
                marker.setDraggable(false);
            }
        }

    }

    public void setGdCircle(DeviceMsgResponse deviceMsgResponse) {
        // The radius string is parsed as an integer, so "150" draws radius 150 and a non-integer
        // throws NumberFormatException.
        LatLng mLatLng = new LatLng(Double.parseDouble(deviceMsgResponse.getLastLocation().getLat()), Double.parseDouble(deviceMsgResponse.getLastLocation().getLon()));

        // Fetches the map from the map fragment when it is not yet held.
        if (mAmap == null) {
            mAmap = supportMapFragment.getBaiduMap();
        }

        // The first draw adds the circle. Later draws move and resize it with the same fill color.
        if (circle == null) {
            circleOptions.center(new LatLng(mLatLng.latitude, mLatLng.longitude)).radius(Integer.parseInt(deviceMsgResponse.getLastLocation().getRadius())).fillColor(getResources().getColor(R.color.c_radius_circle_bg));
            circle = (Circle) mAmap.addOverlay(circleOptions);
        } else {
            circle.setCenter(new LatLng(mLatLng.latitude, mLatLng.longitude));
            circle.setRadius(Integer.parseInt(deviceMsgResponse.getLastLocation().getRadius()));
            circle.setFillColor(getResources().getColor(R.color.c_radius_circle_bg));
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TTAG, "onDestroy");
        super.onDestroy();
        // Stops the banner and drops the map references and overlays. It also destroys the
        // geocoder so no more results arrive.
        if (bannerAd != null) {
            bannerAd.stopAutoPlay();
        }
        supportMapFragment = null;
        mAmap = null;
        this.circle = null;
        this.marker = null;
        if (mGeocodeSearch != null) {
            mGeocodeSearch.destroy();
            mGeocodeSearch = null;
        }
    }

    public void unbindSelectDeviceInfo() {
        // Clears the selection once its IMEI is no longer stored.
        if (!checkDeviceExists(currentDeviceInfo)) {
            currentDeviceInfo = null;
        }
    }

    public void refreshLocationMessage() {
        txNewHomeFragPresenter.requestLastLocation(activity);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Request code used by showSetPhone and matched in onActivityResult.
     */
    private static final int BIND_DEVICE_PHONE_REQUEST = 1212;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code, with data, is handled.
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else if (requestCode != BIND_DEVICE_PHONE_REQUEST || data == null) {
            return;
        }
        String childPhone = data.getStringExtra("child_phone");
        // A missing or empty "child_phone" leaves everything unchanged.
        if (childPhone == null || childPhone.equals("")) {
            return;
        }
        // Stores the number on the device, in the database and in the cache.
        currentDeviceInfo.setPhone(childPhone);
        greenDaoManager.getNewSession().getDeviceInfoDao().insertOrReplace(currentDeviceInfo);
        dataCache.updateDevice(currentDeviceInfo);
    }


    @Override
    public void showWelfareAdvertisement(AdConfigurationResponse response) {
        // A null slideshow shows an empty banner. bannerAdLists then stays null, so banner clicks
        // do nothing.
        if (bannerAd != null) {
            bannerAd.setDrawingCacheEnabled(false);
            bannerAdLists = response.getSlideshow();
            if (bannerAdLists != null) {
                bannerAd.update(bannerAdLists);
            } else {
                bannerAd.update(new ArrayList<AdConfigurationResponse.AdItemBean>());
            }
        }
        /**
         * 展示浮标广告
         */
        if (response.getSuspensionButtonData() != null) {
            final String url = response.getSuspensionButtonData().getUrl();
            String imageUrl = response.getSuspensionButtonData().getImage();
            final String type = response.getSuspensionButtonData().getType();
            response.getSuspensionButtonData().getId();
            final String title = response.getSuspensionButtonData().getTitle();
            // A floating icon appears only when the suspension data has a URL.
            if (url != null) {
                if (this.rlHomeRoot != null) {
                    // Reuses an icon already in the root by its id, or builds one that is 60 dp
                    // square, 80 dp from the bottom and 10 dp from the right.
                    marketView = (ImageView) this.rlHomeRoot.findViewById(R.id.iv_market_shop);
                    if (marketView == null) {
                        marketView = new ImageView(activity);
                        RelativeLayout.LayoutParams paramsIcon = new RelativeLayout.LayoutParams(DisplayUtil.dip2px
                                (activity, 60), DisplayUtil
                                .dip2px(activity, 60));
                        paramsIcon.bottomMargin = DisplayUtil.dip2px(activity, 80);
                        paramsIcon.rightMargin = DisplayUtil.dip2px(activity, 10);
                        paramsIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        paramsIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        marketView.setLayoutParams(paramsIcon);
                        marketView.setId(R.id.iv_market_shop);
                        this.rlHomeRoot.addView(marketView);
                    }
                    if (imageUrl != null) {
                        // A ".gif" suffix loads as animation and anything else as a still image.
                        // Both fall back to the app logo on error.
                        if (imageUrl.endsWith(".gif")) {
                            ((RequestBuilder) Glide.with(context).asGif().error(R.mipmap.ic_applogo))
                                    .load(imageUrl).into(marketView);
                        } else {
                            ((RequestBuilder) Glide.with(context).asBitmap().error(R.mipmap.ic_applogo))
                                    .load(imageUrl).into(marketView);
                        }
                    }
                    marketView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the "web" type reacts. It opens the web activity by component
                            // name inside this app's own package.
                            if (type.equals("web")) {
                                Intent intent = new Intent();
                                ComponentName componentName = new ComponentName(ApkUtils.getAppInfo(context).getPkName(), "com.dorrelix.mine.function.web.WebActivity");
                                intent.setComponent(componentName);
                                intent.putExtra("adUrl", url);
                                intent.putExtra("adTitle", title);
                                context.startActivity(intent);
                            }
                        }
                    });
                } else {
                    // Without a root layout, an existing icon is removed from its parent.
                    if (marketView != null && marketView.getParent() != null) {
                        ((ViewGroup) marketView.getParent()).removeView(marketView);
                    }
                }
            }
        }

    }

    @Override
    public void openMiniProgram(MiniProgramResponse miniProgramResponse) {
        showMarketStop(miniProgramResponse);

    }


    /**
     * 显示小程序营销浮标
     */
    public void showMarketStop(final MiniProgramResponse miniProgramResponse) {
        // Only isShow 1 is handled; any other value leaves the icon as it is.
        if (miniProgramResponse.getIsShow() == 1) {
            if (this.rlHomeRoot != null) {
                marketView = (ImageView) this.rlHomeRoot.findViewById(R.id.iv_market_shop);
                if (marketView == null) {
                    marketView = new ImageView(activity);
                    RelativeLayout.LayoutParams paramsIcon = new RelativeLayout.LayoutParams(DisplayUtil.dip2px
                            (activity, 60), DisplayUtil
                            .dip2px(activity, 60));
                    // Same icon id as the ad floater, but placed 10 dp from the bottom, with the
                    // app logo until the icon loads.
                    paramsIcon.bottomMargin = DisplayUtil.dip2px(activity, 10);
                    paramsIcon.rightMargin = DisplayUtil.dip2px(activity, 10);
                    paramsIcon.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    paramsIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    marketView.setImageResource(R.mipmap.ic_applogo);
                    marketView.setLayoutParams(paramsIcon);
                    marketView.setId(R.id.iv_market_shop);
                    this.rlHomeRoot.addView(marketView);
                }
                if (miniProgramResponse.getIconUrl() != null){
                    if (miniProgramResponse.getIconUrl().endsWith(".gif")){
                        ((RequestBuilder) Glide.with(context).asGif().error(R.mipmap.ic_applogo))
                                .load(miniProgramResponse.getIconUrl()).into(marketView);
                    }else{
                        ((RequestBuilder) Glide.with(context).asBitmap().error(R.mipmap.ic_applogo))
                                .load(miniProgramResponse.getIconUrl()).into(marketView);
                    }
                }
                marketView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs the click event, asks WeChat to open the mini program, type 0, with
                        // the optional path, then reports the click with the mini program id.
                        MtaUtils.jumpEventStart(activity, MtjConstans.MTJ_CLICK_MINIPROGRAM, "小程序商城点击事件统计");
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        String path = miniProgramResponse.getSmallProgramPath();
                        req.userName = miniProgramResponse.getSmallProgramId(); // 填小程序原始id
                        if (path != null && !path.isEmpty()) {
                            req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        }
                        req.miniprogramType = 0;  // 正式版
                        api.sendReq(req);
                        MtaUtils.clickMiniProgramEventReport(activity, miniProgramResponse.getSmallProgramId());
                    }
                });
            }else {
                // Without a root layout, an existing icon is removed from its parent.
                if (marketView != null && marketView.getParent() != null) {
                    ((ViewGroup) marketView.getParent()).removeView(marketView);
                }
            }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Results with no location are ignored.
        if (result == null || result.getLocation() == null) {
            return;
        } else {
            // Success shows the formatted address built from province, city, district and
            // description. Any error shows the unknown-position text.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                String address = MapAddressDescUtils.getAddress(result.getAddress(), result.getAddressDetail().province, result.getAddressDetail().city, result.getAddressDetail().district, result.getSematicDescription());
                tvLastAddress.setText(address);
                tvLastAddress.setSelected(true);
            } else {
                tvLastAddress.setText("当前位置未知，点击进行定位");
            }

        }
    }

    @Override
    public void onMapPoiClick(MapPoi mapPoi) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        //点击地图跳转
        Jump2Activity(LocationActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceByEvent(ChangeBindDeviceEvent changeBindDeviceEvent) {
        // Events with isChange false are ignored. Delivery is on the main thread.
        if (changeBindDeviceEvent.isChange()) {
            // Reloads the cached device by IMEI so the cache holds the stored copy.
            DeviceInfo deviceInfo = greenDaoManager.getNewSession().getDeviceInfoDao().load(dataCache.getDevice().getImei());
            if (deviceInfo != null) {
                dataCache.updateDevice(deviceInfo);
            }
            List<DeviceInfo> bindDevices = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();
            // Refills the same list object in place, then hands it to an open picker.
            bindDevicesInfos.clear();
            bindDevicesInfos.addAll(bindDevices);
            if (mocTypePopupWindow != null) {
                mocTypePopupWindow.refresh(bindDevicesInfos);
            }
        }
    }

    private void initYJAdversting() {
    }

    /**
     * After layout, sizes the map container from the space left below the status bar, title and
     * notification areas and the host's radio group.
     */
    private void setUiHeight() {

        if (llBindView != null) {
            llBindView.post(new Runnable() {
                @Override
                public void run() {

                    int llStepHeight = llBindView.getHeight();
                    int statusbarheight = CalcScreenUtil.getStatusBarHeight(activity);
                    CalcScreenUtil.checkDeviceHasNavigationBar(activity);
                    int navigationBarHeight = CalcScreenUtil.getNavigationBarHeight(activity);
                    int fullScreenHeight = CalcScreenUtil.getFullScreenHeight(activity);
                    int screenHeight1 = CalcScreenUtil.getScreenHeight(activity);

                    // For example, 2000 full height minus 60, 100, 432, 120 and 150 leaves 1138.
                    int minheight = fullScreenHeight - statusbarheight - navigationBarHeight - rlChildNofification.getHeight() - rlTitle.getHeight() - ((MainActivity) activity).getRdGroup().getHeight();

                    int clockHeight = llBindView.getHeight();
                    int mapHeight = rlMapContainer.getHeight();
                    int topBatteryHeight = llChildMsg.getHeight();
                    int bottomHeight = llBottomFunction.getHeight();

                    int marqueeHeight = llMarquee.getHeight();
                    //地图高度
                    int height = minheight - topBatteryHeight - bottomHeight - (llMarquee.getVisibility() == View.VISIBLE ? marqueeHeight : 0);

                    // When the bound view's height fits within minheight, the map takes the
                    // computed height. Otherwise it takes half of minheight.
                    if (clockHeight <= minheight) {
                        rlMapContainer.getLayoutParams().height = height;
                    } else {
                        rlMapContainer.getLayoutParams().height = minheight / 2;
                    }
                }
            });
        }
    }

    /**
     * 执行缩放加抖动动画
     *
     * @param target
     * @param scaleLow
     * @param scaleHigh
     * @param degree
     * @param duration
     */
    private void startShakeByProperty(View target, float scaleLow, float scaleHigh, float degree, long duration) {
        //缩放动画
        PropertyValuesHolder scaleShakeX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleLow),
                Keyframe.ofFloat(.5f, scaleHigh),
                Keyframe.ofFloat(.75f, scaleHigh),
                Keyframe.ofFloat(1f, 1f));
        //缩放动画
        PropertyValuesHolder scaleShakeY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleLow),
                Keyframe.ofFloat(.5f, scaleHigh),
                Keyframe.ofFloat(.75f, scaleHigh),
                Keyframe.ofFloat(1f, 1f));
        //旋转动画
        PropertyValuesHolder rotateShake = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -degree),
                Keyframe.ofFloat(.2f, degree),
                Keyframe.ofFloat(.3f, -degree),
                Keyframe.ofFloat(.4f, degree),
                Keyframe.ofFloat(.5f, -degree),
                Keyframe.ofFloat(.6f, degree),
                Keyframe.ofFloat(.7f, -degree),
                Keyframe.ofFloat(.8f, degree),
                Keyframe.ofFloat(.9f, -degree),
                Keyframe.ofFloat(1f, 0f));
        //执行动画
        ObjectAnimator translationShake = ObjectAnimator
                .ofPropertyValuesHolder(target, scaleShakeX, scaleShakeY, rotateShake);
        // Scale runs 1, scaleLow at 25%, scaleHigh from 50% to 75%, then back to 1. Rotation flips
        // between -degree and +degree every tenth, ending at 0. For example, a 1000 ms duration
        // gives 100 ms per swing.
        translationShake.setDuration(duration);
        translationShake.start();
    }

    @Override
    public void onMarItemClick(int position, MarqueeAdBean adItemBean) {
        // Empty or missing URLs are ignored.
        String url = adItemBean.getUrl();
        if (url != null && !url.isEmpty()) {
            // Same URL check as the banner. A match logs the event, opens the web page and reports
            // the click.
            if (url != null && Pattern.compile("^((https|http|)?:\\/\\/)[^\\s]+").matcher(url).matches()) {
                MtaUtils.jumpEventStart(activity, MtjConstans.MTJ_CLICK_MARQUEE, "翻页广告点击事件统计");
                Intent intent = new Intent(activity, AdTxWebActivity.class);
                // The ad id is the title followed by the id, for example "Sale" and 7 give
                // "Sale7".
                intent.putExtra("adId", adItemBean.getTitle() + adItemBean.getId());
                intent.putExtra("adUrl", url);
                intent.putExtra("adTitle", adItemBean.getTitle());
                activity.startActivity(intent);
                MtaUtils.clickMarqueeEventReport(activity, adItemBean.getTitle() + adItemBean.getId(), url);
            }
        }
    }

    public void getLastTempNow() {
        // Asks the presenter to send the temperature query command.
        txNewHomeFragPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE);
    }

    public void getLastHeartNow() {
        // Asks the presenter to send the heart-rate query command.
        txNewHomeFragPresenter.queryLastHeart(CMDS.CMD_QUERY_HEART);
    }

    private void setSupportFunUi(DeviceInfo deviceInfo) {
    }
}
