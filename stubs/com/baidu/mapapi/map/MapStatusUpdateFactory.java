// Stand-in for the Baidu Map SDK's MapStatusUpdateFactory (no registry serves the SDK): camera
// moves, zoom steps and a bounds fit computed in Web Mercator pixels.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(final LatLng latLng) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(BaiduMap map, MapStatus current) {
                return new MapStatus(latLng, current.zoom);
            }
        };
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(BaiduMap map, MapStatus current) {
                return new MapStatus(latLng, map.clampZoom(zoom));
            }
        };
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(BaiduMap map, MapStatus current) {
                return new MapStatus(current.target, map.clampZoom(zoom));
            }
        };
    }

    public static MapStatusUpdate zoomIn() {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(BaiduMap map, MapStatus current) {
                return new MapStatus(current.target, map.clampZoom(current.zoom + 1));
            }
        };
    }

    public static MapStatusUpdate zoomOut() {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(BaiduMap map, MapStatus current) {
                return new MapStatus(current.target, map.clampZoom(current.zoom - 1));
            }
        };
    }

    /**
     * Centres on the bounds and takes the largest zoom at which they fit into width x height
     * pixels.
     */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(BaiduMap map, MapStatus current) {
                double[] ne = Projection.worldPoint(bounds.northeast, 0);
                double[] sw = Projection.worldPoint(bounds.southwest, 0);
                double spanX = Math.abs(ne[0] - sw[0]);
                double spanY = Math.abs(ne[1] - sw[1]);
                float zoom = map.getMaxZoomLevel();
                if (spanX > 0 && width > 0) {
                    zoom = (float) Math.min(zoom, Math.log(width / spanX) / Math.log(2));
                }
                if (spanY > 0 && height > 0) {
                    zoom = (float) Math.min(zoom, Math.log(height / spanY) / Math.log(2));
                }
                return new MapStatus(bounds.getCenter(), map.clampZoom(zoom));
            }
        };
    }
}
