package com.dorrelix.location.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fence centre, radius and address picked on the address screen (log is the longitude).
 */
public class ChooseAddress implements Parcelable {
    private String address;
    private double radius;
    private double lat;
    private double log;

    public ChooseAddress() {
    }

    protected ChooseAddress(Parcel in) {
        address = in.readString();
        radius = in.readDouble();
        lat = in.readDouble();
        log = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeDouble(radius);
        dest.writeDouble(lat);
        dest.writeDouble(log);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChooseAddress> CREATOR = new Creator<ChooseAddress>() {
        @Override
        public ChooseAddress createFromParcel(Parcel in) {
            return new ChooseAddress(in);
        }

        @Override
        public ChooseAddress[] newArray(int size) {
            return new ChooseAddress[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLog() {
        return log;
    }

    public void setLog(double log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return "ChooseAddress{address='" + address + "', radius=" + radius + ", lat=" + lat + ", log=" + log + "}";
    }
}
