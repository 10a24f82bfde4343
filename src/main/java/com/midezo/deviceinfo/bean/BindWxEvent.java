package com.midezo.deviceinfo.bean;

/**
 * EventBus event: WeChat was bound to the account.
 */
public class BindWxEvent {
    private boolean bind;

    public BindWxEvent(boolean bind) {
        this.bind = bind;
    }

    public boolean isBind() {
        return bind;
    }
}
