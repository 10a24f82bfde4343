package com.soltelix.tongxin.activities.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.PreferencesUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.activity.login.ChooseLoginActivity;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.TongxinTestSupport;
import com.soltelix.tongxin.activities.guide.GuideActivity;
import com.soltelix.tongxin.activities.main.MainActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TongxinTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        TongxinTestSupport.reset();
        server.shutdown();
    }

    private Class<?> next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void firstLaunchStartsNoSdkAndAsksConsentBeforeTheGuide() {
        SpHelper sp = SpHelper.init(app);
        assertNull(sp.getString(SpHelper.REGISTRATIONID, null));
        // Refusing ends the app.
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_simple_cancel).performClick();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(next());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(next());

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.base_simple_sure).performClick();

        assertTrue(sp.getBoolean("agree_protocol", false));
        assertTrue(sp.getString(SpHelper.REGISTRATIONID, null) != null);
        assertEquals(GuideActivity.class, next());
        assertTrue(splash.isFinishing());
        assertTrue(!PreferencesUtils.getBoolean("firstUse", true));
    }

    @Test
    public void returningUserGetsTheMainScreenOnceTheSplashAdReportsNone() throws Exception {
        TongxinTestSupport.signIn();
        SpHelper.init(app).putString("ad_config",
                "{\"isOpen\":1,\"adList\":[{\"adverster_name\":\"YQ\",\"ad_start\":\"00:00\",\"ad_finish\":\"23:59\"}]}");
        TongxinTestSupport.answer(server,
                "/getway/accounts/open-1/related-device", "{\"code\":0,\"ownedDevices\":[{\"imei\":\"862000000000009\",\"name\":\"小明\"}],\"chatGroupDevices\":[]}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(TongxinTestSupport.take(server, "/getway/accounts/get_video_with_openid").getPath().contains("openid=open-1"));
        ShadowLooper.idleMainLooper();

        assertEquals(MainActivity.class, next());
        assertTrue(splash.isFinishing());
        // The server's list replaced the stored watches.
        assertEquals("小明", GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().loadAll().get(0).getName());
        assertEquals(1, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }

    @Test
    public void noStoredUserOrARefusedSessionSendsToTheLoginChooser() {
        PreferencesUtils.putBoolean("firstUse", false);
        SpHelper.init(app).putBoolean("agree_protocol", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(ChooseLoginActivity.class, next());

        TongxinTestSupport.signIn();
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", "{\"code\":2003,\"msg\":\"expired\"}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(ChooseLoginActivity.class, next());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getUserInfoDao().count());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }

    private Class<?> startFromNotification(String payload) {
        Intent intent = new Intent(app, SplashActivity.class);
        if (payload != null) {
            intent.putExtra("schemeData", new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("data", payload)));
        }
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return next();
    }

    @Test
    public void aNotificationOpensItsTargetAndAnActiveCallItsCallScreen() throws Exception {
        TongxinTestSupport.signIn();
        TongxinTestSupport.answer(server,
                "/getway/accounts/open-1/related-device", "{\"code\":0,\"ownedDevices\":[{\"imei\":\"" + TongxinTestSupport.IMEI + "\"}],\"chatGroupDevices\":[]}",
                "/getway/accounts/get_video_with_openid", "{\"code\":0,\"video_type\":5,\"video_id\":\"v-9\",\"imei\":\"" + TongxinTestSupport.IMEI
                        + "\",\"distinguishability_width\":480,\"distinguishability_heiger\":640}");
        assertEquals(com.lk.chatlibrary.activities.chat.ChatActivity.class,
                startFromNotification("{\"type\":\"chatGroupMessage\",\"groupid\":\"g-1\",\"imei\":\"" + TongxinTestSupport.IMEI + "\"}"));
        assertEquals(com.dorrelix.mine.function.msg.MsgActivity.class,
                startFromNotification("{\"type\":\"accountMessage\",\"message\":{\"type\":\"sms\",\"imei\":\"" + TongxinTestSupport.IMEI + "\"}}"));
        assertEquals(com.midezo.deviceinfo.activity.video_call.vcom.st.StVideoActivity.class, startFromNotification(null));
    }

    @Test
    public void withoutNetworkTheStoredWatchesStillLeadToTheMainScreen() throws Exception {
        TongxinTestSupport.signIn();
        server.shutdown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(next());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(MainActivity.class, next());
        assertTrue(splash.isFinishing());
        assertEquals(1, GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count());
    }
}
