package com.midezo.deviceinfo.activity.mio_pacer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.baselibrary.customview.CircleProgreseView;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MioPacerActivityTest {
    private static final String TODAY_STEPS = "{\"code\":0,\"stepSwitch\":0,\"data\":{\"num\":4567,\"target\":10000,\"calorie\":120.5,\"distance\":3.2}}";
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
    public void showsTodaySetsTheTargetAndTurnsCountingOn() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(TODAY_STEPS));
        MioPacerActivity activity = Robolectric.buildActivity(MioPacerActivity.class).setup().get();
        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/steps")
                && query.getPath().contains("date=" + DateFormat.format("yyyy-MM-dd", new Date())));
        assertEquals("4567", text(activity, R.id.tv_moc_current_count));
        assertEquals("10000", text(activity, R.id.tv_traget_moc_count));
        assertEquals("120.5", text(activity, R.id.tv_sale_kaluli));
        assertEquals("3.2", text(activity, R.id.tv_longwalk));
        // 4567 of 10000 is rounded to 0.46 before it becomes the ring's percentage.
        assertEquals(46, ((CircleProgreseView) activity.findViewById(R.id.circle_progress_view)).getCurrent());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(TODAY_STEPS.replace("10000", "8000")));
        activity.findViewById(R.id.ll_set_traget_step).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A target too large for an int is refused like any other wrong entry.
        ((EditText) dialog.findViewById(R.id.base_tx_input)).setText("99999999999");
        dialog.findViewById(R.id.base_tx_ok).performClick();
        assertEquals("请输入正确的目标步数", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.base_tx_input)).setText("8000");
        dialog.findViewById(R.id.base_tx_ok).performClick();
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("target=8000"));
        assertEquals("今日目标步数设置成功", ShadowToast.getTextOfLatestToast());
        server.takeRequest();
        assertEquals("8000", text(activity, R.id.tv_traget_moc_count));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(TODAY_STEPS.replace("\"stepSwitch\":0", "\"stepSwitch\":1")));
        activity.findViewById(R.id.iv_step_option).performClick();
        body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("cmd=setStepSwitch") && body.contains("switch=1"));
        server.takeRequest();
        assertEquals(R.mipmap.ic_toggle_on, shadowOf(((ImageView) activity.findViewById(R.id.iv_step_option)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPastDayWithoutStepsShowsZerosAndNoTargetEditing() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(TODAY_STEPS));
        MioPacerActivity activity = Robolectric.buildActivity(MioPacerActivity.class).setup().get();
        server.takeRequest();
        assertFalse(activity.findViewById(R.id.ll_nextday).isEnabled());

        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":0}"));
        activity.findViewById(R.id.ll_lastday).performClick();
        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().contains("date=" + DateFormat.format("yyyy-MM-dd", new Date(System.currentTimeMillis() - 86400000L))));
        assertEquals("0", text(activity, R.id.tv_moc_current_count));
        assertEquals("0", text(activity, R.id.tv_traget_moc_count));
        assertEquals(0, ((CircleProgreseView) activity.findViewById(R.id.circle_progress_view)).getCurrent());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_edit_traget).getVisibility());
        assertTrue(activity.findViewById(R.id.ll_nextday).isEnabled());
    }
}
