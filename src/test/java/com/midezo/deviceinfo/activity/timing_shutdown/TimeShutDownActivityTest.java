package com.midezo.deviceinfo.activity.timing_shutdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TimeShutDownActivityTest {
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
    public void showsTheWatchSettingAndSavesTheToggle() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"startTime\":\"07:30\",\"endTime\":\"21:00\",\"switch\":1}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        TimeShutDownActivity activity = Robolectric.buildActivity(TimeShutDownActivity.class).setup().get();

        RecordedRequest query = server.takeRequest();
        assertEquals("GET", query.getMethod());
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/timing_shutdown"));
        assertEquals("07:30", ((TextView) activity.findViewById(R.id.btn_start_time)).getText().toString());
        assertEquals("21:00", ((TextView) activity.findViewById(R.id.btn_end_time)).getText().toString());

        activity.findViewById(R.id.iv_time_shutdown_option).performClick();
        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest save = server.takeRequest();
        assertEquals("POST", save.getMethod());
        String body = save.getBody().readUtf8();
        assertTrue(body, body.contains("start_time=07%3A30"));
        assertTrue(body, body.contains("end_time=21%3A00"));
        assertTrue(body, body.contains("switch=0"));
        assertEquals("定时开关机设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWatchWithNoTimesSavesTheShownDefaults() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"switch\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        TimeShutDownActivity activity = Robolectric.buildActivity(TimeShutDownActivity.class).setup().get();
        server.takeRequest();
        assertEquals("08:00", ((TextView) activity.findViewById(R.id.btn_start_time)).getText().toString());

        DeviceinfoTestSupport.clickTitleRight(activity);
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("start_time=08%3A00") && body.contains("end_time=12%3A00"));
    }
}
