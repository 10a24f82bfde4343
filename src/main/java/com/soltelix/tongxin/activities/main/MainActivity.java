/*
 * Hosts the app's main screen: a three-page pager (home, mine, lessons) switched by a radio-button
 * bar, plus the startup work around it. On create it registers with EventBus and two connectivity
 * receivers, builds the fragment list whose order fixes the page indices used below, handles a
 * reset IMEI passed in the launch intent, and starts the daily ad-config and version reports. Most
 * server work goes through the injected MainPresenter, which calls back into the MainContract.View
 * methods here. EventBus subscribers react to push and in-app events by deleting local DeviceInfo
 * rows, refreshing the HomeFragment at index 0 or showing cloud-album dialogs. Shared preferences
 * carry state across launches, and onDestroy releases the receivers, the EventBus registration and
 * the ad.
 */
package com.soltelix.tongxin.activities.main;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.dorrelix.mine.function.home.MineFragment;
import com.soltelix.tongxin.fragments.lesson_fragment.LessonFragment;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.function.web.WebPostBean;
import com.dorrelix.mine.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soltelix.tongxin.SoltelixWatchApplicatiion;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.customview.MyViewPager;
import com.soltelix.tongxin.fragments.active_fragment.ActiveFragment;
import com.soltelix.tongxin.fragments.home_fragment.HomeFragment;
import com.soltelix.tongxin.net.NetWorkStatusReceiver;
import com.soltelix.tongxin.net.NoNetReceiver;
import com.soltelix.tongxin.utils.Event;
import com.justalk.cloud.zmf.Zmf;
import com.midezo.adddevice.utils.PhoneInfo;
import com.midezo.deviceinfo.rxbus.Events;
import com.midezo.deviceinfo.utils.DateFormatUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.LastVideoRecordResponse;
import com.lk.baselibrary.retrofit.BaseNetApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.AdConfigResponse;
import com.lk.baselibrary.bean.BindPhoneEvent;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.ChangeChatGroupDisbandEvent;
import com.lk.baselibrary.bean.ChangeUnBindEvent;
import com.lk.baselibrary.bean.DeviceBean;
import com.lk.baselibrary.bean.GetCharNumber;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.push.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.push.mqtt.event.ResetEvent;
import com.lk.baselibrary.push.mqtt.event.ResetMessage;
import com.lk.baselibrary.push.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.SpecialPermissionUtils;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.UpdateVersionDialog;
import com.lk.baselibrary.utils.dialog.YunpanDialog;
import com.yd.saas.base.interfaces.AdViewInterstitialListener;
import com.yd.saas.config.exception.YdError;
import com.yd.saas.ydsdk.YdInterstitial;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends RxBaseActivity implements MainContract.View,
        RadioGroup.OnCheckedChangeListener, NetWorkStatusReceiver.RefreshDeviceListener {
    /**
     * Request code passed to SpecialPermissionUtils when asking for the overlay permission in
     * checkSpecialPermission.
     */
    private static final int REQUEST_OVERLAY = 1001;

    private static final String TAG = "MainActivity";


    /**
     * Both receivers are registered for the same connectivity action in onCreate and unregistered
     * in onDestroy; the first tracks loss and recovery, the second reports back through
     * refreshDevices.
     */
    private NoNetReceiver mNetListener;
    private NetWorkStatusReceiver mNetWorkStatusReceiver;

    @BindView(R.id.main_viewpager)
    MyViewPager viewPager;
    @BindView(R.id.main_rd_group)
    RadioGroup rd_group;
    @BindView(R.id.rd_menu_home)
    RadioButton rdHome;
    @BindView(R.id.rd_menu_active)
    RadioButton rdActive;
    @BindView(R.id.rd_menu_lession)
    RadioButton rdLesson;
    @BindView(R.id.rd_menu_mine)
    RadioButton rdMine;
    @Inject
    DataCache cache;
    @Inject
    MainPresenter presenter;
    @Inject
    SpHelper sp;
    @Inject
    GreenDaoManager greenDaoManager;
    private YdInterstitial ydInterstitial;
    //fragment集
    private List<BaseFragment> fragments;
    /**
     * Also the only source of the visible fragment, through getCurrentFragment, which stays null
     * until the pager has set a primary item.
     */
    private ViewPagerAdapter pagerAdapter;
    private int status = 1;
    /**
     * Re-read from pagerAdapter at each point that needs it (onResume, back key, permission
     * result), so between reads it can lag behind the visible page.
     */
    private Fragment currentFragment;
    private FragmentManager fragmentManager;

    private UpdateVersionDialog updateDialog;
    private boolean refreshDeviceFromNotification = false;

    private Toast exit_toast;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * is always more than 2000 ms later and only shows the toast.
     */
    private long exitTime = 0;
    private boolean hasNewVersion = false;
    private boolean isChangeDevices = false;
    private YunpanDialog yunpanDialog;
    private YunpanDialog yunpanNotDialog;

    private String downloadUrl = "";
    private UserInfo userInfo;


    private DownloadUtils mDownloadUtils;
    /**
     * Set by the no-network callback and cleared on reconnection, so a reconnect refreshes devices
     * only if a loss was seen first.
     */
    private boolean isNetUNConnected = false;
    /**
     * True from onAdDisplay until onAdClosed; loadAd returns early while it is set, so a second
     * interstitial is not requested over a visible one.
     */
    private boolean isShowing = false;


    /**
     * Read in onResume: when true, an ad is loaded again even if MyApplication.canShowAd() says
     * no.
     */
    private boolean isHalfwayDisconnection = false; //广告展示时当前页面是否已不是MainActivity
    private boolean isHasNewVersion = false;
    private NotificationManager mNotifiManager;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.d(TAG, "onNewIntent");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar must be configured before setContentView, and the content must be set
        // before rd_group and the other bound views are used below.
        setNotitlbar();
        setContentView(R.layout.activity_main);
        mNotifiManager = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
        // Clears all notifications this app has posted once the main screen opens.
        mNotifiManager.cancelAll();
        LogUtil.d(TAG,ApkUtils.isApkInDebug(this)?"debug模式":"release模式");
        LogUtil.d(TAG, getClass().getSimpleName() + "onCreate");
        // Registration has to come before the reset-message post further down, or this activity
        // would miss its own ResetMessage.
        EventBus.getDefault().register(this);
        // The injected cache is used when present, and one is built here otherwise.
        if (cache == null) {
            cache = new DataCache(new GreenDaoManager());
        }
        // MyApplication.setMobConfig gets the logged-in user's openid; with no cached user this
        // step is skipped.
        if (cache.getUser() != null) {
            MyApplication.setMobConfig(cache.getUser().getOpenid());
        }
        // Kept as a field and used by most presenter calls below; onResume retries the lookup and
        // closes the screen if it is still null.
        userInfo = cache.getUser();
        mDownloadUtils = new DownloadUtils(context);
        exit_toast = Toast.makeText(this, getString(R.string.press_again, getString(R.string.app_name)), Toast.LENGTH_SHORT);
        rd_group.setOnCheckedChangeListener(this);

        // 网络监听
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetListener = new NoNetReceiver();
        this.registerReceiver(mNetListener, filter);
        mNetWorkStatusReceiver = new NetWorkStatusReceiver();
        mNetWorkStatusReceiver.setRefreshDeviceListener(this);
        this.registerReceiver(mNetWorkStatusReceiver, filter);
        // Works as a pair: doOnNotNet marks the loss, and doReNet refreshes the device count only
        // when that mark is set, then clears it so one outage causes one refresh.
        mNetListener.setOnNoNetListener(new NoNetReceiver.OnNoNetListener() {
            @Override
            public void doOnNotNet() {
                isNetUNConnected = true;
                Log.d("doReNet", "标记网络状态：" + isNetUNConnected);
            }

            @Override
            public void doReNet() {
                Log.d("doReNet", "重连网络重新请求");
                // With no cached user nothing is requested; the empty branch is what skips the
                // refresh.
                if (cache.getUser() == null) {
                } else {
                    if (isNetUNConnected) {
                        isNetUNConnected = false;
                        presenter.checkDeviceCount(userInfo.getOpenid(),
                                userInfo.getAccesstoken(), null);
                    }
                }
            }
        });
        // Must run before the adapter is created, because getCount and getItem read the fragments
        // list.
        fragmentInit();

        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new ViewPagerAdapter(fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // There are three pages, so a limit of 3 keeps them all attached. The state adapter then
        // never destroys them.
        viewPager.setOffscreenPageLimit(3);
        // Index 0 is HomeFragment; false switches without the scroll animation.
        viewPager.setCurrentItem(0, false);
        // The adapter sets its current fragment only in setPrimaryItem, which has not run yet at
        // this point, so the fallback below supplies the home fragment.
        currentFragment = pagerAdapter.getCurrentFragment();

        if (currentFragment == null) {
            currentFragment = fragments.get(0);
        }

        // 存储重置信息,
        Bundle extras = getIntent().getExtras();
        // A non-empty "resetMessage" extra is treated as the IMEI of a device to drop: it is
        // broadcast as a ResetMessage and every local DeviceInfo with that IMEI is deleted.
        if (extras != null) {
            LogUtil.i("resetMessage", "extras ！= null");
            String resetMessage = extras.getString("resetMessage", "");
            if (!TextUtils.isEmpty(resetMessage)) {
                LogUtil.i("resetMessage", "resetMessage :" + resetMessage);
                // EventBus delivers this at once on the main thread to
                // onMainEventBus(ResetMessage), which also deletes matching rows and refreshes the
                // home page; the loop below then finds any row that is still left.
                EventBus.getDefault().post(new ResetMessage(resetMessage));
                List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
                for (int i = 0; i < list.size(); i++) {
                    String s = list.get(i).getImei();
                    if (s.equals(resetMessage)) {
                        DeviceInfo info = list.get(i);
                        greenDaoManager.getSession().getDeviceInfoDao().delete(info);
                    }
                }
            }
        }

        // Replaces the injected SpHelper with one created from this activity; every later
        // preference read in this class uses this instance.
        sp = SpHelper.init(this);

        // Must run before httpPostVerssion: both compare "version_date" with today, and
        // httpPostVerssion overwrites it with today, so in reverse order the ad config would only
        // be fetched when "update_ad_config" is set.
        getAdConfig();


        //版本上报
        httpPostVerssion();
        // 埋点统计
        if (cache.getUser() != null) {
            MtaUtils.jumpMainEventReport(this, cache.getUser().getOpenid(),
                    cache.getUser().getPhone(), DateFormatUtils.getCurrentDateTime());
        }
        // 广告开启且投放方为 YQ 时加载插屏广告
        String openAd = sp.getString("open_ad", "false");
        // The interstitial is loaded only when "open_ad" is the string "true" and the advertiser
        // active right now, per getAdverster, is "YQ".
        if (openAd.equals("true") && getAdverster().equals("YQ")) {
            loadAd();
        }
        checkSpecialPermission();
        NotificationUtil.requestNotificationPermissionOnMain(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Runs before the login check, so the notification-permission handling happens even when
        // the screen is about to close.
        NotificationUtil.onMainResumeForNotificationPermission(this);
        LogUtil.d(TAG, getClass().getSimpleName() + "onResume");
        if (userInfo == null) {
            userInfo = cache.getUser();
        }
        // super.onResume is still called on this path, because Android requires it before the
        // activity finishes.
        if (userInfo == null) {  // 如果没有登录  关闭页面
            super.onResume();
            finish();
            return;
        }
        // Syncs the radio bar with whatever page the pager shows, for example after returning from
        // another screen; with no page known yet, home is checked.
        currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment != null) {
            if (currentFragment instanceof HomeFragment) {
                rdHome.setChecked(true);
            }
            if (currentFragment instanceof ActiveFragment) {
                rdLesson.setChecked(true);
            }
            if (currentFragment instanceof MineFragment) {
                rdMine.setChecked(true);
            }
        } else {
            rdHome.setChecked(true);
        }
        //刷新设备列表
        presenter.checkDeviceCount(userInfo.getOpenid(),
                userInfo.getAccesstoken(), null);
        // 获取最近的视频记录
        if (MyApplication.needGetLastVideo) {
            // The flag is cleared after the request starts, so the missed-call lookup runs once
            // per time some other code sets it.
            getLastVideoRecord();
            MyApplication.needGetLastVideo = false;
        }

        super.onResume();
        // 插屏广告
        String openAd = sp.getString("open_ad", "false");

        // An ad is loaded on resume when the application allows one, or when the previous ad was
        // shown while another activity was on top.
        if (MyApplication.canShowAd() || isHalfwayDisconnection) {
            if (openAd.equals("true") && getAdverster().equals("YQ")) {
                Log.i(TAG, "onStart: 热启动插屏广告");
                loadAd();
            }
        }

    }


    /**
     * Reports the app version at most once per day: "version_date" holds the last report date.
     * While "forceUpdate" is false the date check is bypassed, so every call reports. Example:
     * stored date equals today and forceUpdate is true, so nothing is sent; set forceUpdate false
     * and the next call posts again.
     */
    public void httpPostVerssion() {
        try {
            String str = sp.getString("version_date", "");
            long time = System.currentTimeMillis();
            String currDate = DateUtils.getCurrentDate();
            Boolean forceUpdate = sp.getBoolean("forceUpdate", true);


            LogUtil.i("httpPostVerssion","time:"+time);
            LogUtil.i("httpPostVerssion","str:"+str);
            LogUtil.i("httpPostVerssion","currDate:"+currDate);

            // The default of true for "forceUpdate" means that before any update dialog has
            // written the flag, only the date decides.
            if (!str.equals(currDate) || !forceUpdate) {
                // The device id and channel name are sent with the version name so the server can
                // tell installs apart.
                String uid = DeviceUtils.getDeviceId(this);
                UserInfo userInfo = this.userInfo;
                if (userInfo!= null) {
                    // 获取当前APP的版本名称
                    presenter.postVersion(userInfo.getOpenid(),
                            PhoneInfo.getVerName(this), uid, ApkUtils.getChannelName(this));

                }
                // Stored even when no user is logged in, so a report skipped for lack of a user is
                // not retried until the next day.
                sp.putString("version_date", currDate);

            }


        } catch (Exception e) {

        }

    }




    @Override
    public void daggerInit() {
        DaggerMainComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mainModule(new MainModule(this, this))
                .build()
                .inject(this);
    }

    /**
     * Writes "hasBind" into the default shared preferences as 1 when the local device table has at
     * least one row, otherwise 0, then builds the page list. The order of the list is the page
     * index: 0 home, 1 mine, 2 lessons.
     */
    private void fragmentInit() {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
        List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        boolean hasList = list != null;
        boolean hasBind = list.size() != 0;
        boolean hasBindDevice = hasList & hasBind;
        if (hasBindDevice) {
            edit.putInt("hasBind", 1);
        } else {
            edit.putInt("hasBind", 0);
        }
        // apply() writes asynchronously; the in-memory preferences already show the new value to
        // readers in this process.
        edit.apply();

        fragments = new ArrayList<>();
        // Many methods cast fragments.get(0) to HomeFragment, so this must stay the first entry.
        fragments.add(HomeFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        fragments.add(LessonFragment.newInstance());


    }

    @Override
    public void setPresenter(MainPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void titleInit() {

    }

    /**
     * A state adapter over the shared fragments list that also remembers the primary (visible)
     * page. getItem returns the same instances each time instead of new ones, so the activity's
     * casts on fragments.get(0) reach the live home page.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private BaseFragment currentFragment;

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * The pager calls this whenever the visible page changes; it is the only place
         * currentFragment is set, so getCurrentFragment is null until the first call.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            currentFragment = (BaseFragment) object;
            super.setPrimaryItem(container, position, object);
        }

        /**
         * 返回当前显示的fragment
         */
        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here (true is returned): on an ActiveFragment whose web view has
        // history, it goes back one web page; in every other case it goes through exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 后退
            currentFragment = pagerAdapter.getCurrentFragment();
            if (currentFragment instanceof ActiveFragment || currentFragment instanceof MineFragment) {
                if (currentFragment instanceof ActiveFragment) {
                    if (((ActiveFragment) currentFragment).getWbActive() != null) {
                        if (((ActiveFragment) currentFragment).getWbActive().canGoBack()) {
                            ((ActiveFragment) currentFragment).getWbActive().goBack();
                        } else {
                            exit();
                        }
                    } else {
                        exit();
                    }
                } else {
                    exit();
                }
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back must be pressed twice within 2000 ms to leave. Example: first press at 10000 ms shows
     * the toast and stores 10000; a press at 11500 gives 1500, which is not above 2000, so the
     * task moves to the background instead of the activity finishing.
     */
    private void exit() {
        if (((System.currentTimeMillis() - exitTime) > 2000)) {
            exit_toast.show();
            exitTime = System.currentTimeMillis();
        } else {
            // Cancels the still-visible hint so it does not linger after the app goes to the
            // background.
            exit_toast.cancel();
            // 将Task退到后台
            moveTaskToBack(true);
        }
    }

    /**
     * Forwards the unread chat count from the presenter to the home page at index 0.
     */
    @Override
    public void setChatNumber(int Number) {
        ((HomeFragment) fragments.get(0)).setChatNumber(Number);
    }

    /**
     * 展示更新弹框
     */
    @Override
    public void showUpdateDialog(String codeMsg, final String url, int compulsoryRenewalCode, String versionName) {
        // hasNewVersion and downloadUrl record that an update was offered and where from.
        hasNewVersion = true;
        downloadUrl = url;
        updateDialog = new UpdateVersionDialog(context);
        updateDialog.setTitleText("版本更新" + versionName);
        updateDialog.setText(codeMsg);
        updateDialog.setSureText("立即更新");
        // The UpdateVersionDialog uses compulsoryRenewalCode, and its cancel callback reports a
        // code: 1 leads to the quit-confirmation dialog, any other code closes the dialog.
        updateDialog.setCompulsoryRenewalCode(compulsoryRenewalCode);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setmCallback(new UpdateVersionDialog.Callback() {
            @Override
            public void sure() {
                // Starts the APK download to a file named "tongxin.apk", and sets "forceUpdate" to
                // true so httpPostVerssion goes back to once-per-day reporting.
                mDownloadUtils.downloadAPK(url, "tongxin.apk");

                ToastUtil.toastShort(context, R.string.module_mine_downloading);
                sp.putBoolean("forceUpdate", true);
            }

            @Override
            public void cancel(int code) {
                if (code == 1) {
                    // Storing false makes httpPostVerssion report on every launch until an update
                    // is accepted or dismissed normally.
                    sp.putBoolean("forceUpdate", false);
                    finishActivity();
                } else {
                    sp.putBoolean("forceUpdate", true);
                    updateDialog.dismiss();
                }
            }
        });

        updateDialog.show();
        // Set after show(); returning true for the back key keeps the update dialog open, so only
        // its own buttons close it.
        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //不做任何事情,达到return的效果
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    /**
     * Presenter callback after the device list changes; it updates the home page and requests user
     * messages only when the tracked fragment is HomeFragment, and does nothing on other pages.
     */
    @Override
    public void updataeLocalDevices() {
        if (currentFragment == null) {
            currentFragment = pagerAdapter.getCurrentFragment();
        }
        if (currentFragment instanceof HomeFragment) {
            ((HomeFragment) currentFragment).updateDevices();
            ((HomeFragment) currentFragment).requestUserMsg();
        }
    }


    /**
     * 强制升级弹窗
     */
    private void finishActivity() {
        // Confirms quitting after a compulsory update was declined. Confirming goes to the
        // launcher, finishes every activity tracked by AppManager, dismisses the update dialog and
        // ends the process; cancelling closes only this dialog, leaving the update dialog up.
        SimpleDialog simpleDialog = new SimpleDialog(context);
        simpleDialog.setText("取消更新将会退出应用,确认取消更新吗?");
        simpleDialog.setCancenText("取消");
        simpleDialog.setSureText("确定");
        simpleDialog.setCanceledOnTouchOutside(false);
        simpleDialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                AppManager.finishAllActivity();
                updateDialog.dismiss();
                // System.exit ends the whole process, so nothing after this point runs.
                System.exit(0);
            }

            @Override
            public void cancel(int code) {
                simpleDialog.dismiss();
            }
        });

        simpleDialog.show();
        // As with the update dialog, back is swallowed so the choice must be made with the
        // buttons.
        simpleDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    //不做任何事情,达到return的效果
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void getChatGroupMembers() {
        //刷新群成员
        presenter.getChatGroupMembers();
    }

    public void queryAllBindDevices() {

        presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
    }

    /**
     * Maps radio buttons to pages: mine to index 1 and lessons to index 2. Home goes through
     * onBackLastFragment, which also re-shows the radio bar; both branches of the instanceof check
     * call it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rd_menu_home:

                BaseFragment fragment = pagerAdapter.getCurrentFragment();
                if (fragment instanceof HomeFragment) {
                    onBackLastFragment();
                } else {
                    onBackLastFragment();
                }

                break;
            case R.id.rd_menu_mine:
                // false skips the swipe animation; setOffscreenPageLimit in onCreate keeps the
                // target page already attached.
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rd_menu_lession:
                viewPager.setCurrentItem(2, false);
                break;

        }

    }

    /**
     * Called by NetWorkStatusReceiver through RefreshDeviceListener; the size check keeps it from
     * casting before fragmentInit has filled the list.
     */
    @Override
    public void refreshDevices() {
        if (fragments != null && fragments.size() != 0) {
            ((HomeFragment) fragments.get(0)).refreshLocationMessage();
        }

    }

    /**
     * 收到重置通知后关闭页面
     *
     * @param resetEvent
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setReset(ResetEvent resetEvent) {
        LogUtil.i("getChatGroupMembers", "MainActivity收到消息");

        finish();

    }


    /**
     * Only event code 3 is handled: it sends notificationDev for the cached device using the
     * cached user's access token. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(Events mEvent) {
        if (mEvent.getCode() == 3) {
            presenter.notificationDev(cache.getDevice().getImei(), cache.getUser().getAccesstoken(), cache.getDevice().getOpenid());


        }
    }


    // 刷新群成员
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCharNumber(GetCharNumber getCharNumber) {
        getChatGroupMembers();
        LogUtil.i("onGetCharNumber", "MainActivity收到消息");
    }

    /**
     * 收到聊天消息后刷新成员列表
     *
     * @param chatMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ChatMessage chatMessage) {

        // Any incoming chat message triggers a refresh of the chat group members through the
        // presenter.
        getChatGroupMembers();
    }

    /**
     * mqtt 接收重置消息
     *
     * @param resetMessage
     */
    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventBus(ResetMessage resetMessage) {
        // Refreshes the server device list first, then removes every local row whose IMEI matches
        // the reset device, and finally has the home page reload its devices from the trimmed
        // table.
        presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
        List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
        for (int i = 0; i < list.size(); i++) {
            String s = list.get(i).getImei();
            if (s.equals(resetMessage.getmImei())) {
                DeviceInfo info = list.get(i);
                greenDaoManager.getSession().getDeviceInfoDao().delete(info);
            }
        }
        ((HomeFragment) fragments.get(0)).refreshDevices();
    }


    /**
     * The switch is on the push type string. "identityTransfered" marks the current device as
     * admin in both the cache and the database; "checkedResults" with action "agree" refreshes
     * devices, passing the message's IMEI; "unbind" refreshes devices and drops the cached current
     * device if it was the unbound one. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgEvent(MsgEvent msg) {
        String type = msg.getType();
        switch (type) {
            case "identityTransfered":
                DeviceInfo deviceInfo = cache.getDevice();
                deviceInfo.setIdentity("admin");
                cache.updateDevice(deviceInfo);
                // The cache and the greenDAO table are updated separately; changing only one would
                // let them disagree on identity.
                greenDaoManager.getSession().getDeviceInfoDao().update(deviceInfo);

                break;
            case "checkedResults":
                if ("agree".equals(msg.getAction())) {

                    // isChangeDevices is set before each refresh in these handlers to mark that
                    // the bound devices changed.
                    isChangeDevices = true;

                    presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), msg.getImei());
                }

                break;
            case "unbind":
                isChangeDevices = true;
                presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);

                DeviceInfo deviceInfo1 = cache.getDevice();
                if (deviceInfo1 != null && deviceInfo1.getImei() != null
                        && deviceInfo1.getImei().equals(msg.getImei())) {//如果解绑的是当前设备  重置当前设备。
                    cache.setDevice(null);
                }
                break;
        }

    }

    // 群解散刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeChatGroupDisband(ChangeChatGroupDisbandEvent bindDeviceEvent) {
        isChangeDevices = true;

        // Falls back to the GreenDaoManager singleton when injection left the field empty.
        if (greenDaoManager == null) {
            greenDaoManager = GreenDaoManager.getInstance();
        }

        DeviceInfo deviceInfo = null, deviceInfo1 = null;
        // Reloads the home page's current device by IMEI from the database; if its row is gone, or
        // there was no current device, the home page's selection is cleared before the list is
        // refreshed.
        if (((HomeFragment) fragments.get(0)).getCurrentDeviceInfo() != null) {
            deviceInfo1 = ((HomeFragment) fragments.get(0)).getCurrentDeviceInfo();
            deviceInfo = greenDaoManager.getSession().getDeviceInfoDao().load(deviceInfo1.getImei());
        }

        if (deviceInfo == null) {
            ((HomeFragment) fragments.get(0)).setCurrentDeviceInfo(null);
        }


        //获取最新的 设备列表。
        presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);

        ((HomeFragment) fragments.get(0)).updateDevices();
    }

    //切换fragment
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(Event event) {
        // ChooseMoreFragment jumps to the lessons page; onBackPressed returns to home through
        // onBackLastFragment.
        switch (event.eventType) {
            case ChooseMoreFragment:
                // Index 2 is the third page, the lessons page.
                viewPager.setCurrentItem(2, false);

                break;

            case onBackPressed:
                onBackLastFragment();
                break;
        }
    }

    //回到首页fragment
    public void onBackLastFragment() {
        // Checking rdHome would normally re-enter onCheckedChanged; when it is already checked
        // RadioGroup does not fire again, so this does not loop.
        viewPager.setCurrentItem(0, false);
        rdHome.setChecked(true);
        if (rd_group != null) {
            rd_group.setVisibility(View.VISIBLE);
        }
        LogUtil.d("mainBack", viewPager.getCurrentItem() + "");
    }


    //从绑定手机返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBindPhoneStatus(BindPhoneEvent bindPhone) {
        ((HomeFragment) fragments.get(0)).setBindPhoneStatus(1);
    }

    /**
     * 绑定设备变更后刷新设备列表
     *
     * @param bindDeviceEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeBindDevice(ChangeBindDeviceEvent bindDeviceEvent) {
        // The device list is refreshed only when the event says the binding actually changed; it
        // reads the user from the cache instead of the userInfo field.
        if (bindDeviceEvent.isChange()) {
            isChangeDevices = true;
            presenter.checkDeviceCount(cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), null);
        }
    }

    /**
     * 解绑设备更新
     *
     * @param changeUnBindEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isUnBind(ChangeUnBindEvent changeUnBindEvent) {  //解绑设备
        // The home page drops its selected device first, then the server list is requested, so the
        // home page does not keep showing the unbound device.
        if (changeUnBindEvent.isUnBind()) {
            isChangeDevices = true;
            ((HomeFragment) fragments.get(0)).unbindSelectDeviceInfo();
            presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);
        }
    }

    /**
     * mqtt  群 解散收到消息 刷新设备列表
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatGroupDisbandOrOut(MqttEvent event) {
        String type = event.getType();
        switch (type) {
            // Only "chatGroupRemove" is handled: local rows with the event's IMEI are deleted, the
            // server list is requested, and the home page redraws from the database.
            case "chatGroupRemove":
                String imei = event.getImei();
                List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();
                for (int i = 0; i < list.size(); i++) {
                    String s = list.get(i).getImei();
                    if (s.equals(imei)) {
                        DeviceInfo info = list.get(i);
                        greenDaoManager.getSession().getDeviceInfoDao().delete(info);
                    }
                }
                isChangeDevices = true;
                //获取最新的 设备列表。
                presenter.checkDeviceCount(userInfo.getOpenid(), userInfo.getAccesstoken(), null);

                ((HomeFragment) fragments.get(0)).updateDevices();
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Everything registered in onCreate is undone here: both receivers, the EventBus
        // subscription and any interstitial that was built.
        super.onDestroy();
        LogUtil.i("getChatGroupMembers", "MainActivity -- onDestroy");
        unregisterReceiver(mNetListener);
        unregisterReceiver(mNetWorkStatusReceiver);
        EventBus.getDefault().unregister(this);
        if (ydInterstitial != null) {
            ydInterstitial.destroy();
        }
    }

    /**
     * 权限问题回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Re-read before use, because the visible page may have changed while the permission
        // dialog was open.
        currentFragment = pagerAdapter.getCurrentFragment();

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array arrives when the request was interrupted, so there is nothing to
        // read at index 0.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == 1111) { // 定位权限回调
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 权限允许
                ((ActiveFragment) currentFragment).startActiveLocation();
            } else {
                ToastUtil.toastShort("您拒绝定位我们将无法拿到当前位置");
            }
        }

    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as services or the
     * application context, start this screen.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 获取广告配置
     */
    private void getAdConfig() {

        // Asks the presenter for the ad config when the last version-report date is not today, or
        // when "update_ad_config" forces it. Any exception is logged and the fetch is skipped.
        try {
            String str = sp.getString("version_date", "");
            String currDate = DateUtils.getCurrentDate();
            boolean update_ad_config = this.sp.getBoolean("update_ad_config", false);

            if (!str.equals(currDate) || update_ad_config) {
                presenter.getAdConfig();
            }
        } catch (Exception e) {
            Log.e("qqqq", e.toString() + "");
        }


    }


    /**
     * Exposes the bottom radio bar so other components can reach it; onBackLastFragment makes it
     * visible again.
     */
    public RadioGroup getRdGroup() {
        return rd_group;
    }


    /**
     * Video-call login runs only when at least one locally stored device reports supportVideoCall
     * 4. With no stored key the presenter is asked for account data; with a key the client is
     * initialised and, given a stored openid, logged in unless it is already in state 3.
     */
    @Override
    public void checkDeviceSupportJuPhoonVideo() {
        List<DeviceInfo> fList = greenDaoManager.getNewSession().getDeviceInfoDao().loadAll();//查询本用户下所有设备
        LogUtil.d("checkDeviceSupportJuPhoonVideo", "获取设备列表");
        boolean isSupportJuPhoonVideo = false; //是否有设备支持菊风视频
        if (fList != null && fList.size() != 0) {
            for (DeviceInfo deviceInfo : fList) {
                if (deviceInfo.getSupportVideoCall() == 4) {//有一台设备支持即可
                    isSupportJuPhoonVideo = true;
                    break;
                }
            }
        }
        LogUtil.d("checkDeviceSupportJuPhoonVideo", "是否支持菊风视频：" + isSupportJuPhoonVideo);
        if (isSupportJuPhoonVideo) {
            String juphoonKey = sp.getString("juphoonKey", "");
            LogUtil.d("checkDeviceSupportJuPhoonVideo", "是否支持菊风key:" + !TextUtils.isEmpty(juphoonKey));
            if (juphoonKey == null || juphoonKey.equals("")) {
                // 没有key时查询账号信息
                LogUtil.d("checkDeviceSupportJuPhoonVideo", "查询设备信息:" + juphoonKey);
                presenter.getAccountMessage();
            } else {
                LogUtil.d("checkDeviceSupportJuPhoonVideo", "登录菊风");
                SoltelixWatchApplicatiion.initJuPhoon(juphoonKey);
                String openid = sp.getString("openid", "");
                // Without a stored openid there is no account to log in, so the method returns
                // before onJCVersion runs.
                if (openid.equals("")) {
                    return;
                }
                if (JCManager.getInstance().client.getState() != 3) { // 未登录的话 需要登录
                    String openId = sp.getString("openid", "");
                    JCManager.getInstance().client.login(openId, "11111111", JCManager.ASR_ADDRESS, null);
                }
            }
        }
        onJCVersion();
    }


    /**
     * Only logs the fixed JC version string and Zmf.getVersion(); the AlertDialog.Builder is
     * created but never shown.
     */
    public void onJCVersion() {
        String vesion = Zmf.getVersion();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        Log.d("txB", "JC:2.2.1(202007311)" + "\n"
                + "Grape:" + vesion + "\n");
    }


    /**
     * Presenter callback with the video-call key. An already stored key is kept and the new one is
     * not saved; the client is initialised only if none exists yet, then logged in the same way as
     * in checkDeviceSupportJuPhoonVideo.
     */
    @Override
    public void getJuPhonKeySuccess(String juPhonkey) {
        String juphoonKey = sp.getString("juphoonKey", "");
        if (juphoonKey.equals("")) {
            sp.putString("juphoonKey", juPhonkey);
        }
        if (JCManager.getInstance().client == null) {
            SoltelixWatchApplicatiion.initJuPhoon(juPhonkey);
        }
        String openid = sp.getString("openid", "");
        if (openid.equals("")) {
            return;
        }
        if (JCManager.getInstance().client.getState() != 3) { // 未登录的话 需要登录
            String openId = sp.getString("openid", "");
            JCManager.getInstance().client.login(openId, "11111111", JCManager.ASR_ADDRESS, null);
        }
    }


    // 测温通知收后 刷新温度
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshTemp(TemperatureRefreshEvent temperatureRefreshEvent) {
        // After the home page re-requests the latest reading, the locally stored temperature
        // record for that IMEI is deleted by key.
        if (temperatureRefreshEvent.isRefresh()) {
            ((HomeFragment) fragments.get(0)).getLastTempNow();
            //将数据库中该设备的测温记录删除
            greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(temperatureRefreshEvent.getImei());
        }
    }

    // 心率通知收后 刷新心率
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshHeart(HeartRefreshEvent heartRefreshEvent) {
        // Works like whenRefreshTemp, but for heart-rate records.
        if (heartRefreshEvent.isRefresh()) {
            LogUtil.d(TAG, "触发心率推送请求");
            ((HomeFragment) fragments.get(0)).getLastHeartNow();
            //将数据库中该设备的心率记录删除
            greenDaoManager.getNewSession().getDeviceHeartRecordDao().deleteByKey(heartRefreshEvent.getImei());
        }
    }


    /**
     * Builds and requests an interstitial sized to 80% of the screen in each direction, truncated
     * to whole pixels; for example 1080 by 2340 becomes 864 by 1872. onAdReady shows it right away
     * through showAd.
     */
    private void loadAd() {
        if (isShowing) {
            return;
        }
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        //计算宽高
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);

        ydInterstitial = new YdInterstitial.Builder(this)           //activity上下文
                .setKey("YOUR_YD_INTERSTITIAL_KEY")                 //key
                .setWidth(width)                                    //插屏尺寸
                .setHeight(height)                                  //插屏尺寸
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        showAd();
                    }

                    @Override
                    public void onAdDisplay() {
                        isShowing = true;
                        // Records whether another activity was on top while the ad appeared; if
                        // so, onResume here will try to load an ad again.
                        if (AppManager.getLastActivity() instanceof MainActivity) {
                            isHalfwayDisconnection = false;
                        } else {
                            isHalfwayDisconnection = true;
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        isShowing = false;
                    }

                    @Override
                    public void onAdClick(String clickUrl) {

                    }

                    @Override
                    public void onAdFailed(YdError error) {

                    }

                })
                .build();
        ydInterstitial.requestInterstitial();

    }

    /**
     * show() is called only on a built interstitial that reports isReady, so a callback that
     * arrives after failure or destroy does nothing.
     */
    private void showAd() {
        if (ydInterstitial != null && ydInterstitial.isReady()) {
            ydInterstitial.show();
        }
    }

    /**
     * 返回当前时间段内的广告投放方，没有则返回空串
     */
    private String getAdverster() {
        // 1 获取当前日期，属于哪一段时间内，
        String config = sp.getString("ad_config", "");
        // Returns the name of the first "GDT" or "YQ" entry in the stored "ad_config" JSON whose
        // start and finish times of day contain the current moment, or "" when the config is
        // missing, empty or has no matching window.
        Log.i("ceshi", "config===" + config);
        if (config == null || TextUtils.isEmpty(config)) {
            LogUtil.d(TAG, "adv：" + "");
            return "";
        }
        Gson gson = new Gson();
        AdConfigResponse response = gson.fromJson(config, AdConfigResponse.class);
        List<AdConfigResponse.AdListBean> adList = response.getAdList();
        if (adList == null || adList.size() == 0) {
            LogUtil.d(TAG, "adv：" + "");
            return "";
        }

        long currentTime = System.currentTimeMillis();
        for (AdConfigResponse.AdListBean adListBean : adList) {
            if (adListBean.getAdverster_name().equals("GDT") || adListBean.getAdverster_name().equals("YQ")) {
                // Each window is today's date plus the configured clock time. Example: start
                // "09:00" and finish "18:00" cover today 09:00:00 to 18:00:00 inclusive; at
                // 18:00:01 the entry no longer matches.
                long start = forTime(adListBean.getAd_start());
                long end = forTime(adListBean.getAd_finish());
                if (currentTime >= start && currentTime <= end) {

                    String adv = getAdv(adListBean);
                    LogUtil.d(TAG, "adv：" + adv);
                    return adv;
                }
            }
        }
        LogUtil.d(TAG, "adv：" + "");
        return "";
    }


    /**
     * Turns an "HH:mm" time of day into epoch milliseconds for today by appending ":00" and
     * parsing with the full date. A parse failure is logged and 0 is returned, which makes a start
     * time match any moment and an end time match none.
     */
    private long forTime(String time) {
        String date = DateFormat.format("yyy-MM-dd", new Date()).toString();
        String finallyTiem = date + " " + time + ":00";
        LogUtil.d(TAG, "time:" + finallyTiem);
        long timeLong = 0;
        try {
            timeLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(finallyTiem).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            Log.w(TAG, "转换异常" + finallyTiem + " " + e.getMessage());
        }
        return timeLong;
    }

    /**
     * Maps an advertiser name to its code: "GDT", "YQ" and "YB" map to themselves, and any other
     * name maps to "WH".
     */
    private String getAdv(AdConfigResponse.AdListBean adListBean) {
        String adverster_name = adListBean.getAdverster_name();
        switch (adverster_name) {
            case "GDT":
                return "GDT";
            case "YQ":
                return "YQ";
            case "YB":
                return "YB";
            default:
                return "WH";
        }
    }

    @Override
    public void showPhotosAuth(YunpanConfigResponse yunpanConfigResponse) {
        // The whole response is saved under "marquee_yunpan" so that onWebBean can later read its
        // authUUID when the web auth page posts back.
        Gson gson = new Gson();
        String json = gson.toJson(yunpanConfigResponse, new TypeToken<YunpanConfigResponse>() {
        }.getType());
        SpHelper.init(MyApplication.getContext()).putString("marquee_yunpan", json);
        // Each status picks one action: -3 and -2 show the notify dialog with different text, -1
        // opens the close URL, 0 shows the authorisation dialog, 1 opens the auth page and 2 opens
        // the album. Other values do nothing beyond the save above, and a null URL skips its page.
        switch (yunpanConfigResponse.getStatus()) {
            case -3:
                showNotYunpanDialog("请打开设备相册，检查云相册服务状态");
                break;
            case -2://设备未开通
                showNotYunpanDialog("设备暂未开通云相册服务，是否通知设备开通");//弹窗，确认通知。
                break;
            case -1:
                if (yunpanConfigResponse.getHcyAlbumCloseURL() != null)
                    WebActivity.intentWebView(MainActivity.this, 7, "云相册", yunpanConfigResponse.getHcyAlbumCloseURL(), true);
                break;
            case 0://弹出授权窗口
                showYunpanDialog();
                break;
            case 1://打开授权页
                if (yunpanConfigResponse.getAuthPageUrl() != null)
                    WebActivity.intentWebView(MainActivity.this, 7, "云相册", yunpanConfigResponse.getAuthPageUrl());
                break;
            case 2://打开云相册
                // Opening the album clears the device's unread photo count, and the device is
                // written back through setDevice so the cache keeps the change.
                cache.getDevice().setHcyPhotosUnread(0);
                cache.setDevice(cache.getDevice());
                if (yunpanConfigResponse.getHcyAlbumURL() != null)
                    WebActivity.intentWebView(MainActivity.this, 11, "云相册", yunpanConfigResponse.getHcyAlbumURL(), yunpanConfigResponse.getHcyAlbumSettingURL());
                break;
        }


    }

    /**
     * A visible dialog from an earlier call is reused as is, so repeated status-0 responses do not
     * stack dialogs. Agreeing dismisses it and posts the album authorisation for the cached
     * device.
     */
    private void showYunpanDialog() {
        if (yunpanDialog != null && yunpanDialog.isShowing()) {
            return;
        }
        yunpanDialog = new YunpanDialog(MainActivity.this, "云相册服务授权", "设备具备云相册服务功能，支持备份设备照片视频到中国移动云盘存储空间，防止数据丢失，请你阅读并同意" +
                "隐私政策和用户协议，确认授权您孩子使用云相册服务功能。", "同意");
        yunpanDialog.setCanceledOnTouchOutside(false);
        yunpanDialog.setCallback(new YunpanDialog.Callback() {
            @Override
            public void sure() {

                yunpanDialog.dismiss();


                presenter.postPhotosAuth(cache.getDevice().getImei(), cache.getUser().getAccesstoken(), cache.getDevice().getOpenid());
            }

            @Override
            public void cancel() {
            }
        });
        if (!yunpanDialog.isShowing())
            yunpanDialog.show();
    }

    /**
     * Same guard as showYunpanDialog, but confirming sends notificationDev so the device is told
     * to enable the service.
     */
    private void showNotYunpanDialog(String content) {
        if (yunpanNotDialog != null && yunpanNotDialog.isShowing()) {
            return;
        }
        yunpanNotDialog = new YunpanDialog(MainActivity.this, "", content);
        yunpanNotDialog.setCanceledOnTouchOutside(false);
        yunpanNotDialog.setCallback(new YunpanDialog.Callback() {
            @Override
            public void sure() {

                yunpanNotDialog.dismiss();


                presenter.notificationDev(cache.getDevice().getImei(), cache.getUser().getAccesstoken(), cache.getDevice().getOpenid());
            }

            @Override
            public void cancel() {
            }
        });
        if (!yunpanNotDialog.isShowing())
            yunpanNotDialog.show();
    }

    /**
     * Finishes the web authorisation: the response saved by showPhotosAuth supplies the authUUID
     * sent with tempPageAuthSuccess. With nothing saved the event is ignored; without a UUID a
     * toast is shown and nothing is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebBean(WebPostBean webPostBean) {
        // 提交授权处理
        SpHelper sp = SpHelper.init(MainActivity.this);
        String marquee_yunpan = sp.getString("marquee_yunpan", null);
        if (marquee_yunpan != null) {
            Gson gson = new Gson();
            YunpanConfigResponse yunpanConfigResponse = gson.fromJson(marquee_yunpan, new TypeToken<YunpanConfigResponse>() {
            }.getType());

            if (yunpanConfigResponse.getAuthUUID() == null) {
                ToastUtil.toastShort("云相册参数错误");
                return;
            }
            presenter.tempPageAuthSuccess(cache.getDevice().getImei(), cache.getUser().getAccesstoken(), cache.getDevice().getOpenid(), yunpanConfigResponse.getAuthUUID());
        }
    }

    /**
     * Type 100 gets its own title and button label, and confirming calls
     * photosAuthorizationlnfo(1); any other type confirms by posting the album authorisation. Each
     * step is written to the page log.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showYunpan(DeviceBean deviceBean) {
        TxLogUtil.getInstance().writeLog("接收到云相册授权消息", TxLogUtil.LOGTYPE.LOG_PAGE);
        String title = "";
        if (deviceBean.getType() == 100) {
            title = "云相册服务授权";
        } else {
            title = "云相册服务";
        }
        YunpanDialog shopDialog = new YunpanDialog(this, title, deviceBean.getMsg(), deviceBean.getType() == 100 ? "确认" : "同意");
        shopDialog.setCanceledOnTouchOutside(false);
        shopDialog.setCallback(new YunpanDialog.Callback() {
            @Override
            public void sure() {

                shopDialog.dismiss();
                TxLogUtil.getInstance().writeLog("云相册授权窗口确认", TxLogUtil.LOGTYPE.LOG_PAGE);
                if (deviceBean.getType() == 100) {
                    presenter.photosAuthorizationlnfo(1);
                } else {
                    presenter.postPhotosAuth(cache.getDevice().getImei(), cache.getUser().getAccesstoken(), cache.getDevice().getOpenid());
                }
            }

            @Override
            public void cancel() {
                TxLogUtil.getInstance().writeLog("云相册授权窗口取消", TxLogUtil.LOGTYPE.LOG_PAGE);
            }
        });
        // A dialog is newly created on each event, so isShowing is false here and the show branch
        // is taken; the else branch only logs.
        if (!shopDialog.isShowing()) {
            TxLogUtil.getInstance().writeLog("云相册授权窗口弹出", TxLogUtil.LOGTYPE.LOG_PAGE);
            shopDialog.show();
        } else {
            TxLogUtil.getInstance().writeLog("云相册授权窗口isShowing", TxLogUtil.LOGTYPE.LOG_PAGE);
        }

    }

    // 检查悬浮窗权限，没有则申请
    private void checkSpecialPermission() {
        // Shows the system overlay-permission request only when the permission is missing; the
        // result comes back under REQUEST_OVERLAY.
        if (!SpecialPermissionUtils.checkOverlayPermission(this)) {
            SpecialPermissionUtils.requestOverlayPermission(this, REQUEST_OVERLAY);
        }
    }

    private void requestInteractTemplateAD(String code) {

    }



    /**
     * Runs after a watch refused a video call while the app was away: fetches the last missed
     * video call and tells which watch it was.
     */
    private void getLastVideoRecord() {
        // Builds a Retrofit client on BaseUrl.getUrl() for this one call, runs it on the io
        // scheduler and delivers the result on the main thread so the toast can be shown.
        MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(BaseNetApi.class)
                .getLastVideoCallRecord(userInfo.getAccesstoken(), userInfo.getOpenid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.midezo.adddevice.rxretrofit.ResponseSubscriber<LastVideoRecordResponse>() {
                    @Override
                    public void onSuccess(LastVideoRecordResponse response) {
                        // A response without an IMEI shows nothing; with one, the local device
                        // name is used when the device is stored, otherwise the raw IMEI.
                        if (!TextUtils.isEmpty(response.getImei())) {
                            DeviceInfo device = greenDaoManager.getSession().getDeviceInfoDao().load(response.getImei());
                            ToastUtil.toastShort((device != null ? device.getName() : response.getImei()) + " 未接听视频通话");
                        }
                    }
                });
    }
}
