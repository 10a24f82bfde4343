package com.midezo.deviceinfo.activity.heart_breat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.HeartRefreshEvent;
import com.lk.baselibrary.service.CountDownHeartService;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HeartDeticalActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        DeviceinfoTestSupport.signIn("admin");
        // Answers reach the screen through the main looper, as on a phone: the push handler
        // clears the pending measurement before the reloaded day is shown.
        io.reactivex.android.plugins.RxAndroidPlugins.reset();
        CountDownHeartService service = Robolectric.buildService(CountDownHeartService.class).create().get();
        Shadows.shadowOf((android.app.Application) MyApplication.getContext().getApplicationContext()).setComponentNameAndServiceForBindService(
                new ComponentName(MyApplication.getContext(), CountDownHeartService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DeviceinfoTestSupport.reset();
    }

    private static String day(String last) {
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        return "{\"code\":0,\"frequency\":\"30\",\"switchOption\":1,\"lastData\":\"" + last + "\",\"lastDataTime\":"
                + System.currentTimeMillis() + ",\"lower\":\"60\",\"upper\":\"100\",\"dataListDict\":{\"" + today
                + "\":[{\"data\":\"72\",\"timestamp\":1},{\"data\":\"" + last + "\",\"timestamp\":2}]}}";
    }

    @Test
    public void showsTheDayMeasuresNowWithACountdownAndReloadsOnPush() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(day("78")));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(day("81")));
        HeartDeticalActivity activity = Robolectric.buildActivity(HeartDeticalActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/heart_temperature/" + DeviceinfoTestSupport.IMEI)
                && query.getPath().contains("cmd=queryHeartRate"));
        assertEquals("78", ((TextView) activity.findViewById(R.id.tv_last_heart_value)).getText().toString());
        assertEquals("30分钟/次", ((TextView) activity.findViewById(R.id.tv_heart_fre)).getText().toString());
        assertEquals(2, ((LineChart) activity.findViewById(R.id.chart_heart_list)).getData().getDataSetByIndex(0).getEntryCount());

        activity.findViewById(R.id.btn_get_last_heart).performClick();
        ShadowLooper.idleMainLooper();
        RecordedRequest measure = server.takeRequest();
        assertEquals("POST", measure.getMethod());
        assertTrue(measure.getBody().readUtf8().contains("setHeartRate"));
        assertNotNull(GreenDaoManager.getInstance().getNewSession().getDeviceHeartRecordDao().load(DeviceinfoTestSupport.IMEI));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) activity.findViewById(R.id.tv_btn_detical_heart)).getText().toString().startsWith("测量中("));

        HeartRefreshEvent event = new HeartRefreshEvent();
        event.setImei(DeviceinfoTestSupport.IMEI);
        event.setRefresh(true);
        EventBus.getDefault().post(event);
        server.takeRequest();
        ShadowLooper.idleMainLooper();
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceHeartRecordDao().load(DeviceinfoTestSupport.IMEI));
        assertEquals("81", ((TextView) activity.findViewById(R.id.tv_last_heart_value)).getText().toString());
    }
}
