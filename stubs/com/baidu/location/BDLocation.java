// Stand-in for the Baidu Location SDK's BDLocation (no registry serves the SDK): one position fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    private double latitude;
    private double longitude;
    private float acc;
    private String city;
    private int locType;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, float acc, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.acc = acc;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getAcc() {
        return acc;
    }

    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }
}
