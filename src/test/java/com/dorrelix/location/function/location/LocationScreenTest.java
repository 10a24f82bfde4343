package com.dorrelix.location.function.location;

import static com.dorrelix.location.LocationTestSupport.IMEI;
import static com.dorrelix.location.LocationTestSupport.VENDOR;
import static com.dorrelix.location.LocationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.SupportMapFragment;
import com.dorrelix.location.LocationTestSupport;
import com.dorrelix.location.R;
import com.dorrelix.location.function.school_guardian.list.ChildWatchActivity;
import com.dorrelix.location.function.track.ShowLocusActivity;
import com.dorrelix.location.utils.DateUtils;
import com.google.gson.Gson;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.utils.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LocationScreenTest {
    private MockWebServer server;
    private volatile boolean locateNowAsked;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/20000/devices/" + IMEI + "?")) {
                    // after "locate now" the watch's newest fix is its last position
                    String fix = locateNowAsked ? "\"lat\":\"22.6\",\"lon\":\"114.1\",\"loc_type\":\"GPS\",\"radius\":\"30\""
                            : "\"lat\":\"22.54\",\"lon\":\"113.95\",\"loc_type\":\"WIFI\",\"radius\":\"40\"";
                    return json("{\"code\":0,\"battery\":55,\"max_level\":0,\"curr_level\":0,"
                            + "\"lastLocation\":{\"id\":\"l1\",\"timestamp\":1700000000," + fix + ",\"address\":\"\"}}");
                }
                if (path.startsWith("/getway/devices/" + IMEI + "/rail")) {
                    return json("{\"code\":0,\"rails\":[]}");
                }
                if (request.getMethod().equals("POST") && path.equals("/" + VENDOR + "/devices/" + IMEI + "/location/last")) {
                    locateNowAsked = true;
                    return json("{\"code\":0,\"msg\":\"ok\"}");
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
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void showsTheWatchLocatesItNowZoomsAndOpensFencesAndTrack() throws Exception {
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class).setup();
        LocationActivity activity = controller.get();
        final LocationFragment fragment = (LocationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        final BaiduMap map = ((SupportMapFragment) fragment.getChildFragmentManager()
                .findFragmentById(R.id.map_fragment)).getBaiduMap();

        // last position, battery and fix type, then the address from the geocoder
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.tvLoactionMsg.getText().length() > 0;
            }
        });
        assertEquals("55%", fragment.tvLocationBattery.getText().toString());
        assertEquals("WIFI", fragment.tvLocationType.getText().toString());
        assertEquals("22.540000,113.950000", fragment.tvLoactionMsg.getText().toString());
        Marker watch = marker(map);
        assertEquals(22.54, watch.getPosition().latitude, 1e-9);
        assertEquals(14f, map.getMapStatus().zoom, 0f);

        // zoom in and out
        fragment.ivLocationAdd.performClick();
        assertEquals(15f, map.getMapStatus().zoom, 0f);
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes the next click after this
        fragment.ivLocationSubtract.performClick();
        assertEquals(14f, map.getMapStatus().zoom, 0f);

        // locate now: the request goes out, the position comes back as the MQTT push
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.cardLocation.performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the watch took the command: the screen waits for its answer
                return locateNowAsked && ShadowDialog.getLatestDialog() instanceof LoadingDialog
                        && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        MqttEvent push = new Gson().fromJson("{\"type\":\"deviceNowLocation\",\"imei\":\"" + IMEI
                + "\",\"lat\":22.6,\"lon\":114.1,\"radius\":30,\"loc_type\":\"GPS\",\"address\":\"\"}", MqttEvent.class);
        EventBus.getDefault().post(push);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(22.6, marker(map).getPosition().latitude, 1e-9);
        // the push makes the screen fetch the watch's data again; its answer (the fix time the
        // server holds) redraws the marker, so it must land before the phone's position is drawn
        final String serverFixTime = DateUtils.getNewLocationMsgCenterTime(1700000000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fragment.tvLoactionMsg.getText().toString().equals("22.600000,114.100000")
                        && fragment.tvLocationTime.getText().toString().equals(serverFixTime);
            }
        });
        assertEquals(22.6, marker(map).getPosition().latitude, 1e-9);
        assertEquals(114.1, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(22.6, circle(map).getCenter().latitude, 1e-9);
        assertEquals("GPS", fragment.tvLocationType.getText().toString());

        // the phone's own position
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(22.7);
        phone.setLongitude(114.2);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.ivUserLocation.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(22.7, marker(map).getPosition().latitude, 1e-9);
        assertEquals(114.2, map.getMapStatus().target.longitude, 1e-9);

        // the fence list and the track history, both for this watch
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.cardRadius.performClick();
        Intent fences = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildWatchActivity.class.getName(), fences.getComponent().getClassName());
        assertEquals(IMEI, fences.getStringExtra("INTENT_IMEI"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        fragment.cardHistory.performClick();
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowLocusActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(IMEI, track.getStringExtra("INTENT_IMEI"));
        controller.pause().stop().destroy();
    }

    @Test
    public void seeSosShowsThePushedPointAndAddressWithoutTheFunctionRow() throws Exception {
        Intent intent = new Intent(MyApplication.getContext(), LocationActivity.class)
                .putExtra("deal_action", "SEE_SOS").putExtra("imei", IMEI)
                .putExtra("lat", 23.1).putExtra("lon", 113.3).putExtra("address", "学校门口")
                .putExtra("timestamp", 1700000000d).putExtra("locType", "LBS");
        ActivityController<LocationActivity> controller = Robolectric.buildActivity(LocationActivity.class, intent).setup();
        LocationActivity activity = controller.get();
        LocationFragment fragment = (LocationFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        BaiduMap map = ((SupportMapFragment) fragment.getChildFragmentManager()
                .findFragmentById(R.id.map_fragment)).getBaiduMap();

        assertEquals(23.1, marker(map).getPosition().latitude, 1e-9);
        assertEquals("学校门口", fragment.tvLoactionMsg.getText().toString());
        assertEquals("LBS", fragment.tvLocationType.getText().toString());
        assertEquals(android.view.View.GONE, fragment.llLocationFun.getVisibility());

        // turned: the restored fragment is kept, not added a second time
        controller.recreate();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    private static Marker marker(BaiduMap map) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) {
                return (Marker) overlay;
            }
        }
        throw new AssertionError("no marker");
    }

    private static Circle circle(BaiduMap map) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Circle) {
                return (Circle) overlay;
            }
        }
        throw new AssertionError("no circle");
    }
}
