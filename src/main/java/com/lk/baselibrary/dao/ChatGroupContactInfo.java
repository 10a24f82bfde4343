package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;

/**
 * A member of a chat group, as the server lists it (one row per member openid).
 */
public class ChatGroupContactInfo {
    @Expose
    private String openid;
    @Expose
    private String groupid;
    @Expose
    private String name;
    @Expose
    private String avator;
    @Expose
    private String phone;
    @Expose
    private int type;

    public ChatGroupContactInfo(String openid, String groupid, String name, String avator, String phone, int type) {
        this.openid = openid;
        this.groupid = groupid;
        this.name = name;
        this.avator = avator;
        this.phone = phone;
        this.type = type;
    }

    public ChatGroupContactInfo() {
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
