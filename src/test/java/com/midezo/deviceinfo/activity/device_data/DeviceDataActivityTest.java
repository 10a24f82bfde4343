package com.midezo.deviceinfo.activity.device_data;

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

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DeviceDataActivityTest {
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
    public void showsTheWatchAndSavesANewName() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        Intent intent = new Intent(MyApplication.getContext(), DeviceDataActivity.class).putExtra("imei", DeviceinfoTestSupport.IMEI);
        DeviceDataActivity activity = Robolectric.buildActivity(DeviceDataActivity.class, intent).setup().get();
        KeyValueView name = activity.findViewById(R.id.device_data_kvv_alert_name);
        assertEquals("宝贝", name.getValue());

        name.getEtView().setText("小宝");
        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest patch = server.takeRequest();
        assertEquals("PATCH", patch.getMethod());
        assertEquals("/getway/devices/" + DeviceinfoTestSupport.IMEI, patch.getPath());
        assertTrue(patch.getBody().readUtf8().contains("小宝"));
        assertEquals("小宝", GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(DeviceinfoTestSupport.IMEI).getName());
        assertTrue(activity.isFinishing());
    }
}
