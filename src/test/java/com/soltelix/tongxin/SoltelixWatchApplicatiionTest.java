package com.soltelix.tongxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lk.baselibrary.jcevent.JPHoonCallEvent;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.lk.baselibrary.push.mqtt.event.StCallinEvent;
import com.soltelix.tongxin.activities.guide.GuideActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SoltelixWatchApplicatiionTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TongxinTestSupport.startServer();
        TongxinTestSupport.signIn();
        Robolectric.buildActivity(GuideActivity.class).setup();
    }

    @After
    public void tearDown() throws Exception {
        TongxinTestSupport.reset();
        server.shutdown();
    }

    private static MsgEvent push(String json) {
        MsgEvent event = new Gson().fromJson(json, MsgEvent.class);
        event.setShowDialog(true);
        EventBus.getDefault().post(event);
        return event;
    }

    private static Intent next() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void pushesShowTheirDialogOrOpenTheirScreen() {
        push("{\"type\":\"lowBattery\",\"imei\":\"" + TongxinTestSupport.IMEI + "\",\"name\":\"宝贝\",\"battery\":\"15\"}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("宝贝 电量低：15%", ((TextView) dialog.findViewById(com.lk.baselibrary.R.id.desTv2)).getText().toString());

        push("{\"type\":\"photograph\",\"imei\":\"" + TongxinTestSupport.IMEI + "\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent photos = next();
        assertEquals("com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity", photos.getComponent().getClassName());
        assertEquals(TongxinTestSupport.IMEI, photos.getStringExtra("currentImei"));

        // A watch no longer stored here (just unbound) is named from the push itself.
        push("{\"type\":\"photograph\",\"imei\":\"862999999999999\",\"name\":\"小明\"}");
        assertEquals("【小明】上传照片，是否前往查看",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        push("{\"type\":\"applicationRrecord\",\"imei\":\"" + TongxinTestSupport.IMEI + "\",\"name\":\"奶奶\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent requests = next();
        assertEquals("com.dorrelix.mine.function.msg.MsgActivity", requests.getComponent().getClassName());
        assertEquals(1, requests.getIntExtra("pending_intent", 0));
    }

    @Test
    public void logOffAndTheLastUnbindOfAnImeiAccountGoBackToTheLoginChooser() {
        push("{\"type\":\"LoginOffLine\"}");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent offline = next();
        assertEquals("com.midezo.adddevice.activity.login.ChooseLoginActivity", offline.getComponent().getClassName());
        assertTrue(offline.getBooleanExtra("loginOffLine", false));
        assertTrue((offline.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // Watches remain: back to the main screen.
        push("{\"type\":\"unbind\",\"imei\":\"862999999999999\",\"name\":\"爸爸\"}");
        ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.botton_2).performClick();
        assertEquals("com.soltelix.tongxin.activities.main.MainActivity", next().getComponent().getClassName());

        Robolectric.buildActivity(GuideActivity.class).setup();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("LOGIN_TYPE", 3).commit();
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().deleteAll();
        push("{\"type\":\"unbind\",\"imei\":\"" + TongxinTestSupport.IMEI + "\",\"name\":\"爸爸\"}");
        ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.botton_2).performClick();
        assertEquals("com.midezo.adddevice.activity.login.ChooseLoginActivity", next().getComponent().getClassName());
    }

    @Test
    public void incomingCallsAskTheVideoConfigAndOpenTheirCallScreen() throws Exception {
        TongxinTestSupport.answer(server, "/getway/accounts/get_video_with_openid",
                "{\"code\":0,\"video_type\":4,\"video_id\":\"v-1\",\"imei\":\"" + TongxinTestSupport.IMEI
                        + "\",\"distinguishability_width\":480,\"distinguishability_heiger\":640}");
        EventBus.getDefault().post(new JPHoonCallEvent());
        Intent juphoon = next();
        assertEquals("com.midezo.deviceinfo.activity.video_call.juphoon.JuPhoonVideoActivity", juphoon.getComponent().getClassName());
        assertEquals("v-1", juphoon.getStringExtra("video_id"));
        assertTrue(TongxinTestSupport.take(server, "/getway/accounts/get_video_with_openid").getPath().contains("accesstoken=token-1"));

        TongxinTestSupport.answer(server, "/getway/accounts/get_video_with_openid",
                "{\"code\":0,\"video_type\":5,\"video_id\":\"v-2\",\"imei\":\"" + TongxinTestSupport.IMEI + "\"}");
        EventBus.getDefault().post(new StCallinEvent());
        Intent vcom = next();
        assertEquals("com.midezo.deviceinfo.activity.video_call.vcom.st.StVideoActivity", vcom.getComponent().getClassName());
        assertEquals("v-2", vcom.getStringExtra("video_id"));
    }
}
