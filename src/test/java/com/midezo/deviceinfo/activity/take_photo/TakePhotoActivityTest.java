package com.midezo.deviceinfo.activity.take_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lk.baselibrary.MyApplication;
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

import java.net.URLDecoder;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {
    private static final String TWO = "{\"code\":0,\"data\":[{\"id\":\"p1\",\"time\":1},{\"id\":\"p2\",\"time\":2}]}";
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
    public void listsTakesRefreshesSelectsAllAndDeletes() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(TWO));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(TWO));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":[]}"));
        Intent intent = new Intent(MyApplication.getContext(), TakePhotoActivity.class).putExtra("currentImei", DeviceinfoTestSupport.IMEI);
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class, intent).setup().get();
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/photos?"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recy_take_photo)).getAdapter().getItemCount());

        activity.findViewById(R.id.f_take_photo).performClick();
        assertEquals("POST", server.takeRequest().getMethod());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        ((TwinklingRefreshLayout) activity.findViewById(R.id.twink_take_photo)).startRefresh();
        server.takeRequest();
        activity.findViewById(R.id.f_take_photo2).performClick();
        DeviceinfoTestSupport.clickTitleRight(activity);
        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        String path = URLDecoder.decode(delete.getPath(), "UTF-8");
        assertTrue(path, path.contains("p1") && path.contains("p2"));
        server.takeRequest();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recy_take_photo)).getAdapter().getItemCount());
    }

    @Test
    public void aPhotoPushForThisWatchReloadsTheList() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":[]}"));
        server.enqueue(DeviceinfoTestSupport.json(TWO));
        TakePhotoActivity activity = Robolectric.buildActivity(TakePhotoActivity.class).setup().get();
        server.takeRequest();
        MsgEvent event = new com.google.gson.Gson().fromJson(
                "{\"type\":\"photograph\",\"imei\":\"" + DeviceinfoTestSupport.IMEI + "\"}", MsgEvent.class);
        EventBus.getDefault().post(event);
        server.takeRequest();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recy_take_photo)).getAdapter().getItemCount());
    }
}
