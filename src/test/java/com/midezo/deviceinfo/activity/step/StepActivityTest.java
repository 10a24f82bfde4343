package com.midezo.deviceinfo.activity.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.format.DateFormat;
import android.widget.ImageView;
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

    private static String daysAgo(int days) {
        return DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis() - days * 86400000L)).toString();
    }

    @Test
    public void chartsTheLastSevenDaysAndTurnsCountingOff() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":1,\"todaySetp\":4321,\"dataList\":["
                + "{\"date\":\"" + daysAgo(0) + "\",\"num\":4321},{\"date\":\"" + daysAgo(1) + "\",\"num\":12345},"
                + "{\"date\":\"" + daysAgo(3) + "\",\"num\":800}]}"));
        StepActivity activity = Robolectric.buildActivity(StepActivity.class).setup().get();

        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/steps")
                && query.getPath().contains("start_date=" + daysAgo(6)) && query.getPath().contains("end_date=" + daysAgo(0)));
        assertEquals("4321", ((TextView) activity.findViewById(R.id.tv_today_value)).getText().toString());
        // One point per day, oldest first; a day without a count stays at 0.
        LineChart chart = activity.findViewById(R.id.chart_step_list);
        ILineDataSet line = chart.getData().getDataSetByIndex(0);
        assertEquals(7, line.getEntryCount());
        assertEquals(4321f, line.getEntryForIndex(6).getY(), 0f);
        assertEquals(12345f, line.getEntryForIndex(5).getY(), 0f);
        assertEquals(0f, line.getEntryForIndex(4).getY(), 0f);
        assertEquals(800f, line.getEntryForIndex(3).getY(), 0f);
        assertEquals(DateFormat.format("dd", new Date()).toString(),
                chart.getXAxis().getValueFormatter().getFormattedValue(6f, chart.getXAxis()));
        // The week's highest day, 12345, rounds up to 13000, in five steps (a five-digit maximum).
        assertEquals(13000f, chart.getAxisRight().getAxisMaximum(), 0f);
        assertEquals(6, chart.getAxisRight().getLabelCount());
        assertEquals(R.mipmap.ic_toggle_on, shadowOf(((ImageView) activity.findViewById(R.id.iv_step_option)).getDrawable()).getCreatedFromResId());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.iv_step_option).performClick();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setStepSwitch") && body.contains("switch=0"));
        assertEquals(R.mipmap.ic_toggle_off, shadowOf(((ImageView) activity.findViewById(R.id.iv_step_option)).getDrawable()).getCreatedFromResId());
    }
}
