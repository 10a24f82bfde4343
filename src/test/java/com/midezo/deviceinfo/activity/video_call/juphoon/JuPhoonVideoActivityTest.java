package com.midezo.deviceinfo.activity.video_call.juphoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.jcevent.JCallAnswterEvent;
import com.lk.baselibrary.jcevent.JRemoteRejectEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.utils.JCCallUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class JuPhoonVideoActivityTest {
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
        device.setSupportVideoCall(4);
        device.setSex("girl");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(device);
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MyApplication.initJuPhoon("app-key");
        JCManager.getInstance().client.login("user-1", "p", JCManager.ASR_ADDRESS, new JCClient.LoginParam());
        idle();
    }

    @After
    public void tearDown() throws Exception {
        screens.closeAll();
        server.shutdown();
        DeviceinfoTestSupport.reset();
        JCManager.getInstance().uninitialize();
    }

    @Test
    public void outgoingCallIsAnsweredControlledMinimisedAndHungUpWithOneReport() throws Exception {
        JuPhoonVideoActivity activity = screens.start(JuPhoonVideoActivity.class,
                callIntent(Constants.CALL_OUT, Constants.VIDEO_CALL, "v-1")).get();
        idle();

        JCCallItem call = JCCallUtils.getActiveCall();
        assertEquals("imei-" + IMEI, call.getUserId());
        assertEquals(1, call.getDirection());
        ViewGroup callOut = activity.findViewById(R.id.rl_call_out);
        assertEquals(View.VISIBLE, callOut.getVisibility());
        assertTrue(callOut.getChildAt(0) instanceof SurfaceView);
        assertEquals("正在等待 宝贝 接听...", text(activity, R.id.tv_call_out_title));
        clock.advanceTimeBy(3, TimeUnit.SECONDS);

        answer(call);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.call_connecting_layout).getVisibility());
        assertEquals(View.GONE, callOut.getVisibility());
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals("00:05", text(activity, R.id.chronometer));

        activity.findViewById(R.id.iv_switch_camera).performClick();
        assertEquals("back", JCManager.getInstance().mediaDevice.startCameraVideo(0).getVideoSource());
        idle();
        activity.findViewById(R.id.iv_mute_audio).performClick();
        assertTrue(activity.findViewById(R.id.iv_mute_audio).isSelected());

        // Back leaves the call running and shows the home screen.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
        assertEquals(call, JCCallUtils.getActiveCall());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        idle();
        activity.findViewById(R.id.iv_call_hand_down).performClick();
        idle();

        assertNull(JCCallUtils.getActiveCall());
        RecordedRequest handUp = server.takeRequest();
        assertEquals("/getway/devices/" + IMEI + "/video_call/hand_up", handUp.getPath());
        assertEquals("openid=open-1&accesstoken=token-1&video_id=v-1", URLDecoder.decode(handUp.getBody().readUtf8(), "UTF-8"));
        RecordedRequest report = server.takeRequest();
        assertEquals("/getway/devices/" + IMEI + "/video_call/duration", report.getPath());
        assertTrue(URLDecoder.decode(report.getBody().readUtf8(), "UTF-8").endsWith("video_id=v-1&duration=5&wait_duration=3&force_hand_down=0"));
        assertEquals(2, server.getRequestCount());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(IMEI).getVideoId());
    }

    @Test
    public void incomingVoiceCallIsAnsweredAndReportedOnceWhenTheWatchHangsUp() throws Exception {
        JuPhoonVideoActivity activity = screens.start(JuPhoonVideoActivity.class,
                callIntent(Constants.CALL_IN, Constants.VOICE_CALL, "v-2")).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_call_in).getVisibility());
        assertEquals("宝贝 邀请你语音通话...", text(activity, R.id.tv_call_in_title));

        activity.findViewById(R.id.iv_call_in_pickUp).performClick();
        idle();
        JCCallItem call = JCCallUtils.getActiveCall();
        assertEquals("imei-" + IMEI, call.getUserId());
        assertFalse(call.getVideo());
        answer(call);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.riv_voice_chat).getVisibility());
        clock.advanceTimeBy(4, TimeUnit.SECONDS);

        // In a voice call the camera button switches the speaker.
        activity.findViewById(R.id.iv_switch_camera).performClick();
        assertTrue(JCManager.getInstance().mediaDevice.isSpeakerOn());
        assertEquals("听筒", text(activity, R.id.tv_switch_camera));

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        EventBus.getDefault().post(new JRemoteRejectEvent(IMEI, DeviceinfoTestSupport.OPENID));
        idle();

        assertTrue(URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8").endsWith("video_id=v-2&duration=4&wait_duration=0&force_hand_down=0"));
        assertEquals(1, server.getRequestCount());
        assertTrue(activity.isFinishing());
        assertFalse(MyApplication.getInstance().isCallIng());
    }

    @Test
    public void callStartsWhenThePermissionsAreGrantedInTheSettingsScreen() {
        shadowOf(MyApplication.getInstance()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JuPhoonVideoActivity activity = screens.start(JuPhoonVideoActivity.class,
                callIntent(Constants.CALL_OUT, Constants.VIDEO_CALL, "v-3")).get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.getFragmentManager().findFragmentByTag("RxPermissionsStandIn").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertNull(JCCallUtils.getActiveCall());

        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("imei-" + IMEI, JCCallUtils.getActiveCall().getUserId());
    }

    @Test
    public void outgoingCallToAWatchThatStaysOfflineEndsAfterTheWaitTimeAndReportsIt() throws Exception {
        Intent intent = callIntent(Constants.CALL_OUT, Constants.VIDEO_CALL, "v-4").putExtra("platform", "JC");
        JuPhoonVideoActivity activity = screens.start(JuPhoonVideoActivity.class, intent).get();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertNull(JCCallUtils.getActiveCall());
        assertEquals("正在发起通话请求...", text(activity, R.id.tv_call_out_title));

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.SECONDS);

        assertEquals("宝贝未接听...", ShadowToast.getTextOfLatestToast());
        assertTrue(URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8").endsWith("video_id=v-4&duration=0&wait_duration=60&force_hand_down=0"));
        assertEquals(1, server.getRequestCount());
        assertTrue(activity.isFinishing());
    }

    private static Intent callIntent(int callType, int callMedia, String videoId) {
        return new Intent(MyApplication.getContext(), JuPhoonVideoActivity.class)
                .putExtra("call_type", callType).putExtra("call_media", callMedia)
                .putExtra("video_imei", IMEI).putExtra("device_account", "imei-" + IMEI)
                .putExtra("user_account", "user-1").putExtra("video_id", videoId).putExtra("platform", "ASR")
                .putExtra("wait_time", 60).putExtra("limit_time", 300);
    }

    /** The watch answers: the SDK's answer event for the call. */
    private static void answer(JCCallItem call) {
        JCallAnswterEvent event = new JCallAnswterEvent();
        event.setJcCallItem(call);
        EventBus.getDefault().post(event);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
