package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry (with the extra text of the fork the app was built with):
 * one point, its x and y, an optional data object and an optional extra string.
 */
public class Entry {
    private float x;
    private float y;
    private Object data;
    private String extra;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
