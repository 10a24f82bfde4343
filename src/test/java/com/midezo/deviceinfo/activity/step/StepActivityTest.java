package com.midezo.deviceinfo.activity.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.format.DateFormat;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class StepActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        DeviceinfoTestSupport.signIn("admin");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DeviceinfoTestSupport.reset();
    }

    @Test
    public void drawsTheLastSevenDaysAndSwitchesStepsOff() throws Exception {
        String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        String yesterday = DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis() - 86400000L)).toString();
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":1,\"todaySetp\":3200,\"dataList\":["
                + "{\"date\":\"" + yesterday + "\",\"num\":8100},{\"date\":\"" + today + "\",\"num\":3200}]}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();

        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().contains("/steps/list") && query.getPath().contains("end_date=" + today));
        assertEquals("3200", ((TextView) activity.findViewById(R.id.tv_today_value)).getText().toString());
        ILineDataSet days = ((LineChart) activity.findViewById(R.id.chart_step_list)).getData().getDataSetByIndex(0);
        assertEquals(7, days.getEntryCount());
        assertEquals(8100f, days.getEntryForIndex(5).getY(), 0f);
        assertEquals(3200f, days.getEntryForIndex(6).getY(), 0f);

        activity.findViewById(R.id.iv_step_option).performClick();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("switch=0"));
    }
}
