/*
 * Adds a showTint flag to MsgEvent; toString puts the parent's text first and then showTint, all
 * inside one pair of braces.
 */
package com.lk.baselibrary.push.mqtt.event;

public class PhotoEvent extends MsgEvent {
    private boolean showTint;
    public boolean isShowTint() {
        return showTint;
    }

    public void setShowTint(boolean showTint) {
        this.showTint = showTint;
    }

    @Override
    public String toString() {
        return "PhotoEvent{" +
                super.toString() +
                "showTint="+showTint+
                '}';
    }
}
