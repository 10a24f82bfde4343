/*
 * Handles connectivity-change broadcasts. Each one triggers the optional refresh callback. When
 * NetworkAvailableUtil reports a usable network, the receiver starts a fetch of the logged-in
 * account's devices and then notifies the OnNetConnectListener. The fetch builds a HomeNetApi from
 * a builder held by the receiver and reads the user from a GreenDao-backed DataCache. On response
 * code 2000 it deletes the cached device, and if no devices remain it removes the "account"
 * preference, posts a ResetEvent and opens ChooseLoginActivity. Context and SpHelper are captured
 * on each broadcast and read later inside the asynchronous callbacks. A static helper reports
 * whether the app process is in the foreground.
 */
package com.soltelix.tongxin.net;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.soltelix.tongxin.bean.DeviceResponse;
import com.soltelix.tongxin.utils.NetworkAvailableUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.ResetEvent;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络变化的广播接收者
 */
public class NetWorkStatusReceiver extends BroadcastReceiver {
    /**
     * Optional; called only after a broadcast in which the network is found available.
     */
    private OnNetConnectListener onNetConnectListener;

    protected LifecycleProvider<DeviceResponse> lifecycleProvider;
    protected HomeNetApi api;
    private DaoSession mDaoSession;
    private UserInfo userInfo;
    private DataCache mDataCache;
    /**
     * Set on each broadcast; the response callback uses it later for the package name and to start
     * the login activity.
     */
    private Context mContext;
    /**
     * Kept for the receiver's lifetime; getDeviceInfo adds its call-adapter and converter
     * factories to this same instance on every call.
     */
    private Retrofit.Builder builder = new Retrofit.Builder();
    /**
     * Assigned in onReceive, so a direct call to getDeviceInfo relies on a broadcast having
     * arrived first for the 2000-code branch to work.
     */
    private SpHelper sp;
    private Toast toast;

    private NetWorkStatusReceiver.RefreshDeviceListener refreshDeviceListener;

    public void setOnNetConnectListener(OnNetConnectListener onNetConnectListener) {
        this.onNetConnectListener = onNetConnectListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        mContext = context;
        sp = SpHelper.init(mContext);
        // equals is called on the action, so the intent must carry one; any action other than
        // CONNECTIVITY_ACTION is ignored.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Runs on every connectivity change, before and regardless of the availability check
            // below.
            if (refreshDeviceListener != null) {
                refreshDeviceListener.refreshDevices();
            }
            Log.i("getChatGroupMembers", "网络已恢复");
            // The device fetch is asynchronous, so the connect listener is notified without
            // waiting for its response.
            if (NetworkAvailableUtil.isNetworkAvailable(context)) {
                //1.获取设备信息
                getDeviceInfo();
                //2.通知网络已连接
                if (onNetConnectListener != null)
                    onNetConnectListener.onNetConnect();
                Log.i("getChatGroupMembers", "网络已恢复");
            }
        }
    }

    public void getDeviceInfo() {
        mDataCache = new DataCache(new GreenDaoManager());
        mDaoSession = GreenDaoManager.getInstance().getSession();
        userInfo = mDataCache.getUser();
        // Without a cached user there is nothing to query, so the method returns before building
        // the API.
        if (userInfo == null) return;
        api = builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(BaseUrl.getUrl())
                .build().create(HomeNetApi.class);

        // The account openid fills both the path segment and the openid query parameter.
        api.getDevices(userInfo.getOpenid(), userInfo.getOpenid(), userInfo.getAccesstoken())
                .compose(RxHelper.io_main())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<DeviceResponse>() {
                    @Override
                    public void onNormal(DeviceResponse response) {
                        if (response != null && response.getOwnedDevices() != null) {
                            Log.i("getChatGroupMembers", "onNormal:" + response.getOwnedDevices().toString());
                        }
                    }

                    @Override
                    public void onAbnormal(DeviceResponse response) {
                        super.onAbnormal(response);
                        if (response != null && response.getOwnedDevices() != null) {
                            Log.i("getChatGroupMembers", "onAbnormal:" + response.getCode());
                        }
                        // Code 2000 removes the currently cached device from the GreenDao session,
                        // but only if it has an IMEI.
                        if (response.getCode() == 2000) {
                            if (mDataCache.getDevice() != null && mDataCache.getDevice().getImei() != null) {
                                mDaoSession.delete(mDataCache.getDevice());
                            }
                            List list = mDaoSession.getDeviceInfoDao().queryBuilder().list();
                            // The user is logged out only if the device table is empty after the
                            // deletion; otherwise nothing more happens.
                            if (list.isEmpty()) {
                                sp.remove("account");
                                EventBus.getDefault().post(new ResetEvent());
                                // The activity is referenced by string, so renaming that class is
                                // not caught at compile time.
                                String className = "com.midezo.adddevice.activity.login.ChooseLoginActivity";
                                Intent intent = new Intent();
                                intent.setClassName(mContext.getPackageName(), className);
                                // NEW_TASK is required because this is started from a receiver
                                // context, not an activity; EXCLUDE_FROM_RECENTS keeps the screen
                                // out of the recents list.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("getChatGroupMembers", "onError:" + e.getMessage());
                    }
                });
    }

    //判断程序是否在前台运行
    public static boolean isAppForeground(Context context) {
        // Looks for a running process named after this package with IMPORTANCE_FOREGROUND; a null
        // process list counts as not foreground.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(context.getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新设备状态接口回调
     */
    public void setRefreshDeviceListener(NetWorkStatusReceiver.RefreshDeviceListener refreshDeviceListener) {
        this.refreshDeviceListener = refreshDeviceListener;
    }

    /**
     * Implemented by callers that want a device refresh on every connectivity broadcast, whether
     * or not the network is up.
     */
    public interface RefreshDeviceListener {
        void refreshDevices();
    }
}
