package com.midezo.adddevice.activity.qr_code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.midezo.adddevice.LoginTestSupport;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class QrCodeActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Scans a code from the home tab, signed in as open-1, with the backend's answer to "who is the admin". */
    private Intent scanFromHomeTab(String answer) throws Exception {
        LoginTestSupport.useLocalServer(server);
        UserInfo user = new UserInfo();
        user.setOpenid("open-1");
        MyApplication.getAppComponent().getDataCache().setUser(user);
        server.enqueue(LoginTestSupport.json(answer));
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent().putExtra("BIND_WATCH", false)).setup().get();
        activity.onAnalyzeSuccess(null, "860000000000005");
        LoginTestSupport.waitFor(activity::isFinishing);
        RecordedRequest asked = server.takeRequest();
        assertEquals("/getway/accounts/open-1/after", asked.getPath());
        assertEquals("imei=860000000000005", asked.getBody().readUtf8());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.midezo.deviceinfo.activity.relationship.RelationshipActivity", next.getComponent().getClassName());
        assertEquals("860000000000005", next.getStringExtra("bind_imei"));
        return next;
    }

    @Test
    public void aScannedCodeGoesBackAsTheImeiToTheImeiLogin() {
        QrCodeActivity activity = Robolectric.buildActivity(QrCodeActivity.class,
                new Intent().putExtra("GETIMEI", true)).setup().get();
        // what the scanner reports when it decodes a code
        activity.onAnalyzeSuccess(null, "860000000000005");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("860000000000005", shadowOf(activity).getResultIntent().getStringExtra("imei"));
    }

    @Test
    public void aCodeScannedFromTheHomeTabOfAWatchWithoutAdminGoesOnToBindThatWatch() throws Exception {
        Intent next = scanFromHomeTab("{\"code\":2000,\"msg\":\"设备不存在或未绑定\"}");
        assertTrue(next.getBooleanExtra("to_add_watch", false));
        assertFalse(next.getBooleanExtra("to_bind_watch", false));
    }

    @Test
    public void aCodeScannedFromTheHomeTabOfAWatchWithAnAdminAsksThatAdmin() throws Exception {
        Intent next = scanFromHomeTab("{\"code\":0,\"admin_openid\":\"admin-7\",\"admin_phone\":\"13900001111\"}");
        assertTrue(next.getBooleanExtra("to_bind_watch", false));
        assertEquals("admin-7", next.getStringExtra("admin_open_id"));
        assertEquals("13900001111", next.getStringExtra("admin_phone"));
    }
}
