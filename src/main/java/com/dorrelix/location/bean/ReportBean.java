package com.dorrelix.location.bean;

/**
 * A track point's id and the address found for it, as reported back to the server.
 */
public class ReportBean {
    private String id;
    private String address;

    public ReportBean(String id, String address) {
        this.id = id;
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
