package com.midezo.deviceinfo.activity.mio_pacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MioPacerActivityTest {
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

    private static String text(MioPacerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTodaySetsTheTargetAndTheSwitch() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":1,\"data\":{\"num\":4500,\"target\":6000,\"calorie\":120.5,\"distance\":3.2}}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":1,\"data\":{\"num\":4500,\"target\":8000,\"calorie\":120.5,\"distance\":3.2}}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":0,\"data\":{\"num\":4500,\"target\":8000}}"));
        MioPacerActivity activity = Robolectric.buildActivity(MioPacerActivity.class).setup().get();

        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/steps?"));
        assertEquals("4500", text(activity, R.id.tv_moc_current_count));
        assertEquals("6000", text(activity, R.id.tv_traget_moc_count));
        assertEquals("120.5", text(activity, R.id.tv_sale_kaluli));
        assertEquals("3.2", text(activity, R.id.tv_longwalk));

        activity.findViewById(R.id.ll_set_traget_step).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.base_tx_input)).setText("8000");
        dialog.findViewById(R.id.base_tx_ok).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(server.takeRequest().getBody().readUtf8().contains("target=8000"));
        server.takeRequest();
        assertEquals("8000", text(activity, R.id.tv_traget_moc_count));

        activity.findViewById(R.id.iv_step_option).performClick();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setStepSwitch") && body.contains("switch=0"));
        server.takeRequest();
    }
}
