package com.midezo.deviceinfo.bean;

/**
 * EventBus event: whether WeChat should be bound right away.
 */
public class NowBindEvent {
    private boolean bindWxNow;

    public NowBindEvent(boolean bindWxNow) {
        this.bindWxNow = bindWxNow;
    }

    public boolean isBindWxNow() {
        return bindWxNow;
    }
}
