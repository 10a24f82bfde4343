package com.dorrelix.mine.bean;

/**
 * One row of the service list: its id picks what a tap does, number is shown beside the title.
 */
public class Service {
    private String id;
    private String title;
    private String number;

    public Service(String id, String title, String number) {
        this.id = id;
        this.title = title;
        this.number = number;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getNumber() {
        return number;
    }
}
