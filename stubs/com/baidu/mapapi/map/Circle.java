// Stand-in for the Baidu Map SDK's Circle (no registry serves the SDK): keeps its centre, radius
// and fill colour; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Circle extends Overlay {
    private LatLng center;
    private int radius;
    private int fillColor;

    Circle(BaiduMap map, CircleOptions options) {
        super(map);
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
