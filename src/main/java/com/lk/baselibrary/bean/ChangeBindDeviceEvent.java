package com.lk.baselibrary.bean;

/**
 * EventBus event: the bound devices or their data changed.
 */
public class ChangeBindDeviceEvent {
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
