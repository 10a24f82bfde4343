package com.dorrelix.location;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.dorrelix.location.dao.DaoManager;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ServerSwitchUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Shared set-up of the location screens' tests: the REST backend is a MockWebServer named by the
 * server-root setting, and the local database holds one signed-in user and one bound watch.
 */
public final class LocationTestSupport {
    public static final String IMEI = "868000000000001";
    public static final String OPENID = "openid-1";
    public static final String TOKEN = "token-1";
    public static final int VENDOR = 10000;

    private LocationTestSupport() {
    }

    public static void pointAt(MockWebServer server) throws Exception {
        resetSingleton(DaoManager.class, "instance");
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit()
                .putString(ServerSwitchUtil.KEY_SERVER_ROOT, server.url("/").toString()).commit();
    }

    /** The user and the watch ("GF" and "HTF" switched on), as sign-in and binding leave them. */
    public static DeviceInfo seedUserAndWatch() {
        UserInfo user = new UserInfo();
        user.setOpenid(OPENID);
        user.setAccesstoken(TOKEN);
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
        DeviceInfo device = new DeviceInfo();
        device.setImei(IMEI);
        device.setName("小明");
        device.setSex("boy");
        device.setVendor(VENDOR);
        device.setWatchCustomFunction("{\"GF\":1,\"HTF\":1}");
        MyApplication.getAppComponent().getDataCache().updateDevice(device);
        return device;
    }

    /** Runs the main looper until the condition holds (requests answer on io threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    static void resetSingleton(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }
}
