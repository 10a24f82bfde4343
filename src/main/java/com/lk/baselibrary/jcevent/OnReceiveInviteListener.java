package com.lk.baselibrary.jcevent;

/**
 * Told when a Juphoon call invite arrives.
 */
public interface OnReceiveInviteListener {
    void receiveInvite();
}
