package com.midezo.deviceinfo.activity.add_contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AddContactActivityTest {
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

    private AddContactActivity start(Intent intent) {
        intent.setClass(MyApplication.getContext(), AddContactActivity.class);
        ActivityController<AddContactActivity> controller = Robolectric.buildActivity(AddContactActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void addsContactWithTheChosenRelationAndCloses() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        AddContactActivity activity = start(new Intent().putExtra("imei", DeviceinfoTestSupport.IMEI));
        // Picking a relation fills the empty name field with its label.
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals("", name.getText().toString());
        activity.gridView.performItemClick(null, 2, 2);
        assertEquals("叔叔", name.getText().toString());
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13700000000");

        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/contact", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("phone=13700000000"));
        assertTrue(body, body.contains("relationship_image_id=7"));
        assertTrue(body, body.contains("openid=" + DeviceinfoTestSupport.OPENID));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rejectsShortNumberAndReportsServerRefusals() throws Exception {
        AddContactActivity activity = start(new Intent().putExtra("imei", DeviceinfoTestSupport.IMEI));
        ((EditText) activity.findViewById(R.id.et_name)).setText("舅舅");
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("12");
        DeviceinfoTestSupport.clickTitleRight(activity);
        assertEquals("请输入正确的手机号。", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":600,\"msg\":\"exists\"}"));
        ((EditText) activity.findViewById(R.id.et_phone_num)).setText("13700000000");
        DeviceinfoTestSupport.clickTitleRight(activity);
        assertEquals("号码已存在，不能重复添加", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editsAnExistingContactWithItsId() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        AddContactActivity activity = start(new Intent().putExtra("type", 2).putExtra("type2", 2)
                .putExtra("id", "c-9").putExtra("imei", DeviceinfoTestSupport.IMEI)
                .putExtra("relationship_image_id", "8").putExtra("name", "阿姨").putExtra("phone", "13600000000"));
        assertEquals("阿姨", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());

        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest request = server.takeRequest();
        assertEquals("PATCH", request.getMethod());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("c-9"));
        assertTrue(body, body.contains("13600000000"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
