package com.dorrelix.location.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One track point of a watch: position, time stamp in seconds, fix type (GPS, WIFI or LBS) and
 * address. Stored locally by LocusDao.
 */
public class Locus {
    private String id;
    private double lat;
    private double lon;
    @SerializedName(value = "stamp", alternate = {"timestamp"})
    private Long stamp;
    private String address = "";
    @SerializedName(value = "loc_type", alternate = {"locationType"})
    private String locationType;
    private String device_id;

    public Locus() {
    }

    public Locus(String id, double lat, double lon, Long stamp, String address, String locationType, String device_id) {
        this.id = id;
        this.lat = lat;
        this.lon = lon;
        this.stamp = stamp;
        this.address = address;
        this.locationType = locationType;
        this.device_id = device_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public Long getStamp() {
        return stamp;
    }

    /**
     * Callers pass seconds as a double; the stamp is kept in whole seconds.
     */
    public void setStamp(double stamp) {
        this.stamp = (long) stamp;
    }

    public void setStamp(Long stamp) {
        this.stamp = stamp;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    @Override
    public String toString() {
        return "Locus{id='" + id + "', lat=" + lat + ", lon=" + lon + ", stamp=" + stamp
                + ", address='" + address + "', locationType='" + locationType + "'}";
    }
}
