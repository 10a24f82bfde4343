// Stand-in for MobPush's MobPushUtils (a push service, not rebuilt): reads the scheme data from the
// intent it is given, as one JSON object of the intent's "mobpush_link_*" string extras, or null.
package com.mob.pushsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {

    public static JSONArray parseSchemePluginPushIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return null;
        }
        JSONObject link = new JSONObject();
        try {
            for (String key : extras.keySet()) {
                if (key.startsWith("mobpush_link") && extras.get(key) instanceof String) {
                    link.put(key, extras.getString(key));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return link.length() == 0 ? null : new JSONArray().put(link);
    }
}
