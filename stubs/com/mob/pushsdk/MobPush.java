package com.mob.pushsdk;

import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the MobPush SDK (not served by any registry). There is no push server here: the
 * registration id is made once per process on this device and handed to the callback, and the
 * alias is only kept.
 */
public class MobPush {

    private static String registrationId;
    private static String alias;

    public static void getRegistrationId(MobPushCallback<String> callback) {
        synchronized (MobPush.class) {
            if (registrationId == null) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        if (callback != null) {
            callback.onCallback(registrationId);
        }
    }

    public static void setAlias(String value) {
        alias = value;
    }

    /**
     * Tells the push service that a notification was opened; there is no service here to tell.
     */
    public static void notificationClickAck(Intent intent) {
    }
}
