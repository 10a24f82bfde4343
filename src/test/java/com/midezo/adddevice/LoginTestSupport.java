package com.midezo.adddevice;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Points the app at a local mock backend and waits for answers that arrive on the main thread.
 */
public final class LoginTestSupport {

    private LoginTestSupport() {
    }

    /** Fresh preferences for this test's application, the backend at the mock server, no broker, a push id. */
    public static SharedPreferences useLocalServer(MockWebServer server) throws Exception {
        // SpHelper keeps the preferences of the first application it saw; each test has a new one.
        Field sp = SpHelper.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        prefs.edit()
                .putString(ServerSwitchUtil.KEY_SERVER_ROOT, server.url("/").toString())
                .putString(ServerSwitchUtil.KEY_MQTT_TCP, "tcp://127.0.0.1:1")
                .putString("registrationid", "rid-1")
                .commit();
        return prefs;
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }
}
