package com.midezo.deviceinfo.activity.app_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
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
public class AppControlActivityTest {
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
    public void listsTheAppsAndSwitchesOneOff() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":[{\"appId\":\"a1\",\"name\":\"计算器\",\"status\":1},"
                + "{\"appId\":\"a2\",\"name\":\"相册\",\"status\":0}]}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        AppControlActivity activity = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/app_control"));
        DeviceinfoTestSupport.layout(activity);
        RecyclerView list = activity.findViewById(R.id.srv_app_contril_list);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("计算器", ((TextView) first.findViewById(R.id.tv_app_name)).getText().toString());
        SwitchButton switchButton = first.findViewById(R.id.switch_app_control);
        assertTrue(switchButton.isChecked());

        switchButton.performClick();
        RecordedRequest modify = server.takeRequest();
        assertEquals("POST", modify.getMethod());
        String body = modify.getBody().readUtf8();
        assertTrue(body, body.contains("app_id=a1") && body.contains("status=0"));
        DeviceinfoTestSupport.layout(activity);
        assertFalse(((SwitchButton) list.getChildAt(0).findViewById(R.id.switch_app_control)).isChecked());
    }

    @Test
    public void aRefusedSwitchGoesBack() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":[{\"appId\":\"a1\",\"name\":\"计算器\",\"status\":1}]}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":1,\"msg\":\"设备离线\"}"));
        AppControlActivity activity = Robolectric.buildActivity(AppControlActivity.class).setup().get();
        server.takeRequest();
        DeviceinfoTestSupport.layout(activity);
        RecyclerView list = activity.findViewById(R.id.srv_app_contril_list);

        list.getChildAt(0).findViewById(R.id.switch_app_control).performClick();
        server.takeRequest();
        DeviceinfoTestSupport.layout(activity);
        assertTrue(((SwitchButton) list.getChildAt(0).findViewById(R.id.switch_app_control)).isChecked());
    }
}
