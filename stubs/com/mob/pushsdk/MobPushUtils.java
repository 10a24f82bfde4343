package com.mob.pushsdk;

import android.content.Intent;

import org.json.JSONArray;

/**
 * Stand-in for the MobPush SDK's intent helper (not served by any registry). No MobPush service
 * delivers notifications here, so no intent carries its scheme data and null is returned.
 */
public class MobPushUtils {
    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        return null;
    }
}
