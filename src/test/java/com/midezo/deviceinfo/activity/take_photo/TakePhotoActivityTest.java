package com.midezo.deviceinfo.activity.take_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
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

    private static String photos(String... ids) {
        StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < ids.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(ids[i])
                    .append("\",\"url\":\"file:///nowhere/").append(ids[i]).append(".jpg\",\"time\":1700000000}");
        }
        return json.append("]}").toString();
    }

    private static void pullDown(View layout) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 200, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, 500, 0));
    }

    private static int count(TakePhotoActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.recy_take_photo)).getAdapter().getItemCount();
    }

    @Test
    public void listsAsksTheWatchReloadsOnThePushAndDeletesTheSelected() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(photos("p1", "p2")));
        Intent fromPush = new Intent().putExtra("currentImei", DeviceinfoTestSupport.IMEI);
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class, fromPush).setup().get();
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/photos"));
        assertEquals(2, count(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.status_view).getVisibility());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        activity.findViewById(R.id.f_take_photo).performClick();
        RecordedRequest take = server.takeRequest();
        assertEquals("POST", take.getMethod());
        assertEquals("已通知手表拍照，照片上传后会自动刷新", ShadowToast.getTextOfLatestToast());

        // The watch uploaded it: the push reloads the list.
        server.enqueue(DeviceinfoTestSupport.json(photos("p3", "p1", "p2")));
        EventBus.getDefault().post(new Gson().fromJson("{\"type\":\"photograph\",\"imei\":\"" + DeviceinfoTestSupport.IMEI + "\"}", MsgEvent.class));
        assertEquals("GET", server.takeRequest().getMethod());
        assertEquals(3, count(activity));

        // Select the newest and delete it; the list is read again.
        DeviceinfoTestSupport.clickTitleRight(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.f_take_photo2).getVisibility());
        DeviceinfoTestSupport.layout(activity);
        ((RecyclerView) activity.findViewById(R.id.recy_take_photo)).getChildAt(0).performClick();
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(photos("p1", "p2")));
        DeviceinfoTestSupport.clickTitleRight(activity);
        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        assertTrue(delete.getPath(), delete.getPath().contains("ids=p3"));
        server.takeRequest();
        assertEquals(2, count(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.f_take_photo2).getVisibility());

        // Select all and delete; an empty list shows the status view. A pull refreshes it.
        DeviceinfoTestSupport.clickTitleRight(activity);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.f_take_photo2).performClick();
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(photos()));
        DeviceinfoTestSupport.clickTitleRight(activity);
        assertTrue(server.takeRequest().getPath().contains("ids=p1%2Cp2"));
        server.takeRequest();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_view).getVisibility());
        server.enqueue(DeviceinfoTestSupport.json(photos("p5")));
        pullDown(activity.findViewById(R.id.twink_take_photo));
        server.takeRequest();
        assertEquals(1, count(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.status_view).getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheNetworkErrorAndATapRetries() throws Exception {
        server.enqueue(new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        server.takeRequest();
        com.lk.baselibrary.customview.StatusView status = activity.findViewById(R.id.status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(com.lk.baselibrary.customview.StatusView.TYPE_NET_ERROR, status.getType());

        server.enqueue(DeviceinfoTestSupport.json(photos("p1")));
        status.performClick();
        server.takeRequest();
        assertEquals(1, count(activity));
        assertEquals(View.GONE, status.getVisibility());
    }
}
