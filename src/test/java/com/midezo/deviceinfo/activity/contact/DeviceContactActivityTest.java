package com.midezo.deviceinfo.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DeviceContactActivityTest {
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

    private static final String ME = "{\"id\":\"c1\",\"openid\":\"open-1\",\"name\":\"妈妈\",\"phone\":\"13800000000\",\"identity\":\"admin\",\"type\":1,\"relationship_image_id\":\"2\"}";

    private static View row(DeviceContactActivity activity, int group, int index) {
        DeviceinfoTestSupport.layout(activity);
        RecyclerView groups = activity.findViewById(R.id.rv_contact_group);
        RecyclerView contacts = groups.getChildAt(group).findViewById(R.id.list_item_rv_contact);
        return contacts.getChildAt(index);
    }

    @Test
    public void listsTheGroupsAndDeletesAContactThenShowsTheReloadedList() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":[" + ME + ","
                + "{\"id\":\"c3\",\"identity\":\"\",\"name\":\"老师\",\"phone\":\"13700000000\",\"type\":2}]}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":[" + ME + ","
                + "{\"id\":\"c4\",\"identity\":\"\",\"name\":\"邻居\",\"phone\":\"13600000000\",\"type\":2}]}"));
        DeviceContactActivity activity = Robolectric.buildActivity(DeviceContactActivity.class).setup().get();
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/contact"));

        View teacher = row(activity, 1, 0);
        assertEquals("老师", ((TextView) teacher.findViewById(R.id.tv_name)).getText().toString());
        teacher.findViewById(R.id.rl_holder_contact).performClick();
        org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete_contact).performClick();
        DeviceinfoTestSupport.confirmDialog();
        ShadowLooper.idleMainLooper();

        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        assertTrue(delete.getPath(), delete.getPath().contains("id=c3"));
        server.takeRequest();
        assertEquals("邻居", ((TextView) row(activity, 1, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
