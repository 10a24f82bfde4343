package com.soltelix.tongxin.bean;

/**
 * One entry of the watch manager grid: its icon resource and its name.
 */
public class ManaerEntity {
    private int managerIcon;
    private String managerName;

    public int getManagerIcon() {
        return managerIcon;
    }

    public String getManagerName() {
        return managerName;
    }
}
