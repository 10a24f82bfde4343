/*
 * Names the type strings carried by push events and decides which events the app handles.
 * isSupportType accepts an event whose top-level MqttEvent type is one of seven chat, device and
 * account types; otherwise it parses the raw JSON as MsgBaseEvent and checks the nested message
 * type against sixteen more. The other helpers compare a MsgEvent's type or a plain string against
 * fixed constants, and HealthType numbers four kinds of health data from 0 to 3.
 */
package com.lk.baselibrary.push;

import com.google.gson.Gson;
import com.lk.baselibrary.push.mqtt.event.MqttEvent;
import com.lk.baselibrary.push.mqtt.event.MsgBaseEvent;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;

/**
 * Push message type constants and helpers.
 */
public final class PushType {

    /**
     * Compared with nested message types or MsgEvent types by the helpers below, e.g. photograph,
     * video and sos.
     */
    public static final String TYPE_PHOTOGRAPH = "photograph";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_LOW_BATTERY = "lowBattery";
    public static final String TYPE_REJECT = "reject";
    public static final String TYPE_RAIL = "rail";
    public static final String TYPE_SOS = "sos";
    public static final String TYPE_SMS = "sms";
    public static final String TYPE_UNBIND = "unbind";
    public static final String TYPE_LOCATION_PARSE_COMPLETE = "locationParseComplete";
    public static final String TYPE_SYSTEM_UPDATE = "systemUpdate";
    public static final String TYPE_YXNEW = "YXNew";
    public static final String TYPE_COSTFLOW = "CostFlow";

    /**
     * isSupportType accepts this at the top level without parsing the JSON.
     */
    public static final String TYPE_ACCOUNTMESSAGE = "accountMessage";

    public static final String TYPE_VCOM_WATCH_NET_POOL = "videoNetStatus";

    /**
     * Whether the event is not a video message.
     *
     * @param eventType
     */
    public static boolean isNoVideoType(MsgEvent eventType) {
        // Compared with equals: an event type of "video" gives false, and "sos" or any other
        // string gives true.
        return !eventType.getType().equals(TYPE_VIDEO);
    }

    /**
     * Whether a title head is added; not for systemUpdate and YXNew messages.
     *
     * @param eventType
     */
    public static boolean isAddTitleHead(MsgEvent eventType) {
        // "sms" gives true; "systemUpdate" or "YXNew" gives false.
        return !eventType.getType().equals(TYPE_SYSTEM_UPDATE) && !eventType.getType().equals(TYPE_YXNEW);
    }

    /**
     * Health data kinds.
     */
    public static class HealthType {
        /**
         * Plain int codes from 0 to 3, kept apart from the string push types.
         */
        public static final int TYPE_HEART_RATE = 0;
        public static final int TYPE_BLOOD_PRESSURE = 1;
        public static final int TYPE_BLOOD_OXYGEN = 2;
        public static final int TYPE_TEMPERATURE = 3;
    }

    public static final String TYPE_HEALTH_UPDATE = "healthUpdate";
    public static final String TYPE_HEALTH_DATA_ALARM = "healthDataAlarm";


    /**
     * These are top-level event types. isSupportType accepts all of them except chatGroupRemove,
     * and chatGroupDisband also counts in isBeDisBand.
     */
    public static final String TYPE_CHATGROUP_MESSAGE = "chatGroupMessage";
    public static final String TYPE_CHATGROUP_ENTER = "chatGroupEnter";
    public static final String TYPE_CHATGROUP_REMOVE = "chatGroupRemove";
    public static final String TYPE_CHATGROUP_DISBAND = "chatGroupDisband";
    public static final String TYPE_DEVICE_LOCATION = "deviceNowLocation";
    public static final String TYPE_DEVICE_ENTER_RAIL = "deviceEnterRail";
    public static final String TYPE_DEVICE_LEAVE_RAIL = "deviceLeaveRail";

    /**
     * These data flow types are matched only as nested message types in isSupportMessageType.
     */
    public static final String TYPE_UPDATE_DATA_FLOW = "updateDataFlow";
    public static final String TYPE_SET_DATA_FLOW = "setDataFlow";
    public static final String TYPE_EXCESS_DATA_FLOW = "excessDataFlow";

    public static final String TYPE_RESTORE_DATA_FLOW = "restoreDataFlow";

    public static final String TYPE_POWER_MODEL = "powerModel";

    public static final String TYPE_UNFRIEND = "unfriend";

    public static boolean isSupportType(MqttEvent type, String message) {
        // The JSON is parsed only when none of the seven top-level types match. For example, a
        // top-level type of chatGroupEnter returns true at once, while any other type with a
        // nested message type of sos returns true after parsing.
        return type.getType().equals(TYPE_CHATGROUP_MESSAGE) || type.getType().equals(TYPE_CHATGROUP_ENTER) || type.getType().equals(TYPE_CHATGROUP_DISBAND) ||
                type.getType().equals(TYPE_DEVICE_LOCATION) || type.getType().equals(TYPE_DEVICE_ENTER_RAIL) || type.getType().equals(TYPE_DEVICE_LEAVE_RAIL) ||
                type.getType().equals(TYPE_ACCOUNTMESSAGE) || isSupportMessageType(message);
    }

    /** Whether the type nested in the JSON message is one the app handles. */
    private static boolean isSupportMessageType(String message) {
        // The message must be well-formed JSON; malformed input throws, while empty input or a
        // missing nested message object or type returns false.
        MsgBaseEvent baseEvent = new Gson().fromJson(message, MsgBaseEvent.class);
        // This check must come before the switch, because switching on a null string throws
        // NullPointerException.
        if (baseEvent == null || baseEvent.getMessage() == null || baseEvent.getMessage().getType() == null) {
            return false;
        }
        String messageType = baseEvent.getMessage().getType();
        // The string switch compares with equals, so case matters: "SOS" does not match "sos" and
        // returns false.
        switch (messageType) {
            case PushType.TYPE_PHOTOGRAPH:
            case PushType.TYPE_VIDEO:
            case PushType.TYPE_LOW_BATTERY:
            case PushType.TYPE_REJECT:
            case PushType.TYPE_RAIL:
            case PushType.TYPE_SOS:
            case PushType.TYPE_SMS:
            case PushType.TYPE_UNBIND:
            case PushType.TYPE_SYSTEM_UPDATE:
            case PushType.TYPE_UPDATE_DATA_FLOW:
            case PushType.TYPE_SET_DATA_FLOW:
            case PushType.TYPE_EXCESS_DATA_FLOW:
            case PushType.TYPE_UNFRIEND:
            case PushType.TYPE_HEALTH_DATA_ALARM:
            case PushType.TYPE_POWER_MODEL:
            case PushType.TYPE_RESTORE_DATA_FLOW:
                return true;
            default:
                return false;
        }
    }

    /**
     * Whether the type means the chat group was disbanded or the friend removed.
     */
    public static boolean isBeDisBand(String type) {
        // Null gives false; "chatGroupDisband" or "unfriend" gives true, and every other string,
        // chatGroupRemove included, gives false.
        if (type == null) {
            return false;
        } else if (type.equals(TYPE_CHATGROUP_DISBAND) || type.equals(TYPE_UNFRIEND)) {
            return true;
        }
        return false;
    }
}
