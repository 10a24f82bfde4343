/*
 * Produces a stable device id once the user has agreed to privacy terms, preferring an id already
 * stored, then the OAID the application object exposes, then a fresh UUID. Any id it picks or
 * finds is copied into a device file and a private preferences file so the next call returns the
 * same value. getUserIdFromDevice reads those stores in order and back-fills the others,
 * readOaidWithRetry polls the application for an OAID with short sleeps, and noNullId rejects
 * null, empty or all-zero ids at every step.
 */
package com.lk.baselibrary.utils.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.FileUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Description: 获取oaid 等id信息
 */

public class TxOaidUtils {

    public static final String TAG = "TxOaidUtils";
    private static final boolean IS_LOG = true;

    public static String getDeviceId(Context context, String where) {
        // Without consent no id is read or created, and callers get an empty string.
        if (!MyApplication.hasAgreePrivacy()) {
            return "";
        }
        LogUtil.d(TAG, "WHERE:" + where);
        try {
            // A stored id wins so the value stays the same across launches even if the OAID
            // changes.
            String userId = getUserIdFromDevice();
            if (noNullId(userId)) {
                return userId;
            }

            String oaid = readOaidWithRetry();
            if (noNullId(oaid)) {
                saveUserIdToDevice(oaid);
                return oaid;
            }

            String s = UUIDUtils.createUUID();
            saveUserIdToDevice(s);
            return s;

        } catch (Exception e) {
            e.printStackTrace();
            String userId = getUserIdFromDevice();
            if (noNullId(userId)) {
                return userId;
            }

            String s = UUIDUtils.createUUID();
            saveUserIdToDevice(s);
            return s;
        }

    }

    /**
     * On non-OPPO devices this tries up to three times, sleeping 100 ms after the first and second
     * misses, so it blocks the caller for at most about 200 ms; on OPPO it tries once with no
     * sleep.
     */
    private static String readOaidWithRetry() throws InterruptedException {
        String oaid = "";
        int interval = Build.MANUFACTURER.equalsIgnoreCase("oppo") ? 300 : 100; // OPPO 机型适当增配间隔
        int retryTimes = Build.MANUFACTURER.equalsIgnoreCase("oppo") ? 1 : 3; // OPPO 机型适当降低重试次数
        int count = 0;
        do {
            if (MyApplication.getInstance() != null) {
                oaid = MyApplication.getInstance().getOaid();
            }

            if (noNullId(oaid)) {
                return oaid;
            }

            count++;
            if (count < retryTimes) {
                Thread.sleep(interval);
            }
        }while (count < retryTimes);

        return oaid;
    }

    /**
     * If the file write throws, the preferences copy is skipped too, and the error is only
     * printed.
     */
    private static void saveUserIdToDevice(String oaid) {
        try {
            FileUtils.saveDeviceId(oaid);
            saveSharePrefences(oaid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveSharePrefences(String oaid) {
        // The "uuidSp" file and "uuid" key must match getFromSp, which reads them back.
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("uuidSp", MyApplication.getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uuid", oaid);
        editor.apply();
    }

    private static String getFromSp() {
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("uuidSp", MyApplication.getContext().MODE_PRIVATE);
        return sharedPreferences.getString("uuid", null);
    }

    public static String getUserIdFromDevice() {
        String oaidJson = FileUtils.getDeviceId();
        String oaid = null;

        if (oaidJson != null) {
            try {
                // The file holds JSON with a "uuid" field; a parse error leaves oaid null so the
                // preference fallbacks run.
                oaid = new JSONObject(oaidJson).getString("uuid");
                saveSharePrefences(oaid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Order of fallbacks: the uuidSp copy, which is then rewritten to the file, and then
        // SpHelper's DEVICE_ID, which is copied to both stores; if all are empty the method
        // returns null.
        if (oaid == null) {
            oaid = getFromSp();
            if (oaid != null) {
                try {
                    FileUtils.saveDeviceId(oaid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                oaid = SpHelper.init(MyApplication.getContext()).getString(SpHelper.DEVICE_ID, null);
                if (oaid != null) {
                    saveUserIdToDevice(oaid);
                    saveSharePrefences(oaid);
                }
            }
        }

        return oaid;
    }

    /**
     * 判断id是否只由0和-组成，例如00000000-0000-0000-0000-000000000000
     * @param uuid 待检查的id
     * @return true 为正常 false 为异常
     */
    private static boolean noNullId(String uuid) {
        if (uuid == null) {
            return false;
        }

        // The first run of zeros and dashes is compared to the whole id: "0000-00" equals its run
        // and is rejected, "a0b" has run "0" and passes, and "" has no run and fails the emptiness
        // test.
        Pattern pattern = Pattern.compile("[0-]+");
        if (pattern == null) {
            return false;
        }

        Matcher matcher = pattern.matcher(uuid);
        if (matcher.find()) {
            if (TextUtils.isEmpty(matcher.group())) {
                return false;
            } else {
                return !uuid.equals(matcher.group());
            }
        } else {
            return !TextUtils.isEmpty(uuid);
        }
    }
}
