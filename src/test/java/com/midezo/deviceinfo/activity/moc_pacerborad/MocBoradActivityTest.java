package com.midezo.deviceinfo.activity.moc_pacerborad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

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

    @Test
    public void showsThePodiumAndTheOtherPlaces() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0,\"data\":["
                + "{\"ranking\":2,\"name\":\"小红\",\"num\":8000},{\"ranking\":1,\"name\":\"小明\",\"num\":9000},"
                + "{\"ranking\":4,\"name\":\"小刚\",\"num\":3000}]}"));
        MocBoradActivity activity = Robolectric.buildActivity(MocBoradActivity.class).setup().get();
        assertTrue(server.takeRequest().getPath().startsWith("/getway/devices/" + DeviceinfoTestSupport.IMEI + "/steps/ranking"));
        DeviceinfoTestSupport.layout(activity);

        RecyclerView board = activity.findViewById(R.id.rv_moc_borad);
        View podium = board.getChildAt(0);
        assertEquals("小明", ((TextView) podium.findViewById(R.id.tv_first_name)).getText().toString());
        assertEquals("8000步", ((TextView) podium.findViewById(R.id.tv_second_count)).getText().toString());
        assertEquals(View.INVISIBLE, podium.findViewById(R.id.ll_top_three).getVisibility());
        RecyclerView others = board.getChildAt(1).findViewById(R.id.moc_rv);
        assertEquals(1, others.getAdapter().getItemCount());
        assertEquals("小刚", ((TextView) others.getChildAt(0).findViewById(R.id.tv_moc_name)).getText().toString());
    }
}
