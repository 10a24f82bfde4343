package com.dorrelix.location.customview;

import android.view.View;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindowAdapter;
import com.baidu.mapapi.map.Marker;

/**
 * Shows no info window over track markers: their details go into the screen's own panel.
 */
public class MarkerInfoAdapter implements InfoWindowAdapter {
    @Override
    public int getInfoWindowViewYOffset() {
        return 0;
    }

    @Override
    public InfoWindow getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindowView(Marker marker) {
        return null;
    }
}
