package com.juphoon.cloud;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Juphoon cloud SDK's call module (host, not served). Calls connect to nobody:
 * an outgoing call is added and rings without answer until it is terminated; each change is
 * reported to the callback on the main thread.
 */
public class JCCall {
    public static final int DIRECTION_IN = 0;
    public static final int DIRECTION_OUT = 1;

    public static final int STATE_INIT = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 3;
    /** Ended after talking. */
    public static final int STATE_OK = 4;
    /** An incoming call ended before it was answered. */
    public static final int STATE_CANCEL = 5;
    /** An outgoing call ended before it was answered. */
    public static final int STATE_CANCELED = 6;

    public static final int NET_STATUS_UNKNOWN = -100;

    private static JCCall sCall;

    private final JCClient client;
    private final JCCallCallback callback;
    private final Handler handler;
    private final List<JCCallItem> callItems = new ArrayList<>();
    private MediaConfig mediaConfig = MediaConfig.generateByMode(0);

    /** Media options of a call. */
    public static class MediaConfig {
        public int mode;
        public boolean audioRxAgc;
        public boolean videoResolutionControl = true;

        public static MediaConfig generateByMode(int mode) {
            MediaConfig config = new MediaConfig();
            config.mode = mode;
            return config;
        }

        @Override
        public String toString() {
            return "MediaConfig{mode=" + mode + ", audioRxAgc=" + audioRxAgc
                    + ", videoResolutionControl=" + videoResolutionControl + '}';
        }
    }

    /** Extra data sent with a call. */
    public static class CallParam {
        public String extraParam;
        public String ticket;

        public CallParam(String extraParam, String ticket) {
            this.extraParam = extraParam;
            this.ticket = ticket;
        }
    }

    private JCCall(JCClient client, JCCallCallback callback) {
        this.client = client;
        this.callback = callback;
        this.handler = client.handler;
    }

    public static JCCall create(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        sCall = new JCCall(client, callback);
        return sCall;
    }

    public static void destroy() {
        sCall = null;
    }

    public List<JCCallItem> getCallItems() {
        return callItems;
    }

    /** Needs a logged-in client; the call is added, then rings. */
    public boolean call(String userId, boolean video, CallParam callParam) {
        if (client.getState() != JCClient.STATE_LOGINED || userId == null) {
            return false;
        }
        final JCCallItem item = new JCCallItem(userId, DIRECTION_OUT, video);
        callItems.add(item);
        handler.post(() -> callback.onCallItemAdd(item));
        handler.post(() -> changeState(item, STATE_PENDING));
        return true;
    }

    public boolean answer(JCCallItem item, boolean video) {
        if (item == null || !callItems.contains(item) || item.getDirection() != DIRECTION_IN
                || item.state != STATE_PENDING) {
            return false;
        }
        handler.post(() -> changeState(item, STATE_TALKING));
        return true;
    }

    /** Ends the call: a talking call ends as OK, an unanswered one as cancelled. */
    public boolean term(JCCallItem item, int reason, String description) {
        if (item == null || !callItems.remove(item)) {
            return false;
        }
        if (item.state == STATE_TALKING) {
            item.state = STATE_OK;
        } else {
            item.state = item.getDirection() == DIRECTION_OUT ? STATE_CANCELED : STATE_CANCEL;
        }
        item.reason = reason;
        handler.post(() -> callback.onCallItemRemove(item, reason, description));
        return true;
    }

    /** Switches the item's microphone between muted and open. */
    public boolean mute(JCCallItem item) {
        if (item == null || !callItems.contains(item)) {
            return false;
        }
        item.mute = !item.mute;
        return true;
    }

    public void updateMediaConfig(MediaConfig mediaConfig) {
        this.mediaConfig = mediaConfig;
    }

    /** Nothing flows between the two sides, so every section is empty. */
    public String getStatistics() {
        JSONObject statistics = new JSONObject();
        try {
            statistics.put("Audio", "");
            statistics.put("Video", "");
            statistics.put("Mtp", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return statistics.toString();
    }

    private void changeState(JCCallItem item, int state) {
        if (!callItems.contains(item)) {
            return;
        }
        item.state = state;
        JCCallItem.ChangeParam changeParam = new JCCallItem.ChangeParam();
        changeParam.state = true;
        callback.onCallItemUpdate(item, changeParam);
    }
}
