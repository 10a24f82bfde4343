/*
 * Stores a location record (coordinates, radius, address text and a name) that Gson maps through
 * its @Expose fields and Android passes as a Parcelable. Two constructors take overlapping values
 * in different orders. The parcel code writes and reads a fixed sequence, and both sides must keep
 * it identical.
 */
package com.lk.baselibrary.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

public class HistoryRemark extends BaseResponse  implements Parcelable {
    @Expose
    private Long   remarkId;
    @Expose
    private double log     ;//经度
    @Expose
    private double lat     ;//纬度
    @Expose
    private String address ;//地址详细
    @Expose
    private String userId;
    @Expose
    private double radius ;//半径
    @Expose
    private String name   ;//名称
    @Expose
    private String deticalAddress   ;//详细地址

    public HistoryRemark() {
    }

    /**
     * Takes name last, while the other constructor takes name fourth and address fifth. Because
     * the String arguments sit in neighbouring positions, swapped strings still compile.
     * deticalAddress stays null here.
     */
    public HistoryRemark(Long remarkId, double log, double lat, String address, String userId, double radius, String name) {
        this.remarkId = remarkId;
        this.log = log;
        this.lat = lat;
        this.address = address;
        this.userId = userId;
        this.radius = radius;
        this.name = name;
    }

    protected HistoryRemark(Parcel in) {
        // A leading byte marks whether remarkId is present: 0 means null, and any other value
        // means a long follows. This matches writeToParcel's 0 or 1 flag; for example, a null id
        // writes only the byte 0, and reading it here skips readLong.
        if (in.readByte() == 0) {
            remarkId = null;
        } else {
            remarkId = in.readLong();
        }
        // The remaining reads follow writeToParcel's order. deticalAddress is not in the parcel,
        // so it comes back null.
        log = in.readDouble();
        lat = in.readDouble();
        address = in.readString();
        userId = in.readString();
        radius = in.readDouble();
        name = in.readString();
    }

    public static final Creator<HistoryRemark> CREATOR = new Creator<HistoryRemark>() {
        @Override
        public HistoryRemark createFromParcel(Parcel in) {
            return new HistoryRemark(in);
        }

        @Override
        public HistoryRemark[] newArray(int size) {
            return new HistoryRemark[size];
        }
    };

    /**
     * The first three arguments match the other constructor, followed by name, address, userId,
     * radius and deticalAddress. Java picks this overload because it takes eight arguments.
     */
    public HistoryRemark(Long remarkId, double log, double lat, String name, String address, String userId, double radius, String
            deticalAddress) {
        this.remarkId = remarkId;
        this.log = log;
        this.lat = lat;
        this.name = name;
        this.address = address;
        this.userId = userId;
        this.radius = radius;
        this.deticalAddress = deticalAddress;
    }

    public Long getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(Long remarkId) {
        this.remarkId = remarkId;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * getAdTipName and getName read the same name field, and setAdTipName and setName write it, so
     * a change through either pair is visible through both.
     */
    public String getAdTipName() {
        return name;
    }

    public void setAdTipName(String name) {
        this.name = name;
    }




    @Override
    public String toString() {
        return "HistoryRemark{" +
                "remarkId=" + remarkId +
                ", log=" + log +
                ", lat=" + lat +
                ", address='" + address + '\'' +
                ", userId='" + userId + '\'' +
                ", radius=" + radius +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Long cannot go through writeLong, so the flag byte lets the reader restore null
        // instead of failing.
        if (remarkId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(remarkId);
        }
        dest.writeDouble(log);
        dest.writeDouble(lat);
        dest.writeString(address);
        dest.writeString(userId);
        dest.writeDouble(radius);
        dest.writeString(name);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeticalAddress() {
        return deticalAddress;
    }

    public void setDeticalAddress(String deticalAddress) {
        this.deticalAddress = deticalAddress;
    }
}
