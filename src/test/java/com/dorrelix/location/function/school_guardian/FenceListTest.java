package com.dorrelix.location.function.school_guardian;

import static com.dorrelix.location.LocationTestSupport.IMEI;
import static com.dorrelix.location.LocationTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.location.LocationTestSupport;
import com.dorrelix.location.R;
import com.dorrelix.location.function.rails.EditRalisActivity;
import com.dorrelix.location.function.school_guardian.list.ChildWatchActivity;
import com.lk.baselibrary.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FenceListTest {
    private MockWebServer server;
    private volatile String removedId;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!request.getPath().startsWith("/getway/devices/" + IMEI + "/rail?")) {
                    return new MockResponse().setResponseCode(404);
                }
                if (request.getMethod().equals("DELETE")) {
                    removedId = request.getRequestUrl().queryParameter("id");
                    return json("{\"code\":0}");
                }
                return json("{\"code\":0,\"rails\":[{\"id\":\"r1\",\"name\":\"学校\",\"address\":\"学府路1号\","
                        + "\"lat\":22.5,\"lon\":113.9,\"radius\":500,\"status\":1,\"starttime\":\"08:00\","
                        + "\"endedtime\":\"17:00\",\"week\":\"1111100\"}]}");
            }
        });
        server.start();
        LocationTestSupport.pointAt(server);
        LocationTestSupport.seedUserAndWatch();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    @Test
    public void listsTheWatchFencesOpensOneForEditingAndRemovesIt() throws Exception {
        Intent intent = new Intent(MyApplication.getContext(), ChildWatchActivity.class).putExtra("INTENT_IMEI", IMEI);
        ChildWatchActivity activity = Robolectric.buildActivity(ChildWatchActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rv_rails);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                list.measure(0, 0);
                list.layout(0, 0, 1000, 2000);
                return list.getChildCount() == 1;
            }
        });
        View row = list.getChildAt(0);
        assertEquals("学校", ((TextView) row.findViewById(R.id.tv_rails_name)).getText().toString());
        assertEquals("08:00-17:00 周一至周五", ((TextView) row.findViewById(R.id.tv_rails_time)).getText().toString());

        row.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditRalisActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(IMEI, edit.getStringExtra("query_deviceid"));
        assertEquals("r1", ((com.dorrelix.location.bean.Rails) edit.getParcelableExtra("query_radils")).getId());

        row.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        final TextView empty = activity.findViewById(R.id.tv_rails_empty);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("r1", removedId);
    }
}
