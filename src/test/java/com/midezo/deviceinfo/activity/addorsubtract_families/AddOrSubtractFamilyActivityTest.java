package com.midezo.deviceinfo.activity.addorsubtract_families;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.net.URLDecoder;
import java.util.ArrayList;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AddOrSubtractFamilyActivityTest {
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
    public void addsTheTickedMembersAndReturnsOk() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        ArrayList<VideoFamilyResponse.UuidListBean> members = new ArrayList<>();
        members.add(new Gson().fromJson("{\"uuid\":\"u1\",\"relationship\":\"爸爸\",\"relationship_image_id\":1}", VideoFamilyResponse.UuidListBean.class));
        members.add(new Gson().fromJson("{\"uuid\":\"u2\",\"relationship\":\"奶奶\",\"relationship_image_id\":3}", VideoFamilyResponse.UuidListBean.class));
        Intent intent = new Intent(MyApplication.getContext(), AddOrSubtractFamilyActivity.class)
                .putParcelableArrayListExtra("memebers", members).putExtra("do_option", "add");
        AddOrSubtractFamilyActivity activity = Robolectric.buildActivity(AddOrSubtractFamilyActivity.class, intent).setup().get();
        DeviceinfoTestSupport.layout(activity);
        RecyclerView list = activity.findViewById(R.id.rv_a_or_s_family);
        list.getChildAt(1).performClick();
        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest add = server.takeRequest();
        assertEquals("POST", add.getMethod());
        assertTrue(add.getPath(), add.getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/video_family"));
        assertEquals("openid=open-1&accesstoken=token-1&uuid_list=[\"u2\"]", URLDecoder.decode(add.getBody().readUtf8(), "UTF-8"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
