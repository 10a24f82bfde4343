package com.dorrelix.location.bean;

/**
 * One day of track history: the day's id on the server, its date (yyyy-MM-dd) and how many points
 * it holds. Stored locally by AmountDao under the device it belongs to.
 */
public class Amount {
    private String id;
    private String date;
    private int amount;
    private String device_id;

    public Amount() {
    }

    public Amount(String id, String date, int amount, String device_id) {
        this.id = id;
        this.date = date;
        this.amount = amount;
        this.device_id = device_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
