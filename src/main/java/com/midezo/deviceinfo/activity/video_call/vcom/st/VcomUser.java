package com.midezo.deviceinfo.activity.video_call.vcom.st;

/**
 * The user named in a VCOM SDK event (JSON), e.g. the sender of the first media frame.
 */
public class VcomUser {
    private String usercode;

    public String getUsercode() {
        return usercode;
    }
}
