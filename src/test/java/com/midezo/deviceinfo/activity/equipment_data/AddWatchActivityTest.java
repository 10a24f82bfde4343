package com.midezo.deviceinfo.activity.equipment_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AddWatchActivityTest {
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
    public void bindsANewWatchAndOpensTheMainScreen() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        Intent intent = new Intent(MyApplication.getContext(), AddWatchActivity.class).putExtra("BIND_WATCH", true)
                .putExtra("imei", "869999999999999").putExtra("my_phone", "13800000000")
                .putExtra("relation_id", 1).putExtra("name", "爸爸");
        AddWatchActivity activity = Robolectric.buildActivity(AddWatchActivity.class, intent).setup().get();
        ((KeyValueView) activity.findViewById(R.id.kv_watch_name)).getEtView().setText("小明");
        activity.findViewById(R.id.ll_add_watch).performClick();

        RecordedRequest add = server.takeRequest();
        assertEquals("POST", add.getMethod());
        String body = add.getBody().readUtf8();
        assertTrue(body, body.contains("869999999999999") && body.contains("小明") && body.contains("爸爸"));
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("com.soltelix.tongxin.activities.main.MainActivity",
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheWatchProfileAndSavesAnEdit() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"watches\":[{\"imei\":\"" + DeviceinfoTestSupport.IMEI
                + "\",\"name\":\"宝贝\",\"sex\":\"boy\",\"phone\":\"13900000000\",\"birthday\":\"2018-01-02\",\"height\":\"110\","
                + "\"weight\":\"19\",\"relationship\":\"妈妈\",\"relationship_image\":\"2\"}]}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        Intent intent = new Intent(MyApplication.getContext(), AddWatchActivity.class).putExtra("imei", DeviceinfoTestSupport.IMEI);
        AddWatchActivity activity = Robolectric.buildActivity(AddWatchActivity.class, intent).setup().get();
        assertEquals("/getway/accounts/open-1/devices_value?accesstoken=token-1", server.takeRequest().getPath());
        KeyValueView name = activity.findViewById(R.id.kv_watch_name);
        assertEquals("宝贝", name.getValue());
        assertEquals("男孩", ((KeyValueView) activity.findViewById(R.id.kv_watch_sex)).getValue());

        activity.findViewById(R.id.ll_edit).performClick();
        ShadowLooper.idleMainLooper();
        name.getEtView().setText("大宝");
        activity.findViewById(R.id.ll_save).performClick();

        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("大宝") && body.contains("boy"));
        ShadowLooper.idleMainLooper(800, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("大宝", GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(DeviceinfoTestSupport.IMEI).getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProfileWithoutRelationImageOpensThePickerOnTheRelativeItShows() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"watches\":[{\"imei\":\"" + DeviceinfoTestSupport.IMEI
                + "\",\"name\":\"宝贝\",\"sex\":\"girl\",\"phone\":\"\",\"birthday\":\"2018-01-02\",\"height\":\"110\","
                + "\"weight\":\"19\",\"relationship\":\"亲人\",\"relationship_image\":\"\"}]}"));
        Intent intent = new Intent(MyApplication.getContext(), AddWatchActivity.class).putExtra("imei", DeviceinfoTestSupport.IMEI);
        AddWatchActivity activity = Robolectric.buildActivity(AddWatchActivity.class, intent).setup().get();
        server.takeRequest();

        activity.findViewById(R.id.ll_edit).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.rl_watch_relation).performClick();
        assertEquals(9, Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("relationship_image_id", 0));
    }
}
