// Stand-in for the Baidu Map SDK's Transformation animation (no registry serves the SDK): keeps
// the points a marker would move through.
package com.baidu.mapapi.animation;

import com.baidu.mapapi.model.LatLng;

public class Transformation extends Animation {
    private final LatLng[] points;

    public Transformation(LatLng... points) {
        this.points = points;
    }

    public LatLng[] getPoints() {
        return points;
    }
}
