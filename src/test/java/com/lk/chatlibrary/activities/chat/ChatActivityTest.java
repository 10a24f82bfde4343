package com.lk.chatlibrary.activities.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.utils.QueryStringUtil;
import com.lk.chatlibrary.ChatTestSupport;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.customview.ChatBottomView;
import com.lk.chatlibrary.managers.MediaManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private final MockWebServer server = new MockWebServer();
    private DaoSession session;

    @Before
    public void setUp() {
        ChatTestSupport.useLocalServer(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        session = MyApplication.getAppComponent().getGreenDaoManager().getSession();
        DeviceInfo watch = new DeviceInfo();
        watch.setImei("861");
        watch.setGroupid("g1");
        watch.setName("Tom");
        session.getDeviceInfoDao().insertOrReplace(watch);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ChatActivity startChat(String historyJson) throws Exception {
        server.enqueue(ChatTestSupport.json(historyJson));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.GROUP_ID, "g1")
                .putExtra(ChatActivity.IMEI, "861");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static View row(ChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.chat_recy);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void loadsHistorySendsTextAndResendsAFailedOne() throws Exception {
        final ChatActivity chat = startChat("{\"code\":0,\"messages\":["
                + "{\"id\":\"m2\",\"senderID\":\"861\",\"senderType\":\"2\",\"type\":1,\"content\":\"I am at school\",\"timestamp\":1000},"
                + "{\"id\":\"m1\",\"senderID\":\"parent-1\",\"senderType\":\"1\",\"type\":1,\"content\":\"Where are you?\",\"timestamp\":900}]}");
        final RecyclerView list = chat.findViewById(R.id.chat_recy);
        ChatTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        RecordedRequest history = server.takeRequest();
        assertEquals("/getway/chatGroups/g1/message?openid=parent-1&accesstoken=token-1&sort=-1&page=0&num=20&groupType=0", history.getPath());
        // The server sends newest first; the screen shows oldest first.
        assertEquals("Where are you?", ((TextView) row(chat, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Tom", ((TextView) row(chat, 1).findViewById(R.id.text_name)).getText().toString());

        server.enqueue(new MockResponse().setResponseCode(500));
        ((EditText) chat.findViewById(R.id.chat_bottom_input)).setText("Come home");
        chat.findViewById(R.id.chat_bottom_send).performClick();
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null
                && row(chat, 2).findViewById(R.id.reSend).getVisibility() == View.VISIBLE);
        RecordedRequest failed = server.takeRequest();
        assertEquals("POST", failed.getMethod());
        assertEquals("/getway/chatGroups/g1/message", failed.getPath());
        String body = failed.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"type\"") && body.contains("Come home"));

        server.enqueue(ChatTestSupport.json("{\"code\":0,\"id\":\"m3\",\"content\":\"Come home\"}"));
        row(chat, 2).findViewById(R.id.reSend).performClick();
        ChatTestSupport.waitFor(() -> server.getRequestCount() == 3
                && row(chat, 2).findViewById(R.id.progressBar).getVisibility() == View.GONE
                && row(chat, 2).findViewById(R.id.reSend).getVisibility() == View.GONE);
        assertTrue(server.takeRequest().getBody().readUtf8().contains("Come home"));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void sendsARecordedVoiceAndAPickedPhoto() throws Exception {
        final ChatActivity chat = startChat("{\"code\":0,\"messages\":[]}");
        server.takeRequest();
        final RecyclerView list = chat.findViewById(R.id.chat_recy);

        chat.findViewById(R.id.chat_bottom_voice).performClick();
        View talk = chat.findViewById(R.id.chat_bottom_talk);
        assertEquals(View.VISIBLE, talk.getVisibility());
        talk.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_talk).getVisibility());
        // The platform's recorder writes nothing here; the test puts the recording in its file.
        Field recordFile = ChatBottomView.class.getDeclaredField("recordFile");
        recordFile.setAccessible(true);
        Files.write(((File) recordFile.get(chat.findViewById(R.id.chat_bottomView))).toPath(), "#!AMR\n".getBytes());
        server.enqueue(ChatTestSupport.json("{\"code\":0,\"id\":\"v1\",\"content\":\"http:\\/\\/files\\/v1.amr\"}"));
        talk.dispatchTouchEvent(MotionEvent.obtain(1000, 3500, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, chat.findViewById(R.id.rl_talk).getVisibility());
        ChatTestSupport.waitFor(() -> server.getRequestCount() == 2 && list.findViewHolderForAdapterPosition(0) != null
                && row(chat, 0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        String voice = server.takeRequest().getBody().readUtf8();
        assertTrue(voice, voice.contains("Content-Type: audio/amr") && voice.contains("#!AMR") && voice.contains("2.5"));
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.reSend).getVisibility());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(chat.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        chat.findViewById(R.id.chat_bottom_pic).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        server.enqueue(ChatTestSupport.json("{\"code\":0,\"id\":\"p1\",\"content\":\"http:\\/\\/files\\/p1.jpg\"}"));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ChatTestSupport.waitFor(() -> server.getRequestCount() == 3 && list.findViewHolderForAdapterPosition(1) != null
                && row(chat, 1).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, row(chat, 1).findViewById(R.id.reSend).getVisibility());
        String photo = server.takeRequest().getBody().readUtf8();
        assertTrue(photo.contains("Content-Type: image/*") && photo.contains("filename=\"chat\""));
    }

    @Test
    public void playsAnUnplayedVoiceAndShowsPushedMessagesOfThisChat() throws Exception {
        final String voiceUrl = server.url("/files/w1.amr").toString();
        session.getChatUnplayDao().insert(new ChatUnplay(null, voiceUrl));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        final ChatActivity chat = startChat("{\"code\":0,\"messages\":["
                + "{\"id\":\"w1\",\"senderID\":\"861\",\"senderType\":\"2\",\"type\":3,\"content\":\"" + voiceUrl + "\",\"duration\":3,\"timestamp\":1000}]}");
        final RecyclerView list = chat.findViewById(R.id.chat_recy);
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.VISIBLE, row(chat, 0).findViewById(R.id.iv_unread).getVisibility());

        row(chat, 0).findViewById(R.id.ll_audio).performClick();
        ChatTestSupport.waitFor(() -> MediaManager.getInstance().isPlayNow());
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(0, session.getChatUnplayDao().count());

        ChatMessage other = new ChatMessage(null, "g2", "x1", "862", "2", 1, "Not here", 0, 1100, 0, 0, 0, 0);
        EventBus.getDefault().post(other);
        ChatMessage pushed = new ChatMessage(null, "g1", "w2", "861", "2", 1, "On my way", 0, 1100, 0, 0, 0, 0);
        EventBus.getDefault().post(pushed);
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("On my way", ((TextView) row(chat, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, session.getChatMessageDao().queryBuilder().where(ChatMessageDao.Properties.Groupid.eq("g1")).count());

        // A pushed voice message stays marked (and stored as unplayed) until it is played.
        String pushedVoice = server.url("/files/w3.amr").toString();
        EventBus.getDefault().post(new ChatMessage(null, "g1", "w3", "861", "2", 3, pushedVoice, 2, 1200, 0, 0, 0, 0));
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, row(chat, 2).findViewById(R.id.iv_unread).getVisibility());
        assertEquals(1, session.getChatUnplayDao().queryBuilder()
                .where(com.lk.baselibrary.dao.gen.ChatUnplayDao.Properties.Audio_url.eq(pushedVoice)).count());
    }

    @Test
    public void pullToRefreshFetchesOlderHistoryWhenNothingIsNewer() throws Exception {
        final ChatActivity chat = startChat("{\"code\":0,\"messages\":["
                + "{\"id\":\"m2\",\"senderID\":\"861\",\"senderType\":\"2\",\"type\":1,\"content\":\"two\",\"timestamp\":1000},"
                + "{\"id\":\"m1\",\"senderID\":\"861\",\"senderType\":\"2\",\"type\":1,\"content\":\"one\",\"timestamp\":900}]}");
        final RecyclerView list = chat.findViewById(R.id.chat_recy);
        ChatTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        server.takeRequest();
        server.enqueue(ChatTestSupport.json("{\"code\":0,\"messages\":[]}"));
        server.enqueue(ChatTestSupport.json("{\"code\":0,\"messages\":["
                + "{\"id\":\"m0\",\"senderID\":\"861\",\"senderType\":\"2\",\"type\":1,\"content\":\"zero\",\"timestamp\":800}]}"));

        SwipeRefreshLayout swipe = chat.findViewById(R.id.chat_swipe);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        ChatTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(QueryStringUtil.getQueryIdGT("m2"), server.takeRequest().getRequestUrl().queryParameter("query"));
        assertEquals(QueryStringUtil.getQueryIdLT("m1"), server.takeRequest().getRequestUrl().queryParameter("query"));
        list.scrollToPosition(0);
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("zero", ((TextView) row(chat, 0).findViewById(R.id.tv_content)).getText().toString());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void offlineShowsTheNewestTwelveStoredMessagesOldestFirst() throws Exception {
        for (int i = 1; i <= 14; i++) {
            session.getChatMessageDao().insert(new ChatMessage(null, "g1", "s" + i, "861", "2", 1, "n" + i, 0, 1000 + i, 0, 0, 0, 0));
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra(ChatActivity.GROUP_ID, "g1")
                .putExtra(ChatActivity.IMEI, "861");
        final ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        final RecyclerView list = chat.findViewById(R.id.chat_recy);
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(11) != null);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("n14", ((TextView) row(chat, 11).findViewById(R.id.tv_content)).getText().toString());
        list.scrollToPosition(0);
        ChatTestSupport.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("n3", ((TextView) row(chat, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, server.getRequestCount());
    }
}
