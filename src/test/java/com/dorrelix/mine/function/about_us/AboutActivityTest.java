package com.dorrelix.mine.function.about_us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.MineTestSupport;
import com.dorrelix.mine.R;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.dialog.UpdateVersionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        MineTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private AboutActivity open(String versionReply) {
        server.enqueue(new MockResponse().setBody(versionReply));
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void showsTheVersionAndOffersANewerOne() throws Exception {
        AboutActivity activity = open("{\"code\":0,\"version_code\":5,\"android_version\":\"2.0\","
                + "\"android_content\":\"Faster\",\"android_url\":\"http://127.0.0.1/app.apk\"}");
        assertEquals(activity.getString(R.string.app_name) + "(V)",
                ((TextView) activity.findViewById(R.id.tv_about_version)).getText().toString());
        RecordedRequest version = MineTestSupport.take(server);
        assertEquals("/getway/version", version.getPath());
        assertTrue(version.getBody().readUtf8().contains("openid=open-1"));
        View dot = activity.findViewById(R.id.iv_module_mine_update);
        MineTestSupport.waitUntil(() -> dot.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.ll_check_updata).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateVersionDialog && dialog.isShowing());
    }

    @Test
    public void twentyQuickTapsOnTheIconSwitchTheServer() throws Exception {
        AboutActivity activity = open("{\"code\":0,\"version_code\":0}");
        boolean before = ServerSwitchUtil.getServerType();
        View icon = activity.findViewById(R.id.about_icon);
        for (int i = 0; i < 19; i++) {
            icon.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        icon.performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(!before, ServerSwitchUtil.getServerType());
    }

    @Test
    public void crashLogIsZippedAndUploaded() throws Exception {
        AboutActivity activity = open("{\"code\":0,\"version_code\":0}");
        MineTestSupport.take(server);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"backShowMsg\":\"Thanks\"}"));
        TxLogUtil.getInstance().writeVideoLog(MineTestSupport.IMEI, "call dropped");

        activity.findViewById(R.id.ll_report_log).performClick();
        MineTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        RecordedRequest upload = MineTestSupport.take(server);
        assertEquals("/getway/accounts/log", upload.getPath());
        String body = upload.getBody().readUtf8();
        assertTrue(body.contains("name=\"logzipFile\""));
        assertTrue(body.contains("open-1"));
    }
}
