package com.dorrelix.location.function.school_guardian;

import static com.dorrelix.location.LocationTestSupport.IMEI;
import static com.dorrelix.location.LocationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dorrelix.location.LocationTestSupport;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.function.rails.EditRalisActivity;
import com.dorrelix.location.function.school_guardian.edit_address_tag.ChooseAdTagActivity;
import com.dorrelix.location.function.school_guardian.edit_watch_address.EditRalisAddressActivity;
import com.lk.baselibrary.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Adding a fence (tag and place picked on their screens) and saving a changed one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FenceEditTest {
    private MockWebServer server;
    private volatile RecordedRequest saved;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().equals("/getway/devices/" + IMEI + "/rail")) {
                    return new MockResponse().setResponseCode(404);
                }
                saved = request;
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"code\":0,\"id\":\"r9\"}");
            }
        });
        server.start();
        LocationTestSupport.pointAt(server);
        LocationTestSupport.seedUserAndWatch();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aNewFenceGetsItsTagAndPlaceAndIsSentAndKept() throws Exception {
        Intent intent = new Intent(MyApplication.getContext(), EditRalisActivity.class).putExtra("query_deviceid", IMEI);
        final EditRalisActivity activity = Robolectric.buildActivity(EditRalisActivity.class, intent).setup().get();

        // the tag: a preset tapped on its screen
        activity.findViewById(R.id.kv_address_tag).performClick();
        Intent tagIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("", tagIntent.getStringExtra("query_name"));
        ChooseAdTagActivity tag = Robolectric.buildActivity(ChooseAdTagActivity.class, tagIntent).setup().get();
        ((ViewGroup) tag.findViewById(R.id.fl_add_type)).getChildAt(1).performClick();
        tag.rightClick();
        shadowOf(activity).receiveResult(tagIntent, Activity.RESULT_OK, shadowOf(tag).getResultIntent());

        // the place: what the map screen hands back
        activity.findViewById(R.id.kv_address_detical).performClick();
        Intent placeIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditRalisAddressActivity.class.getName(), placeIntent.getComponent().getClassName());
        ChooseAddress place = new ChooseAddress();
        place.setAddress("学府路1号");
        place.setLat(22.5);
        place.setLog(113.9);
        place.setRadius(600);
        shadowOf(activity).receiveResult(placeIntent, Activity.RESULT_OK, new Intent().putExtra("choose_address", place));

        activity.rightClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("POST", saved.getMethod());
        HttpUrl form = HttpUrl.parse("http://x/?" + saved.getBody().readUtf8());
        assertEquals("家", form.queryParameter("name"));
        assertEquals("学府路1号", form.queryParameter("address"));
        assertEquals("600", form.queryParameter("radius"));
        assertEquals("22.5", form.queryParameter("lat"));
        assertEquals("08:00", form.queryParameter("starttime"));
        assertEquals("17:00", form.queryParameter("endedtime"));
        assertEquals("1111100", form.queryParameter("week"));
        Rails kept = DaoManager.getInstance().getDaoSession().getRailsDao().load("r9");
        assertEquals(IMEI, kept.getDevice_id());
    }

    @Test
    public void aChangedFenceIsSentWithItsIdAndDays() throws Exception {
        Rails rails = new Rails("r1", "学校", "学府路1号", 22.5f, 113.9f, 500, 1, "07:30", "16:30", "1000001", IMEI);
        Intent intent = new Intent(MyApplication.getContext(), EditRalisActivity.class)
                .putExtra("query_deviceid", IMEI).putExtra("query_radils", rails);
        final EditRalisActivity activity = Robolectric.buildActivity(EditRalisActivity.class, intent).setup().get();

        activity.rightClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals("PATCH", saved.getMethod());
        HttpUrl form = HttpUrl.parse("http://x/?" + saved.getBody().readUtf8());
        assertEquals("r1", form.queryParameter("id"));
        assertEquals("07:30", form.queryParameter("starttime"));
        assertEquals("1000001", form.queryParameter("week"));
        assertTrue(DaoManager.getInstance().getDaoSession().getRailsDao().load("r1") != null);
    }
}
