// Stand-in for the Baidu Map SDK's Overlay (no registry serves the SDK): an item kept in the map's
// overlay list until it is removed.
package com.baidu.mapapi.map;

public class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }

    public boolean isRemoved() {
        return !map.getOverlays().contains(this);
    }
}
