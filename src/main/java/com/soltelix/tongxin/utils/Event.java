package com.soltelix.tongxin.utils;

/**
 * EventBus event that asks the main screen to switch its page.
 */
public class Event {
    public enum EventType {
        ChooseMoreFragment,
        onBackPressed
    }

    public EventType eventType;
}
