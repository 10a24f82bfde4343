package com.lk.baselibrary.jcevent;

/**
 * A Juphoon client event that carries only its kind.
 */
public class JCEvent {

    public enum EventType {
        LOGOUT,
        CLIENT_STATE_CHANGE,
    }

    private EventType eventType;

    public JCEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }
}
