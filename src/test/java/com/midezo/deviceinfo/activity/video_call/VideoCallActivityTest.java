package com.midezo.deviceinfo.activity.video_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.juphoon.cloud.JCClient;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.managers.VCOMSDKManager;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity;
import com.midezo.deviceinfo.activity.video_call.vcom.st.StVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.URLDecoder;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    private static final String FAMILIES = "{\"code\":0,\"checked_uuid_list\":[{\"uuid\":\"u1\",\"relationship\":\"爸爸\",\"relationship_image_id\":1}],"
            + "\"unchecked_uuid_list\":[{\"uuid\":\"u2\",\"relationship\":\"奶奶\",\"relationship_image_id\":4}]}";
    private final CallScreens screens = new CallScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        DeviceinfoTestSupport.signIn("admin");
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        screens.closeAll();
        server.shutdown();
        DeviceinfoTestSupport.reset();
        JCManager.getInstance().uninitialize();
        VCOMSDKManager.getInstance().releaseSDK();
    }

    @Test
    public void juphoonCallLogsInOpensTheCallScreenAndReportsTheDuration() throws Exception {
        setVendor(4);
        server.enqueue(DeviceinfoTestSupport.json(FAMILIES));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"video_endtime\":\"2027-01-01\",\"video_permanent\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"video_type\":4,\"video_id\":\"v-1\",\"imei\":\"" + DeviceinfoTestSupport.IMEI
                + "\",\"username\":\"user-1\",\"password\":\"p\",\"device_username\":\"imei-" + DeviceinfoTestSupport.IMEI
                + "\",\"appkey\":\"k\",\"limit_time\":300,\"wait_time\":60,\"platform\":\"ASR\"}"));
        VideoCallActivity activity = screens.start(VideoCallActivity.class, null).get();
        DeviceinfoTestSupport.layout(activity);

        RecyclerView families = activity.findViewById(R.id.rv_family_video);
        assertEquals(3, families.getAdapter().getItemCount());
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/video_family?"));
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/video_call/renew?"));
        assertEquals("2027-01-01", ((android.widget.TextView) activity.findViewById(R.id.tv_over_time)).getText().toString());

        activity.findViewById(R.id.f_video_call).performClick();
        DeviceinfoTestSupport.confirmDialog();
        RecordedRequest account = server.takeRequest();
        assertEquals("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/video_call", account.getPath());
        assertEquals("openid=open-1&accesstoken=token-1&video_type=4&call_type=0", URLDecoder.decode(account.getBody().readUtf8(), "UTF-8"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(JCClient.STATE_LOGINED, JCManager.getInstance().client.getState());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(JuPhoonVideoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("imei-" + DeviceinfoTestSupport.IMEI, started.intent.getStringExtra("device_account"));
        assertEquals(Constants.CALL_OUT, started.intent.getIntExtra("call_type", 0));

        // The call screen returns without having reported: the stored durations are reported here.
        DeviceInfo device = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(DeviceinfoTestSupport.IMEI);
        device.setVideoId("v-1");
        device.setVideoTime(42);
        device.setWaitDuration(8);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(device);
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"video_permanent\":1}"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);

        RecordedRequest duration = server.takeRequest();
        assertEquals("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/video_call/duration", duration.getPath());
        assertEquals("openid=open-1&accesstoken=token-1&video_id=v-1&duration=42&wait_duration=8&force_hand_down=0",
                URLDecoder.decode(duration.getBody().readUtf8(), "UTF-8"));
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(DeviceinfoTestSupport.IMEI).getVideoId());
        assertTrue(activity.findViewById(R.id.f_video_call).isEnabled());
    }

    @Test
    public void vcomCallLogsInJoinsTheConferenceAndOpensTheCallScreen() throws Exception {
        setVendor(5);
        server.enqueue(DeviceinfoTestSupport.json(FAMILIES));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"video_type\":5,\"video_id\":\"room-9\",\"imei\":\"" + DeviceinfoTestSupport.IMEI
                + "\",\"username\":\"user-1\",\"device_username\":\"dev-1\",\"appkey\":\"k\",\"connection_address\":\"127.0.0.1:8030\","
                + "\"distinguishability_width\":640,\"distinguishability_heiger\":360,\"watch_distinguishability_width\":352,\"watch_distinguishability_heiger\":288}"));
        VideoCallActivity activity = screens.start(VideoCallActivity.class,
                new Intent(MyApplication.getContext(), VideoCallActivity.class).putExtra("call_media", Constants.VOICE_CALL)).get();
        server.takeRequest();

        activity.findViewById(R.id.f_video_call).performClick();
        DeviceinfoTestSupport.confirmDialog();
        assertTrue(URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8").endsWith("video_type=5&call_type=1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(VCOMSDKManager.getInstance().getLoginStatus());
        assertEquals(1, VCOMSDKManager.getInstance().getSdkEngine().VCOM_GetConferenceUsers("room-9"));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Constants.VOICE_CALL, started.getIntExtra("call_media", 0));
        assertEquals("127.0.0.1:8030", started.getStringExtra("server_address"));
        // The phone sends at its own resolution and receives at the watch's.
        assertEquals(640, started.getIntExtra("dis_width", 0));
        assertEquals(360, started.getIntExtra("dis_height", 0));
        assertEquals(352, started.getIntExtra("watch_width", 0));
    }

    private static void setVendor(int vendor) {
        DeviceInfo device = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(DeviceinfoTestSupport.IMEI);
        device.setSupportVideoCall(vendor);
        device.setSex("boy");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(device);
    }
}
