package com.midezo.deviceinfo.activity.step;

/**
 * One day of the seven-day chart: x position, "yyyy-MM-dd" date, axis label and step count.
 */
public class StepEntityData {
    private int x;
    private String date;
    private String label;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
