package com.midezo.deviceinfo.activity.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class RelationshipActivityTest {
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
    public void returnsThePickedRelation() {
        Intent intent = new Intent(MyApplication.getContext(), RelationshipActivity.class)
                .putExtra("relation_name", "爸爸").putExtra("relationship_image_id", 1);
        RelationshipActivity activity = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();
        ((android.widget.GridView) activity.findViewById(R.id.gridView)).performItemClick(null, 3, 3);
        assertEquals("阿姨", ((EditText) activity.findViewById(R.id.ed_name)).getText().toString());

        DeviceinfoTestSupport.clickTitleRight(activity);

        assertEquals(123, Shadows.shadowOf(activity).getResultCode());
        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals("阿姨", result.getStringExtra("name"));
        assertEquals(8, result.getIntExtra("relation_id", 0));
        assertEquals(R.mipmap.icon_click_aunt_head_portrait, result.getIntExtra("img_id", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void asksTheAdminToFollowTheWatch() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        Intent intent = new Intent(MyApplication.getContext(), RelationshipActivity.class)
                .putExtra("to_bind_watch", true).putExtra("bind_imei", "860000000000001")
                .putExtra("admin_open_id", "admin-9").putExtra("admin_phone", "13512345678");
        RelationshipActivity activity = Robolectric.buildActivity(RelationshipActivity.class, intent).setup().get();
        assertEquals("13800000000", ((EditText) activity.findViewById(R.id.ed_phone)).getText().toString());

        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest request = server.takeRequest();
        assertEquals("/getway/accounts/" + DeviceinfoTestSupport.OPENID + "/apply_bind", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("imei=860000000000001"));
        assertTrue(body, body.contains("admin_openid=admin-9"));
        assertTrue(body, body.contains("relationship_image_id=1"));
        assertTrue(activity.isFinishing());
    }
}
