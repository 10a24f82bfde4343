package com.midezo.deviceinfo.activity.equipment_data;

import static org.junit.Assert.assertEquals;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.customview.ItemValueView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class EquipmentDataActivityTest {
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
    public void showsTheProfileOfTheCurrentWatch() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"watches\":["
                + "{\"imei\":\"860000000000000\",\"name\":\"别人\",\"sex\":\"boy\"},"
                + "{\"imei\":\"" + DeviceinfoTestSupport.IMEI + "\",\"name\":\"宝贝\",\"sex\":\"girl\",\"phone\":\"13900000000\","
                + "\"birthday\":\"2018-01-02\",\"height\":\"110\",\"weight\":\"19\",\"relationship\":\"妈妈\"}]}"));
        EquipmentDataActivity activity = Robolectric.buildActivity(EquipmentDataActivity.class).setup().get();

        assertEquals("/getway/accounts/open-1/devices_value?accesstoken=token-1", server.takeRequest().getPath());
        assertEquals("宝贝", ((ItemValueView) activity.findViewById(R.id.ivv_equipment_name)).getValueText());
        assertEquals("女孩", ((ItemValueView) activity.findViewById(R.id.ivv_equipment_sex)).getValueText());
        assertEquals("110", ((ItemValueView) activity.findViewById(R.id.ivv_equipment_height)).getValueText());
        assertEquals("妈妈", ((ItemValueView) activity.findViewById(R.id.ivv_equipment_relation)).getValueText());
    }
}
