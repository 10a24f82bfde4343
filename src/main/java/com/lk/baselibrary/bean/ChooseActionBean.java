package com.lk.baselibrary.bean;

/**
 * One entry of a pop-up action list: an id, its text and its icon.
 */
public class ChooseActionBean {
    private int actionId;
    private String actionName;
    private int iconRes;

    public ChooseActionBean(int actionId, String actionName, int iconRes) {
        this.actionId = actionId;
        this.actionName = actionName;
        this.iconRes = iconRes;
    }

    public int getActionId() {
        return actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public int getIconRes() {
        return iconRes;
    }
}
