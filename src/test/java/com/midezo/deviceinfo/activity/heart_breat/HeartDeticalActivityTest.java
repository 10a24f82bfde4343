package com.midezo.deviceinfo.activity.heart_breat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lk.baselibrary.dao.DeviceHeartRecord;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.service.CountDownHeartService;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HeartDeticalActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        // Replies reach the screen through the main looper, as they do on a phone.
        RxAndroidPlugins.reset();
        DeviceinfoTestSupport.signIn("admin");
        CountDownHeartService service = Robolectric.buildService(CountDownHeartService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CountDownHeartService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DeviceinfoTestSupport.reset();
    }

    private static long secondsAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis() / 1000;
    }

    private static String day(String last) {
        String today = DateFormat.format("yyyy-MM-dd", new java.util.Date()).toString();
        return "{\"code\":0,\"frequency\":\"30\",\"switchOption\":1,\"lastData\":\"" + last + "\",\"lastDataTime\":"
                + secondsAt(12, 30) + ",\"lower\":\"60\",\"upper\":\"100\",\"dataListDict\":{\"" + today + "\":["
                + "{\"data\":\"96\",\"timestamp\":" + secondsAt(12, 30) + "},{\"data\":\"72\",\"timestamp\":" + secondsAt(8, 0) + "}]}}";
    }

    @Test
    public void chartsTheDayMeasuresNowWithACountdownAndReloadsOnThePush() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(day("96")));
        HeartDeticalActivity activity = Robolectric.buildActivity(HeartDeticalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest query = server.takeRequest();
        assertEquals("GET", query.getMethod());
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/heart_temperature/" + DeviceinfoTestSupport.IMEI));
        assertTrue(query.getPath(), query.getPath().contains("cmd=queryHeartRate"));
        assertTrue(query.getPath(), query.getPath().contains("date=" + DateFormat.format("yyyy-MM-dd", new java.util.Date())));
        assertEquals("96", ((TextView) activity.findViewById(R.id.tv_last_heart)).getText().toString());
        assertEquals("30分钟/次", ((TextView) activity.findViewById(R.id.tv_heart_fre)).getText().toString());
        // The points are sorted by time and placed by hour of day; the axis is widened around
        // the readings (72..96) and the limits (60..100): 40..120.
        LineChart chart = activity.findViewById(R.id.heartChart);
        ILineDataSet line = chart.getData().getDataSetByIndex(0);
        assertEquals(2, line.getEntryCount());
        assertEquals(8f, line.getEntryForIndex(0).getX(), 0.01f);
        assertEquals(72f, line.getEntryForIndex(0).getY(), 0f);
        assertEquals(12.5f, line.getEntryForIndex(1).getX(), 0.01f);
        assertEquals(40f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(120f, chart.getAxisLeft().getAxisMaximum(), 0f);
        assertEquals(2, chart.getAxisLeft().getLimitLines().size());

        // Measure now: the command, then a 60 s countdown kept in a DeviceHeartRecord row.
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.btn_get_last_heart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest measure = server.takeRequest();
        assertEquals("POST", measure.getMethod());
        String body = measure.getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setHeartRate") && body.contains("frequency=-1"));
        DeviceHeartRecord record = GreenDaoManager.getInstance().getNewSession().getDeviceHeartRecordDao().load(DeviceinfoTestSupport.IMEI);
        assertNotNull(record);
        assertEquals("96", record.getLastHeart());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String ticking = ((TextView) activity.findViewById(R.id.tv_btn_detical)).getText().toString();
        assertTrue(ticking, ticking.matches("测量中\\(5[78]s\\)"));
        assertEquals("——", ((TextView) activity.findViewById(R.id.tv_last_heart)).getText().toString());
        assertFalse(activity.findViewById(R.id.btn_get_last_heart).isEnabled());

        // The watch reports: the push reloads today, drops the row and ends the countdown.
        server.enqueue(DeviceinfoTestSupport.json(day("88")));
        HeartRefreshEvent event = new HeartRefreshEvent();
        event.setImei(DeviceinfoTestSupport.IMEI);
        event.setRefresh(true);
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.takeRequest().getPath().contains("cmd=queryHeartRate"));
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceHeartRecordDao().load(DeviceinfoTestSupport.IMEI));
        assertEquals("88", ((TextView) activity.findViewById(R.id.tv_last_heart)).getText().toString());
        assertEquals("开始测量", ((TextView) activity.findViewById(R.id.tv_btn_detical)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_get_last_heart).isEnabled());
    }

    @Test
    public void switchesOffAndSetsTheReportFrequency() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(day("96")));
        ActivityController<HeartDeticalActivity> controller = Robolectric.buildActivity(HeartDeticalActivity.class).setup();
        HeartDeticalActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        server.takeRequest();

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.iv_heart_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setHeartRate") && body.contains("switch=0") && !body.contains("frequency"));
        assertEquals(R.mipmap.ic_toggle_off, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_heart_option)).getDrawable()).getCreatedFromResId());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.tv_heart_fre).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // an emptied field is refused like a negative one and the dialog stays
        ((EditText) dialog.findViewById(R.id.base_tx_input)).setText("");
        dialog.findViewById(R.id.base_tx_ok).performClick();
        assertEquals("请输入正确的上报频率", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.base_tx_input)).setText("15");
        dialog.findViewById(R.id.base_tx_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("frequency=15") && !body.contains("switch"));
        assertEquals("15分钟/次", ((TextView) activity.findViewById(R.id.tv_heart_fre)).getText().toString());

        // leaving the screen lets go of the countdown service
        controller.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }
}
