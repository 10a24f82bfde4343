package com.lk.baselibrary.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garreza.mediasdk.VComSDKEvent;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCClient;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.jcevent.JCEvent;
import com.lk.baselibrary.jcevent.JCLoginEvent;
import com.lk.baselibrary.jcevent.JCallOutEvent;
import com.lk.baselibrary.jcevent.JCallRemoteUserStatusEvent;
import com.lk.baselibrary.jcevent.JRemoteFinishEvent;
import com.lk.baselibrary.utils.JCCallUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CallManagersTest {
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(Object event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        JCManager.getInstance().uninitialize();
    }

    @Test
    public void juphoonLoginAndUnansweredCallReportTheirStates() {
        EventBus.getDefault().register(this);
        JCManager manager = JCManager.getInstance();
        assertTrue(manager.initialize(RuntimeEnvironment.getApplication(), "app-key"));
        manager.client.login("user-1", "11111111", JCManager.ASR_ADDRESS, new JCClient.LoginParam());
        idle();
        assertEquals(JCClient.STATE_LOGINED, manager.client.getState());
        assertTrue(events.stream().anyMatch(e -> e instanceof JCLoginEvent && ((JCLoginEvent) e).result));
        assertTrue(events.stream().anyMatch(e -> e instanceof JCEvent
                && ((JCEvent) e).getEventType() == JCEvent.EventType.CLIENT_STATE_CHANGE));

        manager.account.queryUserStatus(Collections.singletonList("imei-86001"));
        manager.call.call("imei-86001", true, new JCCall.CallParam(null, "ticket"));
        idle();
        JCallRemoteUserStatusEvent status = find(JCallRemoteUserStatusEvent.class);
        assertFalse(status.isUserOnLine());
        assertTrue(find(JCallOutEvent.class).isNowCallOut());
        assertEquals(JCCall.STATE_PENDING, JCCallUtils.getActiveCall().getState());

        manager.call.term(JCCallUtils.getActiveCall(), 0, null);
        idle();
        JRemoteFinishEvent finish = find(JRemoteFinishEvent.class);
        assertFalse(finish.isCalling());
        assertNull(JCCallUtils.getActiveCall());
    }

    @Test
    public void vcomLoginAndConferenceReportToTheRegisteredListener() {
        List<String> calls = new ArrayList<>();
        VComSDKEvent listener = (VComSDKEvent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{VComSDKEvent.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        VCOMSDKManager manager = VCOMSDKManager.getInstance();
        assertEquals(1000, manager.login("user-1", "127.0.0.1:8030", null, 10, ""));
        manager.init(RuntimeEnvironment.getApplication());
        manager.setEventCallback(listener);
        assertEquals(0, manager.login("user-1", "127.0.0.1:8030", null, 10, ""));
        idle();
        manager.joinConference("room-7", "", "");
        idle();
        manager.leaveConference();
        idle();
        assertEquals(Arrays.asList("OnLoginSystem[user-1, 0, 0]", "OnConferenceResult[1, room-7, 0]",
                "OnConferenceResult[2, room-7, 0]"), calls);

        manager.releaseSDK();
        assertNull(manager.getSdkEngine());
        assertFalse(manager.getLoginStatus());
    }

    private <T> T find(Class<T> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
