package com.lk.chatlibrary.activities.conversations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.activities.chat.ChatActivity;
import com.lk.chatlibrary.adapter.conversation.ConversationAdapter;
import com.lk.chatlibrary.bean.ConversationMsgBean;
import com.lk.chatlibrary.bean.response.ChatConversationResponse;
import com.lk.chatlibrary.bean.response.GroupConversationBean;
import com.lk.chatlibrary.bean.response.SingleConversationBean;
import com.lk.chatlibrary.retrofit.ChatNetApi;
import com.lk.chatlibrary.utils.ChatRxHelper;
import com.lk.chatlibrary.utils.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's conversations, family groups first and then single chats with a watch, each with its
 * unread count. The list is fetched again on every resume, so counts drop after a chat was read.
 */
public class ConversationListActivity extends RxBaseActivity {
    @BindView(R2.id.rv_conversation)
    RecyclerView rvConversation;
    private ConversationAdapter adapter;
    private ChatNetApi api;
    private DataCache dataCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        adapter = new ConversationAdapter(null);
        adapter.setOnItemClickListener(new ConversationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ConversationMsgBean data, int position) {
                boolean single = data.getConversationType() == ConversationMsgBean.ConversationType.SingleType;
                Intent intent = new Intent(ConversationListActivity.this, ChatActivity.class);
                intent.putExtra(ChatActivity.GROUP_ID, data.getGroupId());
                intent.putExtra(ChatActivity.IMEI, data.getImei());
                intent.putExtra(ChatActivity.IS_GROUP_CONVER, !single);
                intent.putExtra("chat_group_type", single ? 1 : 0);
                intent.putExtra(ChatActivity.FROM_CONVERSATION_LIST, true);
                startActivity(intent);
            }
        });
        rvConversation.setLayoutManager(new LinearLayoutManager(this));
        rvConversation.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadConversations();
    }

    private void loadConversations() {
        UserInfo user = dataCache.getUser();
        if (user == null) {
            return;
        }
        api.getUserChatConversations(user.getOpenid(), user.getOpenid(), user.getAccesstoken())
                .compose(this.<ChatConversationResponse>bindToLifecycle())
                .compose(ChatRxHelper.<ChatConversationResponse>io_main())
                .subscribe(new RxSubscriber<ChatConversationResponse>() {
                    @Override
                    public void onNormal(ChatConversationResponse response) {
                        adapter.setItemDataList(toConversations(response));
                    }
                });
    }

    private List<ConversationMsgBean> toConversations(ChatConversationResponse response) {
        List<ConversationMsgBean> list = new ArrayList<>();
        if (response.getChatGroups() != null) {
            for (GroupConversationBean group : response.getChatGroups()) {
                String name = deviceName(group.getImei());
                list.add(new ConversationMsgBean(ConversationMsgBean.ConversationType.GroupType,
                        group.getFinalInformation(), group.getGroupid(), group.getMsgNum(), group.getImei(),
                        group.getMemberList(), name == null ? "家庭群" : name + "的家庭群"));
            }
        }
        if (response.getSingleChatGroups() != null) {
            for (SingleConversationBean single : response.getSingleChatGroups()) {
                String name = deviceName(single.getImei());
                list.add(new ConversationMsgBean(ConversationMsgBean.ConversationType.SingleType,
                        single.getFinalInformation(), single.getGroupid(), single.getMsgNum(), single.getImei(),
                        (String) null, name == null ? "单聊" : name));
            }
        }
        return list;
    }

    private String deviceName(String imei) {
        DeviceInfo deviceInfo = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(imei);
        return deviceInfo == null ? null : deviceInfo.getName();
    }

    @Override
    public void daggerInit() {
        dataCache = MyApplication.getAppComponent().getDataCache();
        api = MyApplication.getAppComponent().provideRetrofit().baseUrl(ServerSwitchUtil.getBaseUrl()).build().create(ChatNetApi.class);
    }

    @Override
    public void titleInit() {
        titlebarView.setTitle(R.string.chat);
        titlebarSetLeftFinish();
    }
}
