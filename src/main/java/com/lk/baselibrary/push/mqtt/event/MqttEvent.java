package com.lk.baselibrary.push.mqtt.event;

/**
 * Top level of an MQTT push payload. The "type" field picks the route in MqttEventbus; the other
 * fields are read by the chat group, location and disband routes.
 */
public class MqttEvent {
    private String type;
    private int badge;
    private String groupid;
    private int groupType;
    private String imei;
    private String name;
    private String avator;
    private String memberid;
    private String phone;
    private String operator;
    private String device_name;
    private String account_name;
    private double lat;
    private double lon;
    private int radius;
    private String loc_type;
    private String address;

    public String getType() {
        return type;
    }

    public int getBadge() {
        return badge;
    }

    public String getGroupid() {
        return groupid;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getName() {
        return name;
    }

    public String getAvator() {
        return avator;
    }

    public String getMemberid() {
        return memberid;
    }

    public String getPhone() {
        return phone;
    }

    public String getOperator() {
        return operator;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getAccount_name() {
        return account_name;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getRadius() {
        return radius;
    }

    public String getLoc_type() {
        return loc_type;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "MqttEvent{" +
                "type='" + type + '\'' +
                ", groupid='" + groupid + '\'' +
                ", groupType=" + groupType +
                ", imei='" + imei + '\'' +
                ", badge=" + badge +
                '}';
    }
}
