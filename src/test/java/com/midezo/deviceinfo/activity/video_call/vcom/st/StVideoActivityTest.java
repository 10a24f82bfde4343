package com.midezo.deviceinfo.activity.video_call.vcom.st;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.lk.baselibrary.push.mqtt.event.VCOMNetEvent;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.CallScreens;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import vcom.rtc.SurfaceViewRenderer;

@RunWith(RobolectricTestRunner.class)
public class StVideoActivityTest {
    private static final String IMEI = DeviceinfoTestSupport.IMEI;
    private final TestScheduler clock = new TestScheduler();
    private final CallScreens screens = new CallScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        DeviceinfoTestSupport.signIn("admin");
        DeviceInfo device = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(IMEI);
        device.setSupportVideoCall(5);
        device.setSex("boy");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(device);
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        screens.closeAll();
        server.shutdown();
        DeviceinfoTestSupport.reset();
        VCOMSDKManager.getInstance().releaseSDK();
    }

    @Test
    public void outgoingCallJoinsReportsNetworkAndHangsUpWithTheWaitTime() throws Exception {
        Intent intent = new Intent(MyApplication.getContext(), StVideoActivity.class)
                .putExtra("video_imei", IMEI).putExtra("call_type", Constants.CALL_OUT)
                .putExtra("call_media", Constants.VIDEO_CALL).putExtra("device_account", "dev-1")
                .putExtra("user_account", "user-1").putExtra("video_id", "room-9").putExtra("video_vendor", 5)
                .putExtra("server_address", "127.0.0.1:8030").putExtra("video_vcom_appkey", "k")
                .putExtra("wait_time", 60).putExtra("limit_time", 300);
        ActivityController<StVideoActivity> controller = screens.start(StVideoActivity.class, intent);
        StVideoActivity activity = controller.get();
        idle();

        assertTrue(VCOMSDKManager.getInstance().getLoginStatus());
        assertEquals(1, VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetConferenceUsers("room-9"));
        ViewGroup large = activity.findViewById(R.id.large_window);
        assertTrue(large.getChildAt(0) instanceof SurfaceViewRenderer);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_call_out_control).getVisibility());
        assertEquals("正在等待 宝贝 接听...", text(activity, R.id.tv_name));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertEquals("00:03", text(activity, R.id.tv_callout_timer));

        // This phone's network turns poor (SDK status 4), then the watch reports a very poor one.
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.OnNetworkReportsEvent("user-1", 4, 0, 0, 0, 0, "");
        RecordedRequest net = server.takeRequest();
        assertEquals("/getway/devices/" + IMEI + "/video_call/net_status", net.getPath());
        assertEquals("openid=open-1&accesstoken=token-1&video_id=room-9&net_status=3", URLDecoder.decode(net.getBody().readUtf8(), "UTF-8"));
        EventBus.getDefault().post(new VCOMNetEvent(4));
        assertEquals("对方网络状态极差", text(activity, R.id.tv_net_status));

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.iv_callout_hand_up).performClick();
        idle();
        assertEquals(0, VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetConferenceUsers("room-9"));
        assertEquals("/getway/devices/" + IMEI + "/video_call/hand_up", server.takeRequest().getPath());
        assertTrue(URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8").endsWith("video_id=room-9&duration=0&wait_duration=3&force_hand_down=0"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(IMEI).getVideoId());

        controller.destroy();
        assertNull(VCOMSDKManager.getInstance().getSdkEngine());
        assertFalse(MyApplication.getInstance().isCallIng());
    }

    @Test
    public void incomingCallIsAnsweredTalksAndEndsWhenTheWatchLeaves() throws Exception {
        Intent intent = new Intent(MyApplication.getContext(), StVideoActivity.class)
                .putExtra("video_imei", IMEI).putExtra("call_type", Constants.CALL_IN)
                .putExtra("call_media", Constants.VIDEO_CALL).putExtra("device_account", "dev-1")
                .putExtra("user_account", "user-1").putExtra("video_id", "room-7").putExtra("video_vendor", 5)
                .putExtra("limit_time", 300);
        StVideoActivity activity = screens.start(StVideoActivity.class, intent).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_call_in_control).getVisibility());
        assertEquals("宝贝 邀请你视频通话...", text(activity, R.id.tv_name));

        activity.findViewById(R.id.iv_pick_up).performClick();
        idle();
        assertEquals(1, VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetConferenceUsers("room-7"));
        ViewGroup large = activity.findViewById(R.id.large_window);
        assertTrue(large.getChildAt(0) instanceof SurfaceViewRenderer);

        // The watch's first video frame connects the call.
        activity.OnSDKCommEvent(2, 1, 0, "{\"usercode\":\"dev-1\"}");
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_calling_control).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_camera).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.my_camera)).getChildAt(0) instanceof SurfaceViewRenderer);
        clock.advanceTimeBy(7, TimeUnit.SECONDS);
        assertEquals("00:07", text(activity, R.id.time_chronometer));

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.OnConferenceUser("dev-1", 2, "room-7", "watch");
        assertEquals("/getway/devices/" + IMEI + "/video_call/hand_up", server.takeRequest().getPath());
        assertTrue(URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8").endsWith("video_id=room-7&duration=7&wait_duration=0&force_hand_down=0"));
        assertTrue(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
