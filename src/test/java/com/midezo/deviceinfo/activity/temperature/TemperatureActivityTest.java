package com.midezo.deviceinfo.activity.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.lk.baselibrary.dao.gen.DeviceTemperatureRecordDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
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

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TemperatureActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        // Replies reach the screen through the main looper, as they do on a phone.
        RxAndroidPlugins.reset();
        DeviceinfoTestSupport.signIn("admin");
        CountDownTempService service = Robolectric.buildService(CountDownTempService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CountDownTempService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DeviceinfoTestSupport.reset();
    }

    private static DeviceTemperatureRecordDao records() {
        return GreenDaoManager.getInstance().getNewSession().getDeviceTemperatureRecordDao();
    }

    private static String day(String last) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);
        long morning = calendar.getTimeInMillis() / 1000;
        return "{\"code\":0,\"frequency\":\"60\",\"switchOption\":0,\"lastData\":\"" + last + "\",\"lastDataTime\":" + morning
                + ",\"lower\":\"36.0\",\"upper\":\"37.3\",\"dataListDict\":{\"" + DateFormat.format("yyyy-MM-dd", new Date())
                + "\":[{\"data\":\"38.2\",\"timestamp\":" + morning + "},{\"data\":\"36.5\",\"timestamp\":" + (morning - 7200) + "}]}}";
    }

    @Test
    public void chartsTheDayMeasuresNowAndReloadsOnThePush() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(day("38.2")));
        TemperatureActivity activity = Robolectric.buildActivity(TemperatureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/heart_temperature/" + DeviceinfoTestSupport.IMEI)
                && query.getPath().contains("cmd=queryBodyTemperature"));
        assertEquals("38.2", ((TextView) activity.findViewById(R.id.tv_last_temp_value)).getText().toString());
        LineChart chart = activity.findViewById(R.id.chart_temp_list);
        ILineDataSet line = chart.getData().getDataSetByIndex(0);
        assertEquals(2, line.getEntryCount());
        assertEquals(7.5f, line.getEntryForIndex(0).getX(), 0.01f);
        assertEquals(36.5f, line.getEntryForIndex(0).getY(), 0.001f);
        // Limits 36.0..37.3 and a fever of 38.2: the axis runs from 35 to 40.
        assertEquals(35f, chart.getAxisLeft().getAxisMinimum(), 0f);
        assertEquals(40f, chart.getAxisLeft().getAxisMaximum(), 0f);

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.btn_get_last_temp).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setBodyTemperature") && body.contains("frequency=-1"));
        assertNotNull(records().load(DeviceinfoTestSupport.IMEI));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String ticking = ((TextView) activity.findViewById(R.id.tv_btn_detical_temp)).getText().toString();
        assertTrue(ticking, ticking.matches("测量中\\(5[78]s\\)"));
        assertFalse(activity.findViewById(R.id.btn_get_last_temp).isEnabled());

        server.enqueue(DeviceinfoTestSupport.json(day("37.1")));
        TemperatureRefreshEvent event = new TemperatureRefreshEvent();
        event.setImei(DeviceinfoTestSupport.IMEI);
        event.setRefresh(true);
        EventBus.getDefault().post(event);
        shadowOf(Looper.getMainLooper()).idle();
        server.takeRequest();
        assertNull(records().load(DeviceinfoTestSupport.IMEI));
        assertEquals("37.1", ((TextView) activity.findViewById(R.id.tv_last_temp_value)).getText().toString());
        assertEquals("开始测量", ((TextView) activity.findViewById(R.id.tv_btn_detical_temp)).getText().toString());
        assertTrue(activity.findViewById(R.id.btn_get_last_temp).isEnabled());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.iv_temp_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setBodyTemperature") && body.contains("switch=1"));
        assertEquals(R.mipmap.ic_toggle_on, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_temp_option)).getDrawable()).getCreatedFromResId());
    }
}
