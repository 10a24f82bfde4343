package com.lk.baselibrary.push.mqtt.event;

/**
 * Posted when the session is no longer valid and the user must sign in again.
 */
public class ResetEvent {
}
