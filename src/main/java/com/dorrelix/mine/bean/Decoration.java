package com.dorrelix.mine.bean;

/**
 * Group title (a date) of one list row, drawn by DateDecoration.
 */
public class Decoration {
    private String title;

    public Decoration(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
