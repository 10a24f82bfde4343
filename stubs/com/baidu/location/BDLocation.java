// Stand-in for the Baidu Location SDK's BDLocation (no registry serves the SDK): one position fix.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float acc;
    private String city;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, float acc) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.acc = acc;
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

    public String getCity() {
        return city;
    }
}
