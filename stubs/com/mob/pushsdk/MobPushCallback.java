package com.mob.pushsdk;

/**
 * Stand-in for the MobPush SDK's result callback (see MobPush).
 */
public interface MobPushCallback<T> {
    void onCallback(T data);
}
