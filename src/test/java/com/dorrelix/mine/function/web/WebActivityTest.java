package com.dorrelix.mine.function.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;

import com.dorrelix.mine.MineTestSupport;
import com.dorrelix.mine.R;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.utils.AppStorageUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WebActivityTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private WebActivity open(Intent intent) {
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void eachPageTypeLoadsItsAddress() {
        String[] pages = {null, "getway/changjianwenti_tx", "getway/shiyongshuoming_tx",
                "getway/useragreement_tx", "getway/qrcode_tx", "getway/privacy_tx"};
        for (int type = 1; type <= 5; type++) {
            Intent intent = new Intent(MyApplication.getContext(), WebActivity.class).putExtra("WEBTYPE", type);
            WebView webView = open(intent).findViewById(R.id.webview_mine);
            assertEquals(BaseUrl.getUrl() + pages[type], shadowOf(webView).getLastLoadedUrl());
        }
        Intent custom = new Intent(MyApplication.getContext(), WebActivity.class)
                .putExtra("WEBTYPE", WebActivity.TYPE_DIY_TITLE).putExtra("adUrl", "http://127.0.0.1/page");
        assertEquals("http://127.0.0.1/page",
                shadowOf((WebView) open(custom).findViewById(R.id.webview_mine)).getLastLoadedUrl());
    }

    @Test
    public void cloudAlbumSettingsButtonOpensTheSettingsPageItWasGiven() {
        Intent[] sent = new Intent[1];
        WebActivity.intentWebView(new ContextWrapper(MyApplication.getContext()) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, WebActivity.TYPE_YUNPAN_2, "云相册", "http://127.0.0.1/album", "http://127.0.0.1/album/settings?a=b+c");
        WebActivity activity = open(sent[0]);
        activity.findViewById(com.lk.baselibrary.R.id.base_titlebar_right).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("http://127.0.0.1/album/settings?a=b%20c", settings.getStringExtra("adUrl"));
    }

    @Test
    public void addressTypedInTheDialogIsLoaded() {
        WebActivity activity = open(new Intent(MyApplication.getContext(), WebActivity.class)
                .putExtra("WEBTYPE", WebActivity.TYPE_DIY_TITLE).putExtra("adUrl", "http://127.0.0.1/a")
                .putExtra(WebActivity.WEBRIGHT, true));
        activity.findViewById(com.lk.baselibrary.R.id.base_titlebar_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.lk.baselibrary.R.id.base_common_input)).setText("http%3A%2F%2F127.0.0.1%2Fb");
        dialog.findViewById(com.lk.baselibrary.R.id.base_common_positive).performClick();
        assertEquals("http://127.0.0.1/b", shadowOf((WebView) activity.findViewById(R.id.webview_mine)).getLastLoadedUrl());
    }

    @Test
    public void cloudAlbumDownloadLinkSavesTheFile() throws Exception {
        server.enqueue(new MockResponse()
                .setHeader("Content-Disposition", "attachment; filename=\"photo.jpg\"")
                .setBody(new Buffer().write(new byte[2048])));
        WebActivity activity = open(new Intent(MyApplication.getContext(), WebActivity.class)
                .putExtra("WEBTYPE", WebActivity.TYPE_DIY_TITLE).putExtra("adUrl", "http://127.0.0.1/album"));
        WebView webView = activity.findViewById(R.id.webview_mine);
        String link = "mcloudalbum://download?downloadUrl=" + server.url("/files/1?contentType=1");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));

        File saved = new File(AppStorageUtils.getAppFilesDir(activity, Environment.DIRECTORY_PICTURES), "photo.jpg");
        MineTestSupport.waitUntil(() -> saved.length() == 2048);
        assertEquals("/files/1?contentType=1", server.takeRequest().getPath());
    }
}
