/*
 * Gson response model for the conversation list. The server sends group chats under "chatGroups"
 * and single chats under "singleChatGroups", and conversationMsgBeans holds ConversationMsgBean
 * rows set through its setter or read from the JSON.
 */
package com.lk.chatlibrary.bean.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.chatlibrary.bean.ConversationMsgBean;

import java.util.List;

public class ChatConversationResponse extends BaseResponse {
    @Expose
    private List<ConversationMsgBean> conversationMsgBeans;

    @Expose
    @SerializedName("chatGroups")
    private List<GroupConversationBean> chatGroups;

    @Expose
    @SerializedName("singleChatGroups")
    private List<SingleConversationBean> singleChatGroups;

    public List<ConversationMsgBean> getConversationMsgBeans() {
        return conversationMsgBeans;
    }

    public void setConversationMsgBeans(List<ConversationMsgBean> conversationMsgBeans) {
        this.conversationMsgBeans = conversationMsgBeans;
    }

    public List<GroupConversationBean> getChatGroups() {
        return chatGroups;
    }

    public void setChatGroups(List<GroupConversationBean> chatGroups) {
        this.chatGroups = chatGroups;
    }

    public List<SingleConversationBean> getSingleChatGroups() {
        return singleChatGroups;
    }

    public void setSingleChatGroups(List<SingleConversationBean> singleChatGroups) {
        this.singleChatGroups = singleChatGroups;
    }
}
