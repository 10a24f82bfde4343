package com.github.mikephil.charting.data;

/** Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls. */
public class Entry {
    private float x;
    private float y;
    private Object data;
    private Object extra;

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

    /** A caller's own value kept with the entry (the app's chart build has it). */
    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }
}
