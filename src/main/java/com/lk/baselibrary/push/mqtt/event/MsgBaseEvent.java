package com.lk.baselibrary.push.mqtt.event;

/**
 * An "accountMessage" push: the actual notice is the nested "message" object.
 */
public class MsgBaseEvent {
    private String type;
    private MsgEvent message;

    public String getType() {
        return type;
    }

    public MsgEvent getMessage() {
        return message;
    }
}
