package com.lk.baselibrary.bean;

/**
 * EventBus event: a device's chat group was disbanded.
 */
public class ChangeChatGroupDisbandEvent {
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
