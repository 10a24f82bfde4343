package com.midezo.deviceinfo.activity.moc_pacerborad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.mio_pacer.MioPacerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MocBoradActivityTest {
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

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void thePacerOpensTheBoardWithThePodiumAndTheOthers() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"stepSwitch\":1}"));
        MioPacerActivity pacer = Robolectric.buildActivity(MioPacerActivity.class).setup().get();
        server.takeRequest();
        DeviceinfoTestSupport.clickTitleRight(pacer);
        Intent opened = shadowOf(pacer).getNextStartedActivity();
        assertEquals(MocBoradActivity.class.getName(), opened.getComponent().getClassName());

        // Places come from each entry, not from the order of the list.
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":["
                + "{\"ranking\":2,\"name\":\"小红\",\"num\":9000},{\"ranking\":1,\"name\":\"小明\",\"num\":12000},"
                + "{\"ranking\":3,\"name\":\"小刚\",\"num\":8000},{\"ranking\":4,\"name\":\"小丽\",\"num\":5000},"
                + "{\"ranking\":5,\"name\":\"小强\",\"num\":100}]}"));
        MocBoradActivity board = Robolectric.buildActivity(MocBoradActivity.class, opened).setup().get();
        RecordedRequest query = server.takeRequest();
        assertTrue(query.getPath(), query.getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/steps/ranking")
                && query.getPath().contains("date=" + DateFormat.format("yyyy-MM-dd", new Date())));
        DeviceinfoTestSupport.layout(board);
        RecyclerView rows = board.findViewById(R.id.rv_moc_borad);
        View podium = rows.getChildAt(0);
        assertEquals("小明", text(podium, R.id.tv_first_name));
        assertEquals("12000步", text(podium, R.id.tv_first_count));
        assertEquals("小红", text(podium, R.id.tv_second_name));
        assertEquals("小刚", text(podium, R.id.tv_third_name));
        assertEquals(View.VISIBLE, podium.findViewById(R.id.ll_top_three).getVisibility());
        RecyclerView others = rows.getChildAt(1).findViewById(R.id.moc_rv);
        DeviceinfoTestSupport.layout(board);
        assertEquals(2, others.getAdapter().getItemCount());
        assertEquals("4", text(others.getChildAt(0), R.id.tv_moc_ranking));
        assertEquals("小丽", text(others.getChildAt(0), R.id.tv_moc_name));
        assertEquals("100步", text(others.getChildAt(1), R.id.tv_moc_count));
    }
}
