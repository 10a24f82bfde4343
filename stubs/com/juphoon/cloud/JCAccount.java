package com.juphoon.cloud;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Juphoon cloud SDK's account module (host, not served). There is no server to
 * ask, so a status query reports every account offline, on the main thread.
 */
public class JCAccount {
    private static JCAccount sAccount;

    private final JCAccountCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int operationId;

    private JCAccount(JCAccountCallback callback) {
        this.callback = callback;
    }

    public static JCAccount create(JCAccountCallback callback) {
        sAccount = new JCAccount(callback);
        return sAccount;
    }

    public static void destroy() {
        sAccount = null;
    }

    public int queryUserStatus(List<String> userIds) {
        final int id = ++operationId;
        final List<JCAccountItem> items = new ArrayList<>();
        for (String userId : userIds) {
            items.add(new JCAccountItem(userId, JCAccountItem.STATUS_OFFLINE));
        }
        handler.post(() -> callback.onQueryUserStatusResult(id, true, items));
        return id;
    }
}
