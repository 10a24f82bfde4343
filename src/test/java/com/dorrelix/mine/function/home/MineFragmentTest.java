package com.dorrelix.mine.function.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorrelix.mine.MineTestSupport;
import com.dorrelix.mine.R;
import com.dorrelix.mine.function.web.WebActivity;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private MockWebServer server;
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        MineTestSupport.signIn();
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"apkURL\":\"http://127.0.0.1/app.apk\",\"packageVersion\":\"2.0\"}"));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        host = controller.get();
        host.setContentView(new FrameLayout(host));
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MineFragment.newInstance()).commitNow();
        controller.start().resume().visible();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileOffersTheUpdateOpensThePagesAndLogsOut() throws Exception {
        assertEquals("Tom's dad", text(R.id.name));
        assertEquals("号码：13800000000", text(R.id.phonenumber));
        RecordedRequest update = MineTestSupport.take(server);
        assertEquals("/getway/app/update", update.getRequestUrl().encodedPath());
        assertEquals(host.getPackageName(), update.getRequestUrl().queryParameter("package"));
        View dot = host.findViewById(R.id.dot);
        MineTestSupport.waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        MineTestSupport.click(host.findViewById(R.id.update));
        Dialog updateDialog = ShadowDialog.getLatestDialog();
        assertTrue(updateDialog instanceof SimpleNewDialog && updateDialog.isShowing());
        MineTestSupport.click(updateDialog.findViewById(com.lk.baselibrary.R.id.base_simple_cancel));
        assertFalse(updateDialog.isShowing());
        MineTestSupport.click(host.findViewById(R.id.update));
        MineTestSupport.click(updateDialog.findViewById(com.lk.baselibrary.R.id.base_simple_sure));
        ShadowDownloadManager downloads = shadowOf((DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());

        MineTestSupport.click(host.findViewById(R.id.rl_user_agreement));
        Intent agreement = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(3, agreement.getIntExtra("WEBTYPE", 0));
        MineTestSupport.click(host.findViewById(R.id.rl_feedback));
        Intent mail = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        SpHelper.init(host).putString("openid", MineTestSupport.OPENID);
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        MineTestSupport.click(host.findViewById(R.id.exit));
        ShadowDialog.getLatestDialog().findViewById(com.lk.baselibrary.R.id.base_simple_sure).performClick();
        RecordedRequest logout = MineTestSupport.take(server);
        assertEquals("POST", logout.getMethod());
        assertEquals("/getway/accounts/open-1/logout", logout.getPath());
        MineTestSupport.waitUntil(() -> GreenDaoManager.getInstance().getSession().getDeviceInfoDao().count() == 0);
        assertNull(SpHelper.init(host).getString("openid", null));
        assertEquals("com.midezo.adddevice.activity.login.ChooseLoginActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheEmptiesTheCacheFolder() throws Exception {
        File cached = new File(host.getCacheDir(), "picture.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MineTestSupport.click(host.findViewById(R.id.rlClearCache));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("", text(R.id.tvCacheSize));
    }
}
