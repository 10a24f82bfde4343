package com.lk.baselibrary.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.ChatBaseEvent;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;

import java.util.List;

/**
 * Helpers that decide whether a chat push belongs to a group chat or a single chat.
 */
public final class ChatPushTarget {

    /** Extra key carrying the chat group type; 1 marks a single chat. */
    public static final String EXTRA_GROUP_TYPE = "chat_group_type";

    private ChatPushTarget() {}

    public static boolean isGroupChat(String imei, String groupId, int groupType) {
        // Group type 1 decides a single chat outright, without the IMEI checks.
        if (groupType == 1) {
            return false;
        }
        return !looksLikeSingleChat(imei, groupId);
    }

    /** True when the id contains the given group id or the IMEI of a locally stored device. */
    public static boolean looksLikeSingleChat(String imei, String groupId) {
        if (TextUtils.isEmpty(imei)) {
            return false;
        }
        // Substring match rather than equality: IMEI "86012345" with group id "2345" counts as a
        // single chat.
        if (!TextUtils.isEmpty(groupId) && imei.contains(groupId)) {
            return true;
        }
        // Any failure while reading stored devices is swallowed and treated as not a single chat.
        try {
            List<DeviceInfo> list = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().loadAll();
            if (list == null) {
                return false;
            }
            for (int i = 0; i < list.size(); i++) {
                DeviceInfo d = list.get(i);
                if (d != null && !TextUtils.isEmpty(d.getImei()) && imei.contains(d.getImei())) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Copies group type 1 and a missing IMEI from the raw event JSON onto the event.
     */
    public static void applyMessageGroupType(MqttEvent event, String eventJson) {
        // An event already marked as a single chat needs nothing copied.
        if (event == null || event.getGroupType() == 1) {
            return;
        }
        if (TextUtils.isEmpty(eventJson)) {
            return;
        }
        try {
            ChatBaseEvent chatEvent = new Gson().fromJson(eventJson, ChatBaseEvent.class);
            if (chatEvent == null || chatEvent.getMessage() == null) {
                return;
            }
            // Only ever raises the type to 1; a different type in the JSON never changes the
            // event.
            if (chatEvent.getMessage().getGroupType() == 1) {
                event.setGroupType(1);
            }
            // An IMEI already on the event is kept; the JSON value only fills a blank.
            if (TextUtils.isEmpty(event.getImei()) && !TextUtils.isEmpty(chatEvent.getImei())) {
                event.setImei(chatEvent.getImei());
            }
        } catch (Exception ignored) {
        }
    }
}
