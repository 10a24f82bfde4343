// Stand-in for the Baidu Map SDK's InfoWindowAdapter (no registry serves the SDK).
package com.baidu.mapapi.map;

import android.view.View;

public interface InfoWindowAdapter {
    int getInfoWindowViewYOffset();

    InfoWindow getInfoWindow(Marker marker);

    View getInfoWindowView(Marker marker);
}
