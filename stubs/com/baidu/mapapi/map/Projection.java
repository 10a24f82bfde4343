// Stand-in for the Baidu Map SDK's Projection (no registry serves the SDK): Web Mercator screen
// positions around the map's current centre, for the size of its view.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double TILE = 256;
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double[] worldPoint(LatLng latLng, float zoom) {
        double size = TILE * Math.pow(2, zoom);
        double x = (latLng.longitude + 180) / 360 * size;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    public Point toScreenLocation(LatLng latLng) {
        MapStatus status = map.getMapStatus();
        double[] p = worldPoint(latLng, status.zoom);
        double[] c = worldPoint(status.target, status.zoom);
        return new Point((int) Math.round(p[0] - c[0] + map.getViewWidth() / 2.0),
                (int) Math.round(p[1] - c[1] + map.getViewHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double size = TILE * Math.pow(2, status.zoom);
        double[] c = worldPoint(status.target, status.zoom);
        double x = c[0] + point.x - map.getViewWidth() / 2.0;
        double y = c[1] + point.y - map.getViewHeight() / 2.0;
        double lon = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lon);
    }
}
