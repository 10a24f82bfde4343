package com.lk.baselibrary.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.StCallinEvent;
import com.lk.baselibrary.push.mqtt.event.VCOMNetEvent;
import com.lk.baselibrary.utils.ServerSwitchUtil;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** Needs the MQTT broker on 127.0.0.1:1883 (.ci/run starts Debian's mosquitto there). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MqttPushTest {
    private static final String BROKER = "tcp://127.0.0.1:1883";
    private final LinkedBlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private MqttClient publisher;
    private ActivityController<Activity> activity;
    private String openid;
    private String groupid;

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        MqttConfig.getInstance().disconet();
        if (publisher != null && publisher.isConnected()) {
            publisher.disconnect();
        }
        if (activity != null) {
            activity.destroy();
        }
    }

    @Test
    public void pushesOnTheUserAndGroupTopicsBecomeTheirEvents() throws Exception {
        DataCache cache = signedInWithOneWatch();
        MqttConfig.getInstance().init(cache);
        publisher = new MqttClient(BROKER, "publisher-" + System.nanoTime(), new MemoryPersistence());
        publisher.connect();
        String userTopic = "iot08/user/" + openid;

        // The client subscribes in the background: repeat the first push until it gets through.
        MqttEvent location = null;
        for (int i = 0; i < 50 && location == null; i++) {
            publisher.publish(userTopic, ("{\"type\":\"deviceNowLocation\",\"imei\":\"86001\",\"lat\":22.5,\"lon\":"
                    + "113.9,\"radius\":30}").getBytes(), 0, false);
            location = next(MqttEvent.class, 200);
        }
        assertNotNull(location);
        assertEquals(22.5, location.getLat(), 0);

        publisher.publish("iot08/chatGroup/" + groupid, ("{\"type\":\"chatGroupMessage\",\"groupid\":\"" + groupid
                + "\",\"badge\":1,\"message\":{\"id\":\"m1\",\"senderID\":\"watch\",\"type\":1,\"content\":\"hi\"}}")
                .getBytes(), 0, false);
        ChatMessage chat = next(ChatMessage.class, 5000);
        assertEquals("hi", chat.getContent());
        assertEquals(groupid, chat.getGroupid());

        publish(userTopic, "{\"type\":\"video\",\"imei\":\"86001\",\"openid\":\"" + openid
                + "\",\"video_type\":5,\"video_id\":\"v1\",\"connection_address\":\"127.0.0.1:8030\"}");
        StCallinEvent call = next(StCallinEvent.class, 5000);
        assertEquals("v1", call.getVideoId());
        assertEquals("127.0.0.1:8030", call.getConnectionAddress());
        assertEquals(StCallinEvent.TYPE_FROM_MQTT, call.getFormType());

        publish(userTopic, "{\"type\":\"videoNetStatus\",\"imei\":\"86001\",\"openid\":\"" + openid
                + "\",\"viewNetStatus\":4}");
        assertEquals(4, next(VCOMNetEvent.class, 5000).getNetStatus());

        publish(userTopic, "{\"type\":\"upHeartRate\",\"imei\":\"86001\"}");
        HeartRefreshEvent heart = next(HeartRefreshEvent.class, 5000);
        assertTrue(heart.isRefresh());
        assertEquals("86001", heart.getImei());
    }

    @Test
    public void ownChatMessagesAndPushesForOthersOrUnknownWatchesAreDropped() {
        MqttEventbus bus = new MqttEventbus(signedInWithOneWatch());
        bus.send("{\"type\":\"chatGroupMessage\",\"groupid\":\"" + groupid + "\",\"message\":{\"senderID\":\""
                + openid + "\",\"type\":1,\"content\":\"mine\"}}");
        bus.send(account("{\"type\":\"video\",\"imei\":\"86001\",\"openid\":\"someone-else\",\"video_type\":5}"));
        bus.send(account("{\"type\":\"videoNetStatus\",\"imei\":\"99999\",\"openid\":\"" + openid
                + "\",\"viewNetStatus\":4}"));
        assertTrue(events.toString(), events.isEmpty());
    }

    /** A signed-in user (random openid) with watch 86001 in a random chat group, both stored. */
    private DataCache signedInWithOneWatch() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ServerSwitchUtil.KEY_MQTT_TCP, BROKER).commit();
        // A created activity: chat notices are built from the last one.
        activity = Robolectric.buildActivity(Activity.class).create();
        openid = "open-" + System.nanoTime();
        groupid = "group-" + System.nanoTime();
        DaoSession session = GreenDaoManager.getInstance().getSession();
        UserInfo user = new UserInfo();
        user.setOpenid(openid);
        session.getUserInfoDao().insert(user);
        DeviceInfo device = new DeviceInfo();
        device.setImei("86001");
        device.setGroupid(groupid);
        device.setOpenid(openid);
        device.setName("Tom");
        session.getDeviceInfoDao().insert(device);
        DataCache cache = new DataCache(GreenDaoManager.getInstance());
        cache.setDevice(device);
        EventBus.getDefault().register(this);
        return cache;
    }

    private void publish(String topic, String message) throws Exception {
        publisher.publish(topic, account(message).getBytes(), 0, false);
    }

    private static String account(String message) {
        return "{\"type\":\"accountMessage\",\"message\":" + message + "}";
    }

    private <T> T next(Class<T> type, long millis) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        long left;
        while ((left = end - System.nanoTime()) > 0) {
            Object event = events.poll(left, TimeUnit.NANOSECONDS);
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        if (millis >= 1000) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return null;
    }
}
