package com.lk.baselibrary.push.mob;

import android.content.Intent;

import com.mob.pushsdk.MobPush;

/**
 * Entry point to the MobPush SDK for the screens that a push notification opens.
 */
public class MobControlUtil {
    private static MobControlUtil instance;

    public static synchronized MobControlUtil getInstance() {
        if (instance == null) {
            instance = new MobControlUtil();
        }
        return instance;
    }

    /**
     * Reports the click on the notification that started this intent.
     */
    public void notificationClickAck(Intent intent) {
        if (intent != null) {
            MobPush.notificationClickAck(intent);
        }
    }
}
