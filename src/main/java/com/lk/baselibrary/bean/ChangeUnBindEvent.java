package com.lk.baselibrary.bean;

/**
 * EventBus event: the current device was unbound.
 */
public class ChangeUnBindEvent {
    private boolean unBind;

    public boolean isUnBind() {
        return unBind;
    }

    public void setUnBind(boolean unBind) {
        this.unBind = unBind;
    }
}
