package com.dorrelix.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One school-guardian fence of a watch: name, centre, radius in metres, address, the daily time
 * window (HH:mm) and the weekdays it is active on (a 7-character 0/1 string, Monday first).
 */
public class Rails implements Parcelable {
    private String id;
    private String name;
    private String address;
    private Float lat;
    private Float lon;
    private Integer radius;
    private int status = 1;
    private String starttime;
    private String endedtime;
    private String week;
    private String device_id;

    public Rails() {
    }

    public Rails(String id, String name, String address, Float lat, Float lon, Integer radius, int status,
                 String starttime, String endedtime, String week, String device_id) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.lat = lat;
        this.lon = lon;
        this.radius = radius;
        this.status = status;
        this.starttime = starttime;
        this.endedtime = endedtime;
        this.week = week;
        this.device_id = device_id;
    }

    protected Rails(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        lat = (Float) in.readValue(Float.class.getClassLoader());
        lon = (Float) in.readValue(Float.class.getClassLoader());
        radius = (Integer) in.readValue(Integer.class.getClassLoader());
        status = in.readInt();
        starttime = in.readString();
        endedtime = in.readString();
        week = in.readString();
        device_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeValue(lat);
        dest.writeValue(lon);
        dest.writeValue(radius);
        dest.writeInt(status);
        dest.writeString(starttime);
        dest.writeString(endedtime);
        dest.writeString(week);
        dest.writeString(device_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rails> CREATOR = new Creator<Rails>() {
        @Override
        public Rails createFromParcel(Parcel in) {
            return new Rails(in);
        }

        @Override
        public Rails[] newArray(int size) {
            return new Rails[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Float getLat() {
        return lat;
    }

    public void setLat(Float lat) {
        this.lat = lat;
    }

    public Float getLon() {
        return lon;
    }

    public void setLon(Float lon) {
        this.lon = lon;
    }

    public Integer getRadius() {
        return radius;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndedtime() {
        return endedtime;
    }

    public void setEndedtime(String endedtime) {
        this.endedtime = endedtime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
