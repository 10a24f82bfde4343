package com.juphoon.cloud;

/**
 * Stand-in for the Juphoon cloud SDK's call record (host, not served). Direction 1 is outgoing
 * and 0 incoming; the state numbers are the ones JCCall sets.
 */
public class JCCallItem {

    /** What changed in an update. */
    public static class ChangeParam {
        public boolean state;
        public boolean netStatus;
    }

    private final String userId;
    private final int direction;
    private final boolean video;
    private final String renderId;
    int state = JCCall.STATE_INIT;
    int reason;
    boolean mute;
    /** No remote side sends anything, so nothing is measured. */
    int videoNetReceiveStatus = JCCall.NET_STATUS_UNKNOWN;

    JCCallItem(String userId, int direction, boolean video) {
        this.userId = userId;
        this.direction = direction;
        this.video = video;
        this.renderId = userId + "-" + System.nanoTime();
    }

    public String getUserId() {
        return userId;
    }

    public int getDirection() {
        return direction;
    }

    public boolean getVideo() {
        return video;
    }

    public int getState() {
        return state;
    }

    public int getReason() {
        return reason;
    }

    public int getVideoNetReceiveStatus() {
        return videoNetReceiveStatus;
    }

    /** Whether the other side sends video; nobody is on the other side. */
    public boolean getUploadVideoStreamOther() {
        return false;
    }

    public String getRenderId() {
        return renderId;
    }
}
