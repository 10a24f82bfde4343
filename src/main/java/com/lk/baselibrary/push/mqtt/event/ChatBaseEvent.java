package com.lk.baselibrary.push.mqtt.event;

import com.lk.baselibrary.dao.ChatMessage;

/**
 * A "chatGroupMessage" push: the chat message plus the group it was sent to.
 */
public class ChatBaseEvent {
    private String type;
    private String groupid;
    private int groupType;
    private String imei;
    private int badge;
    private ChatMessage message;

    public String getType() {
        return type;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getImei() {
        return imei;
    }

    public int getBadge() {
        return badge;
    }
}
