package com.lk.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.AdSkipBean;
import com.lk.baselibrary.utils.deviceid.TxOaidUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    @Test
    public void notificationPermissionIsProbedOnceThenRecordedAsDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        SpHelper sp = SpHelper.init(activity);

        NotificationUtil.requestNotificationPermissionOnMain(activity);
        assertTrue(sp.getBoolean("notification_permission_asked", false));
        assertFalse(sp.getBoolean("notification_permission_denied", false));
        assertNotNull(manager.getNotificationChannel(NotificationUtil.XIAOMI_PUSH_CHANNEL_ID));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // Still off on the next start: a refusal, and the probe is cleared.
        NotificationUtil.requestNotificationPermissionOnMain(activity);
        assertTrue(sp.getBoolean("notification_permission_denied", false));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void chatNoticeOpensTheGivenScreen() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent().setClassName(context.getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity")
                .putExtra("groupId", "g1");
        NotificationUtil.simpleNotify(context, 1001, "新消息", intent);
        Notification notification = shadowOf(manager).getNotification(1001);
        assertNotNull(notification);
        Intent saved = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("g1", saved.getStringExtra("groupId"));

        // the badge notice replaces it, also on a phone without the vendor's badge field
        manager.cancelAll();
        BadgeCountUtils.setBadgeCount(context, 3, "新消息", "g2");
        saved = shadowOf(shadowOf(manager).getNotification(1001).contentIntent).getSavedIntent();
        assertEquals("g2", saved.getStringExtra("groupId"));
    }

    @Test
    public void serverErrorToastsLeaveNoThreadRunning() throws Exception {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        BaseResponse refused = new BaseResponse();
        refused.setCode(500);
        refused.setMsg("设备不在线");
        new RxSubscriber<BaseResponse>() {
            @Override
            public void onNormal(BaseResponse response) {
            }
        }.onNext(refused);
        new com.lk.chatlibrary.utils.RxSubscriber<BaseResponse>() {
            @Override
            public void onNormal(BaseResponse response) {
            }
        }.onError(new ConnectException());
        long end = System.currentTimeMillis() + 5000;
        Set<Thread> left = new HashSet<>();
        do {
            Thread.sleep(50);
            left.clear();
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                if (!before.contains(thread.getKey()) && Arrays.toString(thread.getValue()).contains("RxSubscriber")) {
                    left.add(thread.getKey());
                }
            }
        } while (!left.isEmpty() && System.currentTimeMillis() < end);
        assertTrue(left.toString(), left.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("设备不在线") && ShadowToast.showedToast("连接出错"));
    }

    @Test
    public void deviceIdNeedsConsentThenStaysAndAllZeroIdsAreReplaced() {
        Context context = RuntimeEnvironment.getApplication();
        SpHelper sp = SpHelper.init(context);
        assertEquals("", TxOaidUtils.getDeviceId(context, "test"));

        sp.markPrivacyAgreed();
        sp.putString(SpHelper.DEVICE_ID, "abcdef123456");
        assertEquals("abcdef123456", TxOaidUtils.getDeviceId(context, "test"));
        // Copied to the id file, so it survives cleared preferences.
        sp.remove(SpHelper.DEVICE_ID);
        assertEquals("abcdef123456", TxOaidUtils.getDeviceId(context, "test"));

        context.getSharedPreferences("uuidSp", Context.MODE_PRIVATE).edit().putString("uuid", "00000000-0000").commit();
        new java.io.File(FileUtils.getUserUuidDir(), "userId.json").delete();
        String id = TxOaidUtils.getDeviceId(context, "test");
        assertNotEquals("00000000-0000", id);
        assertEquals(36, id.length());
        assertEquals(id, TxOaidUtils.getDeviceId(context, "test"));
    }

    @Test
    public void adClickOpensSupportedTypesAndExplainsTheOthers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSkipBean web = new AdSkipBean("7", "活动", null, "https://example.com/a", "web");
        AdSkipUtil.getInstance().skipWebUrl(web, activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dorrelix.mine.function.web.AdTxWebActivity", started.getComponent().getClassName());
        assertEquals("https://example.com/a", started.getStringExtra("adUrl"));
        assertEquals("活动", started.getStringExtra("adTitle"));

        AdSkipBean unknown = new AdSkipBean("8", "", null, "https://example.com/b", "video");
        AdSkipUtil.getInstance().skipWebUrl(unknown, activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
