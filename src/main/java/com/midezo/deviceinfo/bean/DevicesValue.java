package com.midezo.deviceinfo.bean;

/**
 * A watch's profile as the account's device list carries it.
 */
public class DevicesValue {
    private String imei;
    private String name;
    private String sex;
    private String phone;
    private String birthday;
    private String height;
    private String weight;
    private String relationship;
    private String relationship_image;
    private String avator;

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getRelationship() {
        return relationship;
    }

    public String getRelationship_image() {
        return relationship_image;
    }

    public String getAvator() {
        return avator;
    }
}
