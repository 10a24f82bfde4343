package com.midezo.deviceinfo.activity.temperature;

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
import com.lk.baselibrary.push.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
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
public class TemperatureActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        DeviceinfoTestSupport.signIn("admin");
        io.reactivex.android.plugins.RxAndroidPlugins.reset();
        CountDownTempService service = Robolectric.buildService(CountDownTempService.class).create().get();
        Shadows.shadowOf((android.app.Application) MyApplication.getContext().getApplicationContext())
                .setComponentNameAndServiceForBindService(new ComponentName(MyApplication.getContext(), CountDownTempService.class), service.onBind(null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DeviceinfoTestSupport.reset();
    }

    private static String day(String last) {
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        long now = System.currentTimeMillis();
        return "{\"code\":0,\"frequency\":\"120\",\"switchOption\":0,\"lastData\":\"" + last + "\",\"lastDataTime\":" + now
                + ",\"lower\":\"36.0\",\"upper\":\"37.3\",\"dataListDict\":{\"" + today
                + "\":[{\"data\":\"36.4\",\"timestamp\":" + (now - 3600000) + "},{\"data\":\"" + last + "\",\"timestamp\":" + now + "}]}}";
    }

    @Test
    public void showsTheDayMeasuresNowWithACountdownAndReloadsOnPush() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(day("36.8")));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(day("37.1")));
        TemperatureActivity activity = Robolectric.buildActivity(TemperatureActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().contains("cmd=queryBodyTemperature"));
        assertEquals("36.8", ((TextView) activity.findViewById(R.id.tv_last_temp_value)).getText().toString());
        assertEquals("120分钟/次", ((TextView) activity.findViewById(R.id.tv_temp_fre)).getText().toString());
        LineChart chart = activity.findViewById(R.id.chart_temp_list);
        assertEquals(36.4f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);

        activity.findViewById(R.id.btn_get_last_temp).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("POST", server.takeRequest().getMethod());
        assertNotNull(GreenDaoManager.getInstance().getNewSession().getDeviceTemperatureRecordDao().load(DeviceinfoTestSupport.IMEI));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(((TextView) activity.findViewById(R.id.tv_btn_detical_temp)).getText().toString().startsWith("测量中("));

        TemperatureRefreshEvent event = new TemperatureRefreshEvent();
        event.setImei(DeviceinfoTestSupport.IMEI);
        event.setRefresh(true);
        EventBus.getDefault().post(event);
        server.takeRequest();
        ShadowLooper.idleMainLooper();
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceTemperatureRecordDao().load(DeviceinfoTestSupport.IMEI));
        assertEquals("37.1", ((TextView) activity.findViewById(R.id.tv_last_temp_value)).getText().toString());
        assertEquals("开始测量", ((TextView) activity.findViewById(R.id.tv_btn_detical_temp)).getText().toString());
    }
}
