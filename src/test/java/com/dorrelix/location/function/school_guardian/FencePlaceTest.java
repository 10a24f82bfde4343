package com.dorrelix.location.function.school_guardian;

import static com.dorrelix.location.LocationTestSupport.IMEI;
import static com.dorrelix.location.LocationTestSupport.OPENID;
import static com.dorrelix.location.LocationTestSupport.VENDOR;
import static com.dorrelix.location.LocationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.dorrelix.location.LocationTestSupport;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.ChooseAddress;
import com.dorrelix.location.function.school_guardian.edit_watch_address.EditRalisAddressActivity;
import com.dorrelix.location.function.school_guardian.search.EditSearchActivity;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.ClearEditText;
import com.lk.baselibrary.dao.HistoryRemark;
import com.lk.baselibrary.managers.GreenDaoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The fence's place: its centre and radius on the map, and the address search with its history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FencePlaceTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/" + VENDOR + "/devices/" + IMEI + "/location/last?")) {
                    return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                            "{\"code\":0,\"location\":{\"id\":\"l1\",\"lat\":22.5,\"lon\":113.9,\"timestamp\":1700000000}}");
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

    @Test
    public void longPressSetsTheCentreTheSliderTheRadiusAndSaveReturnsThem() throws Exception {
        final EditRalisAddressActivity activity = Robolectric.buildActivity(EditRalisAddressActivity.class).setup().get();
        final BaiduMap map = ((TextureMapView) activity.findViewById(R.id.tx_mapview)).getMap();
        TextView radius = activity.findViewById(R.id.tv_show_radius);
        assertEquals("500米", radius.getText().toString());
        // a new fence opens on the watch's last position
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return map.getMapStatus().target.latitude == 22.5;
            }
        });

        map.performLongClick(new LatLng(22.53, 113.94));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("22.530000,113.940000", ((ClearEditText) activity.findViewById(R.id.cet_search_address)).getText().toString());
        ((SeekBar) activity.findViewById(R.id.radius_seekbar)).setProgress(500);
        assertEquals("800米", radius.getText().toString());
        assertEquals(800, circle(map).getRadius());
        assertEquals(22.53, circle(map).getCenter().latitude, 1e-9);

        activity.rightClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ChooseAddress chosen = shadowOf(activity).getResultIntent().getParcelableExtra("choose_address");
        assertEquals("22.530000,113.940000", chosen.getAddress());
        assertEquals(800, chosen.getRadius(), 0);
        assertEquals(22.53, chosen.getLat(), 1e-9);
        assertEquals(113.94, chosen.getLog(), 1e-9);
    }

    @Test
    public void aSearchedPlaceIsKeptInTheHistoryAndBecomesTheCentre() throws Exception {
        EditRalisAddressActivity address = Robolectric.buildActivity(EditRalisAddressActivity.class).setup().get();
        BaiduMap map = ((TextureMapView) address.findViewById(R.id.tx_mapview)).getMap();

        // tapping the address box opens the search with the box's text
        ClearEditText box = address.findViewById(R.id.cet_search_address);
        box.setText("学校 22.55,113.96");
        box.requestFocus();
        Intent searchIntent = shadowOf(address).getNextStartedActivity();
        assertEquals(EditSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        EditSearchActivity search = Robolectric.buildActivity(EditSearchActivity.class, searchIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = search.findViewById(R.id.recy_history);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).performClick();

        List<HistoryRemark> history = GreenDaoManager.getInstance().getSession().getHistoryRemarkDao().loadAll();
        assertEquals(1, history.size());
        assertEquals(OPENID, history.get(0).getUserId());
        assertEquals("学校 22.55,113.96", history.get(0).getAdTipName());
        shadowOf(address).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals(22.55, circle(map).getCenter().latitude, 1e-9);
        assertEquals(500, circle(map).getRadius());
        assertEquals(history.get(0).getAddress(), box.getText().toString());

        // an empty search shows the saved place again
        EditSearchActivity again = Robolectric.buildActivity(EditSearchActivity.class,
                new Intent(MyApplication.getContext(), EditSearchActivity.class).putExtra("search_ad", "")).setup().get();
        RecyclerView saved = again.findViewById(R.id.recy_history);
        saved.measure(0, 0);
        saved.layout(0, 0, 1000, 2000);
        assertEquals(1, saved.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_search_header).getVisibility());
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
