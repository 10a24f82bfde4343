package com.soltelix.tongxin.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.dialog.UpdateVersionDialog;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.TongxinTestSupport;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;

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

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TongxinTestSupport.startServer();
        TongxinTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        com.lk.baselibrary.push.MqttConfig.getInstance().disconet();
        TongxinTestSupport.reset();
        server.shutdown();
    }

    @Test
    public void syncsWatchesOffersTheUpdateShowsTheChatBadgeAndSwitchesTabs() throws Exception {
        TongxinTestSupport.answer(server,
                "/getway/accounts/open-1/related-device", "{\"code\":0,\"ownedDevices\":[],\"chatGroupDevices\":[{\"imei\":\"" + TongxinTestSupport.IMEI
                        + "\",\"name\":\"小明\",\"groupid\":\"g-1\",\"identity\":\"admin\"}]}",
                "/getway/version", "{\"code\":0,\"version_code\":99,\"android_version\":\"2.0\",\"android_content\":\"新版本\",\"android_url\":\"http://127.0.0.1/a.apk\"}",
                "/getway/chatGroups/g-1", "{\"code\":0,\"groupid\":\"g-1\",\"msgNum\":5,\"members\":[]}",
                "/getway/accounts/ads/open-1", "{\"code\":0,\"isOpen\":1,\"adList\":[]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("小明", GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(TongxinTestSupport.IMEI).getName());
        assertTrue(TongxinTestSupport.take(server, "/getway/version").getBody().readUtf8().contains("openid=open-1"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.base_simple_sure).performClick();
        android.app.DownloadManager downloads = (android.app.DownloadManager) main.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("true", com.lk.baselibrary.utils.SpHelper.init(main).getString("open_ad", null));

        main.getChatGroupMembers();
        // the badge on the home tab's chat button
        BGABadgeLinearLayout chat = main.findViewById(R.id.bga_weichat);
        assertTrue(chat.isShowBadge());

        ViewPager pager = main.findViewById(R.id.main_viewpager);
        main.findViewById(R.id.rd_menu_mine).performClick();
        assertEquals(1, pager.getCurrentItem());
        main.findViewById(R.id.rd_menu_lession).performClick();
        assertEquals(2, pager.getCurrentItem());
        main.findViewById(R.id.rd_menu_home).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void lessonsAreTheThirdPageAndAConnectivityChangeRefreshesTheWatches() throws Exception {
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", "{\"code\":0,\"ownedDevices\":[],\"chatGroupDevices\":[{\"imei\":\""
                + TongxinTestSupport.IMEI + "\",\"name\":\"小明\"}]}");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowLooper.idleMainLooper();
        TongxinTestSupport.click(main.findViewById(R.id.rd_menu_lession));
        ShadowLooper.idleMainLooper();
        // coming back to the main screen keeps the lessons tab chosen
        controller.pause().resume();
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rd_menu_lession)).isChecked());
        WebView lessons = main.findViewById(R.id.wv_lession);
        assertTrue(shadowOf(lessons).getLastLoadedUrl().startsWith("https://channel.feimooc.com/"));
        // Back steps through the lesson pages first.
        shadowOf(lessons).setCanGoBack(true);
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(lessons).getGoBackInvocations());
        // Once location is allowed (request 1111), the page is told where the user is.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf((android.location.LocationManager) main.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);
        main.onRequestPermissionsResult(1111, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(lessons).getLastLoadedUrl().startsWith("javascript:setLocation("));

        // After a loss of network, its return syncs the watch list again.
        while (server.takeRequest(100, TimeUnit.MILLISECONDS) != null) {
            // requests of the start
        }
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("/getway/accounts/open-1/related-device?accesstoken=token-1",
                TongxinTestSupport.take(server, "/getway/accounts/open-1/related-device?accesstoken").getPath());

        // The server no longer knows the only watch: the receiver drops it and sends the user to login.
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", "{\"code\":2000,\"msg\":\"gone\"}",
                "/20000/devices/", "{\"code\":1}");
        while (server.takeRequest(100, TimeUnit.MILLISECONDS) != null) {
            // requests so far
        }
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        TongxinTestSupport.take(server, "/20000/devices/" + TongxinTestSupport.IMEI);
        assertEquals(0, GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().count());
        assertEquals("com.midezo.adddevice.activity.login.ChooseLoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAdminHandoverIsStoredAndACloudAlbumNoticeOpensTheAlbum() throws Exception {
        TongxinTestSupport.answer(server, "/getway/hcy/" + TongxinTestSupport.IMEI + "/hcy-photosAuthorizationInfo",
                "{\"code\":0,\"status\":2,\"hcyAlbumURL\":\"http://127.0.0.1/album\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // settings pages the main screen opens by itself
        }
        // A handed-over admin role is stored for the current watch.
        com.lk.baselibrary.dao.DeviceInfo watch = GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(TongxinTestSupport.IMEI);
        watch.setIdentity("member");
        GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().update(watch);
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.google.gson.Gson().fromJson(
                "{\"type\":\"identityTransfered\",\"imei\":\"" + TongxinTestSupport.IMEI + "\"}", com.lk.baselibrary.push.mqtt.event.MsgEvent.class));
        assertEquals("admin", GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(TongxinTestSupport.IMEI).getIdentity());

        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lk.baselibrary.bean.DeviceBean(TongxinTestSupport.IMEI,
                TongxinTestSupport.TOKEN, TongxinTestSupport.OPENID, 100, "开通云相册"));
        ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.base_simple_sure).performClick();
        assertTrue(TongxinTestSupport.take(server, "/getway/hcy/").getPath().contains("willOpenHCYH=1"));
        ShadowLooper.idleMainLooper();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.dorrelix.mine.function.web.WebActivity", album.getComponent().getClassName());
        assertTrue(album.getExtras().toString().contains("http://127.0.0.1/album"));
    }

    private final java.util.concurrent.LinkedBlockingQueue<com.lk.baselibrary.dao.ChatMessage> chats = new java.util.concurrent.LinkedBlockingQueue<>();

    @org.greenrobot.eventbus.Subscribe
    public void on(com.lk.baselibrary.dao.ChatMessage message) {
        chats.add(message);
    }

    /** Needs the MQTT broker on 127.0.0.1:1883 (.ci/run starts Debian's mosquitto there). */
    @Test
    public void aWatchNewToThisPhoneHasItsChatGroupPushesLive() throws Exception {
        String broker = "tcp://127.0.0.1:1883";
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(com.lk.baselibrary.utils.ServerSwitchUtil.KEY_MQTT_TCP, broker).commit();
        String group = "g-" + System.nanoTime();
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", "{\"code\":0,\"ownedDevices\":[],"
                + "\"chatGroupDevices\":[{\"imei\":\"860000000000099\",\"name\":\"小红\",\"groupid\":\"" + group + "\"}]}");
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Robolectric.buildActivity(MainActivity.class).setup();

        org.eclipse.paho.client.mqttv3.MqttClient watch = new org.eclipse.paho.client.mqttv3.MqttClient(broker,
                "watch-" + System.nanoTime(), new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
        watch.connect();
        com.lk.baselibrary.dao.ChatMessage line = null;
        // The app subscribes in the background: repeat the line until it gets through.
        for (int i = 0; i < 50 && line == null; i++) {
            watch.publish("iot08/chatGroup/" + group, ("{\"type\":\"chatGroupMessage\",\"groupid\":\"" + group
                    + "\",\"message\":{\"id\":\"m" + i + "\",\"senderID\":\"860000000000099\",\"type\":1,\"content\":\"hi\"}}")
                    .getBytes(), 0, false);
            line = chats.poll(200, TimeUnit.MILLISECONDS);
        }
        watch.disconnect();
        assertTrue("no line on the new watch's group topic", line != null && group.equals(line.getGroupid()));
    }
}
