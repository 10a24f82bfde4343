package com.midezo.deviceinfo;

import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ServerSwitchUtil;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Points the backend setting at a mock server, stores a signed-in user and its watch, and runs the
 * requests on the calling thread.
 */
public final class DeviceinfoTestSupport {
    public static final String OPENID = "open-1";
    public static final String TOKEN = "token-1";
    public static final String IMEI = "861234567890123";

    private DeviceinfoTestSupport() {
    }

    public static MockWebServer startServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                .putString(ServerSwitchUtil.KEY_SERVER_ROOT, server.url("/").toString()).commit();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    public static void reset() {
        // Runs ButterKnife's pending "clicks enabled again" message before the looper is reset.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    public static void signIn(String identity) {
        enableClicks();
        UserInfo user = new UserInfo();
        user.setOpenid(OPENID);
        user.setAccesstoken(TOKEN);
        user.setName("妈妈");
        user.setPhone("13800000000");
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
        DeviceInfo device = new DeviceInfo();
        device.setImei(IMEI);
        device.setName("宝贝");
        device.setPhone("13900000000");
        device.setIdentity(identity);
        device.setVendor(1);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
    }

    /**
     * ButterKnife's debouncing click listener turns clicks off until a main-looper message turns
     * them on again; a test that ended before that message ran would leave them off for the next.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void clickTitleRight(android.app.Activity activity) {
        ((com.lk.baselibrary.customview.TitlebarView) activity.findViewById(R.id.deviceinfo_titlebar)).getBtnRight().performClick();
    }

    /** Lays the window out at a phone size, so that RecyclerViews create their rows. */
    public static void layout(android.app.Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Presses the positive button of the MaterialDialog shown last. */
    public static void confirmDialog() {
        ((com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
