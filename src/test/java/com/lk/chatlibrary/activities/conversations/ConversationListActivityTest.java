package com.lk.chatlibrary.activities.conversations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.chatlibrary.ChatTestSupport;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.activities.chat.ChatActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static TextView text(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsGroupAndSingleChatsWithUnreadCountsAndOpensOne() throws Exception {
        ChatTestSupport.useLocalServer(server);
        DeviceInfo watch = new DeviceInfo();
        watch.setImei("861");
        watch.setGroupid("g1");
        watch.setName("Tom");
        MyApplication.getAppComponent().getGreenDaoManager().getSession().getDeviceInfoDao().insertOrReplace(watch);
        server.enqueue(ChatTestSupport.json("{\"code\":0,"
                + "\"chatGroups\":[{\"groupid\":\"g1\",\"imei\":\"861\",\"finalInformation\":{\"type\":2},\"msgNum\":3}],"
                + "\"singleChatGroups\":[{\"groupid\":\"861_parent-1\",\"imei\":\"861\",\"finalInformation\":\"hi\",\"msgNum\":120}]}"));

        ActivityController<ConversationListActivity> controller = Robolectric.buildActivity(ConversationListActivity.class).setup();
        final ConversationListActivity activity = controller.get();
        final RecyclerView list = activity.findViewById(R.id.rv_conversation);
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals("/getway/accounts/parent-1/related-chat-group?openid=parent-1&accesstoken=token-1", server.takeRequest().getPath());
        assertEquals("Tom的家庭群", text(list, 0, R.id.tv_signle_conversation_name).getText().toString());
        assertEquals("3", text(list, 0, R.id.tv_unread).getText().toString());
        assertEquals("Tom", text(list, 1, R.id.tv_signle_conversation_name).getText().toString());
        assertEquals("99+", text(list, 1, R.id.tv_unread).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("861_parent-1", chat.getStringExtra(ChatActivity.GROUP_ID));
        assertEquals("861", chat.getStringExtra(ChatActivity.IMEI));
        assertFalse(chat.getBooleanExtra(ChatActivity.IS_GROUP_CONVER, true));
        assertTrue(chat.getBooleanExtra(ChatActivity.FROM_CONVERSATION_LIST, false));

        // Back from the chat, the list is fetched again and the read chat loses its count.
        server.enqueue(ChatTestSupport.json("{\"code\":0,"
                + "\"chatGroups\":[{\"groupid\":\"g1\",\"imei\":\"861\",\"msgNum\":3}],"
                + "\"singleChatGroups\":[{\"groupid\":\"861_parent-1\",\"imei\":\"861\",\"msgNum\":0}]}"));
        controller.pause().resume();
        ChatTestSupport.waitFor(() -> server.getRequestCount() == 2 && list.findViewHolderForAdapterPosition(1) != null
                && text(list, 1, R.id.tv_unread).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, text(list, 0, R.id.tv_unread).getVisibility());
    }
}
