package com.dorrelix.location.function.track;

import static com.dorrelix.location.LocationTestSupport.IMEI;
import static com.dorrelix.location.LocationTestSupport.VENDOR;
import static com.dorrelix.location.LocationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.SupportMapFragment;
import com.dorrelix.location.LocationTestSupport;
import com.dorrelix.location.R;
import com.google.gson.Gson;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class TrackHistoryTest {
    private MockWebServer server;
    private volatile boolean parsed;
    private volatile String deletedIds;
    private volatile int countQueries;

    @Before
    public void setUp() throws Exception {
        ShowLocusAllFragment.fragment = null;
        final String today = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        final long now = new Date().getTime() / 1000;
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String base = "/" + VENDOR + "/devices/" + IMEI + "/location";
                if (request.getMethod().equals("DELETE") && path.startsWith(base + "/daily?")) {
                    deletedIds = request.getRequestUrl().queryParameter("dailyIds");
                    return json("{\"code\":0}");
                }
                if (path.startsWith(base + "/daily?")) {
                    return json("{\"code\":0,\"daily\":[{\"id\":\"d1\",\"date\":\"" + today + "\",\"amount\":2}]}");
                }
                if (path.startsWith("/getway/devices/" + IMEI + "/unparsed-location/count?")) {
                    countQueries++;
                    return json(parsed ? "{\"code\":0,\"parseStatus\":\"parsed\",\"count\":0}"
                            : "{\"code\":0,\"parseStatus\":\"unparsed\",\"count\":2}");
                }
                if (path.startsWith("/getway/devices/" + IMEI + "/parse-location")) {
                    return json("{\"code\":0,\"count\":\"2\"}");
                }
                if (path.startsWith(base + "?")) {
                    return json("{\"code\":0,\"locations\":["
                            + "{\"id\":\"p1\",\"lat\":22.50,\"lon\":113.90,\"stamp\":" + (now - 600) + ",\"loc_type\":\"GPS\",\"address\":\"南山\"},"
                            + "{\"id\":\"p2\",\"lat\":22.52,\"lon\":113.93,\"stamp\":" + now + ",\"loc_type\":\"WIFI\",\"address\":\"\"}]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        LocationTestSupport.pointAt(server);
        LocationTestSupport.seedUserAndWatch();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        ShowLocusAllFragment.fragment = null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void loadsTheDayAfterParsingFillsAddressesPlaysTheMapAndDeletesTheDay() throws Exception {
        Intent intent = new Intent(MyApplication.getContext(), ShowLocusActivity.class).putExtra("INTENT_IMEI", IMEI);
        final ShowLocusActivity activity = Robolectric.buildActivity(ShowLocusActivity.class, intent).setup().get();
        final ShowLocusAllFragment list = (ShowLocusAllFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fr_container);

        // today has unparsed points: the parse is started and the screen waits for the push
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getRequestCount() >= 3;
            }
        });
        assertEquals(0, activity.mLocusPresenter.getLocusList().size());
        parsed = true;
        EventBus.getDefault().post(new Gson().fromJson("{\"type\":\"locationParseComplete\",\"imei\":\"" + IMEI + "\"}", MqttEvent.class));

        // the day's two points, newest first, the missing address filled by the geocoder
        final TextView count = activity.findViewById(R.id.tv_locus_acount);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "2".equals(count.getText().toString())
                        && "22.520000,113.930000".equals(activity.mLocusPresenter.getLocusList().get(0).getAddress());
            }
        });
        assertEquals("南山", activity.mLocusPresenter.getLocusList().get(1).getAddress());

        // map mode: start and end markers, the playback runs and leaves the dotted line
        activity.rightClick();
        LocusMapFragment mapFragment = (LocusMapFragment) list.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        final BaiduMap map = ((SupportMapFragment) mapFragment.getChildFragmentManager()
                .findFragmentById(R.id.map_fragment)).getBaiduMap();
        assertEquals(2, map.getOverlays().size());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
                for (Overlay overlay : map.getOverlays()) {
                    if (overlay instanceof Polyline) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertTrue(mapFragment.tvPointLocalMsg.getText().toString().startsWith("南山"));

        // back to the list and delete the day
        activity.rightClick();
        activity.findViewById(R.id.ll_delte_locus).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return deletedIds != null && activity.mLocusPresenter.getLocusList().isEmpty();
            }
        });
        assertEquals("[\"d1\"]", deletedIds);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_locus).getVisibility());

        // the day before: its parse state is asked for
        final int asked = countQueries;
        activity.findViewById(R.id.ll_lastday).performClick();
        assertEquals(DateFormat.format("yyyy年MM月dd日", new Date(System.currentTimeMillis() - 86400000L)).toString(),
                ((TextView) activity.findViewById(R.id.tv_today)).getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return countQueries > asked;
            }
        });
    }
}
