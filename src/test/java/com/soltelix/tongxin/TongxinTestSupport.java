package com.soltelix.tongxin;

import static org.junit.Assert.fail;

import android.app.Application;
import android.preference.PreferenceManager;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.baselibrary.utils.SpHelper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Shared setup of the app module's tests: the backend is a MockWebServer reached through the
 * root-URL setting, requests run on the calling thread, and the application is the only
 * application on the event bus.
 */
public final class TongxinTestSupport {
    public static final String OPENID = "open-1";
    public static final String TOKEN = "token-1";
    public static final String IMEI = "861234567890123";

    private TongxinTestSupport() {
    }

    public static MockWebServer startServer() throws Exception {
        Field sp = SpHelper.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Applications of earlier tests stay registered on the default bus; only this one counts.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The main screen's pages are kept in static fields; a page of an earlier test is not reused.
        clearStatic(com.soltelix.tongxin.fragments.home_fragment.HomeFragment.class, "txNewHomeFragment");
        clearStatic(com.soltelix.tongxin.fragments.lesson_fragment.LessonFragment.class, "fragment");
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(app);
        MockWebServer server = new MockWebServer();
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ServerSwitchUtil.KEY_SERVER_ROOT, server.url("/").toString())
                .putString(ServerSwitchUtil.KEY_MQTT_TCP, "tcp://127.0.0.1:1").commit();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return server;
    }

    private static void clearStatic(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Taps a view and runs the main looper, so ButterKnife accepts the next tap too. */
    public static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void reset() {
        ShadowLooper.idleMainLooper();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A returning user who agreed to the protocol, signed in with one watch. */
    public static DeviceInfo signIn() {
        PreferencesUtils.putBoolean("firstUse", false);
        SpHelper sp = SpHelper.init(RuntimeEnvironment.getApplication());
        sp.putBoolean("agree_protocol", true);
        sp.putString("openid", OPENID);
        sp.putString("accesstoken", TOKEN);
        UserInfo user = new UserInfo();
        user.setOpenid(OPENID);
        user.setAccesstoken(TOKEN);
        user.setPhone("13800000000");
        GreenDaoManager.getInstance().getSession().getUserInfoDao().insertOrReplace(user);
        DeviceInfo device = new DeviceInfo();
        device.setImei(IMEI);
        device.setOpenid(OPENID);
        device.setName("宝贝");
        device.setPhone("13900000000");
        device.setIdentity("admin");
        device.setGroupid("g-1");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(device);
        return device;
    }

    /**
     * Answers each request by the first given path prefix it starts with (pairs of prefix and JSON
     * body); any other request gets code 1.
     */
    public static void answer(MockWebServer server, String... prefixAndBody) {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (int i = 0; i < prefixAndBody.length; i += 2) {
                    if (request.getPath().startsWith(prefixAndBody[i])) {
                        return json(prefixAndBody[i + 1]);
                    }
                }
                return json("{\"code\":1,\"msg\":\"none\"}");
            }
        });
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The next request the server received whose path starts with the given one, skipping others. */
    public static RecordedRequest take(MockWebServer server, String pathStart) throws Exception {
        while (true) {
            RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
            if (request == null) {
                fail("no request to " + pathStart);
            }
            if (request.getPath().startsWith(pathStart)) {
                return request;
            }
        }
    }
}
