package com.midezo.deviceinfo.bean;

/**
 * EventBus event: WeChat was unbound from the account.
 */
public class UnBindWxEvent {
    private boolean unbind;

    public UnBindWxEvent(boolean unbind) {
        this.unbind = unbind;
    }

    public boolean isUnbind() {
        return unbind;
    }
}
