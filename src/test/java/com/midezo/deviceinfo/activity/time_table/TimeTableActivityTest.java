package com.midezo.deviceinfo.activity.time_table;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.time_table.set_time.SetTableTimeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TimeTableActivityTest {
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

    private static String cell(TimeTableActivity activity, int row, int column) {
        LinearLayout table = activity.findViewById(R.id.ll_time_table);
        return ((TextView) ((LinearLayout) table.getChildAt(row)).getChildAt(column)).getText().toString();
    }

    @Test
    public void showsTheTimetableTakesNewClassTimesAndSavesIt() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"class_time\":[\"08:00-08:45\",\"08:55-09:40\"],"
                + "\"content\":[[\"语文\",\"数学\"],[\"英语\"]],\"switchs\":\"1\"}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        TimeTableActivity activity = Robolectric.buildActivity(TimeTableActivity.class).setup().get();
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/schedules"));
        assertEquals("08:55-09:40", cell(activity, 1, 0));
        assertEquals("数学", cell(activity, 1, 1));
        assertEquals("英语", cell(activity, 0, 2));

        activity.findViewById(R.id.tv_time_table_set_time).performClick();
        Intent setTime = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SetTableTimeActivity.class.getName(), setTime.getComponent().getClassName());
        assertEquals("08:00-08:45", setTime.getStringArrayExtra("class_time_list")[0]);
        String[] times = {"07:50-08:30", "08:40-09:20", null, null, null, null, null, null};
        Shadows.shadowOf(activity).receiveResult(setTime, Activity.RESULT_OK,
                new Intent().putExtra(SetTableTimeActivity.RESULT_CLASS_TIME, times));
        assertEquals("07:50-08:30", cell(activity, 0, 0));
        LinearLayout table = activity.findViewById(R.id.ll_time_table);
        ((EditText) ((LinearLayout) table.getChildAt(2)).getChildAt(1)).setText("体育");
        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest save = server.takeRequest();
        assertEquals("POST", save.getMethod());
        JsonObject body = new JsonParser().parse(save.getBody().readUtf8()).getAsJsonObject();
        assertEquals("07:50-08:30", body.getAsJsonArray("class_time").get(0).getAsString());
        assertEquals("体育", body.getAsJsonArray("content").get(0).getAsJsonArray().get(2).getAsString());
        assertEquals("1", body.get("switchs").getAsString());
        assertEquals("open-1", body.get("openid").getAsString());
    }

    @Test
    public void setTimeStartsANewClassTenMinutesAfterThePreviousOneAndReturnsTheTimes() {
        String[] given = {"08:00-08:45", "08:55-09:40", null, null, null, null, null, null};
        Intent intent = new Intent(MyApplication.getContext(), SetTableTimeActivity.class).putExtra("class_time_list", given);
        SetTableTimeActivity activity = Robolectric.buildActivity(SetTableTimeActivity.class, intent).setup().get();

        activity.findViewById(R.id.tv_am_third_class_value).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.setting_ok).performClick();
        assertEquals("09:50-10:20", ((TextView) activity.findViewById(R.id.tv_am_third_class_value)).getText().toString());
        assertEquals("10:20", ((TextView) activity.findViewById(R.id.tv_am_afer_class_value)).getText().toString());
        DeviceinfoTestSupport.clickTitleRight(activity);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertArrayEquals(new String[]{"08:00-08:45", "08:55-09:40", "09:50-10:20", null, null, null, null, null},
                Shadows.shadowOf(activity).getResultIntent().getStringArrayExtra(SetTableTimeActivity.RESULT_CLASS_TIME));
    }
}
