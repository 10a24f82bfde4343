package com.dorrelix.mine.function.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.MineTestSupport;
import com.dorrelix.mine.R;
import com.lk.baselibrary.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MsgActivityTest {
    private static final String ALARMS = "{\"code\":0,\"messages\":["
            + "{\"id\":\"m1\",\"name\":\"Tom\",\"imei\":\"860000000000001\",\"type\":\"sos\",\"timestamp\":1700000000,"
            + "\"lat\":\"22.5\",\"lon\":\"113.9\",\"address\":\"Road 1\",\"locType\":\"GPS\"},"
            + "{\"id\":\"m2\",\"imei\":\"860000000000001\",\"type\":\"lowBattery\",\"battery\":15,\"timestamp\":1699990000}]}";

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

    private static RecyclerView shownList(MsgActivity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.rv_msg);
        MineTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void alarmsAreListedAnSosOpensItsPlaceAndOneIsDeleted() throws Exception {
        server.enqueue(new MockResponse().setBody(ALARMS));
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"messages\":[]}"));
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();

        RecyclerView list = shownList(activity, 2);
        RecordedRequest page = MineTestSupport.take(server);
        assertEquals("GET", page.getMethod());
        assertEquals("/getway/accounts/open-1/messages", page.getRequestUrl().encodedPath());
        assertEquals("token-1", page.getRequestUrl().queryParameter("accesstoken"));
        assertEquals("10", page.getRequestUrl().queryParameter("num"));
        assertEquals("SOS报警", text(list, 0, R.id.mTvTitle));
        assertEquals("【Tom】设备发生SOS报警，查看位置>>地图查看", text(list, 0, R.id.mTvMsg));
        assertEquals("【Tom】设备当前电量15%", text(list, 1, R.id.mTvMsg));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent sos = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dorrelix.location.function.location.LocationActivity", sos.getComponent().getClassName());
        assertEquals("SEE_SOS", sos.getStringExtra("deal_action"));
        assertEquals(22.5, sos.getDoubleExtra("lat", 0), 0);
        assertEquals(1700000000.0, sos.getDoubleExtra("timestamp", 0), 0);

        activity.findViewById(com.lk.baselibrary.R.id.base_titlebar_right).performClick();
        View selectable = shownList(activity, 2).findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, selectable.findViewById(R.id.ivSelectDot).getVisibility());
        selectable.performClick();
        activity.findViewById(R.id.tv_msg_delete).performClick();
        RecordedRequest delete = MineTestSupport.take(server);
        assertEquals("DELETE", delete.getMethod());
        assertEquals("m2", delete.getRequestUrl().queryParameter("id"));
        shownList(activity, 0);
        assertEquals("GET", MineTestSupport.take(server).getMethod());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_view_msg).getVisibility());
    }

    @Test
    public void noticesAreListedWithTheirTitlesAndAllAreDeleted() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"messages\":[{\"id\":\"n1\",\"type\":\"systemUpdate\","
                + "\"content\":\"New version\",\"timestamp\":1700000000}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"messages\":[]}"));
        Intent intent = new Intent(MyApplication.getContext(), MsgActivity.class).putExtra("page", 1);
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class, intent).setup().get();

        RecyclerView list = shownList(activity, 1);
        assertEquals("/getway/accounts/open-1/notifications", MineTestSupport.take(server).getRequestUrl().encodedPath());
        assertEquals("系统通知", text(list, 0, R.id.mTvTitle));
        assertEquals("New version", text(list, 0, R.id.mTvMsg));

        activity.findViewById(com.lk.baselibrary.R.id.base_titlebar_right).performClick();
        activity.findViewById(R.id.tv_msg_delete_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest delete = MineTestSupport.take(server);
        assertEquals("DELETE", delete.getMethod());
        assertEquals("/getway/accounts/open-1/notifications", delete.getRequestUrl().encodedPath());
        assertTrue(delete.getRequestUrl().queryParameter("id") == null);
        shownList(activity, 0);
    }
}
