package com.dorrelix.mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared setup of the profile-tab tests: the REST backend is a MockWebServer that the app reaches
 * through ServerSwitchUtil's root-URL setting, and a signed-in user with one watch is in the
 * database.
 */
public final class MineTestSupport {
    public static final String OPENID = "open-1";
    public static final String TOKEN = "token-1";
    public static final String IMEI = "860000000000001";

    private MineTestSupport() {
    }

    public static MockWebServer startServer() throws Exception {
        // SpHelper keeps the preferences of the first application it saw; each test has a new one.
        Field sp = SpHelper.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        // ButterKnife ignores clicks until a runnable re-enables them on the main looper; a looper
        // of an earlier test never runs it.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        MockWebServer server = new MockWebServer();
        server.start();
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                .putString(ServerSwitchUtil.KEY_SERVER_ROOT, server.url("/").toString()).commit();
        return server;
    }

    public static UserInfo signIn() {
        UserInfo user = new UserInfo();
        user.setOpenid(OPENID);
        user.setAccesstoken(TOKEN);
        user.setName("Tom's dad");
        user.setPhone("13800000000");
        user.setAvator("");
        user.setLoginType(3);
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
        DeviceInfo watch = new DeviceInfo();
        watch.setImei(IMEI);
        watch.setOpenid(OPENID);
        watch.setName("Tom");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(watch);
        return user;
    }

    /**
     * Taps a view and lets the main looper run, so the next ButterKnife click is accepted too.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next request the server received, waiting at most 5 s for it.
     */
    public static RecordedRequest take(MockWebServer server) throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) {
            fail("no request in 5 s");
        }
        return request;
    }

    /**
     * Runs the main looper until the condition holds (replies arrive on io threads and are handed
     * to the main thread).
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 5 s");
            }
            Thread.sleep(10);
        }
    }
}
