// Stand-in for the Baidu Map SDK's SupportMapFragment (no registry serves the SDK): a fragment
// whose view is the stand-in MapView; its BaiduMap exists from construction on.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private MapView mapView;
    private BaiduMap baiduMap;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mapView == null || mapView.getParent() != null) {
            mapView = new MapView(inflater.getContext());
            baiduMap = mapView.getMap();
        }
        return mapView;
    }

    public BaiduMap getBaiduMap() {
        if (baiduMap == null) {
            mapView = new MapView(requireContext());
            baiduMap = mapView.getMap();
        }
        return baiduMap;
    }

    public MapView getMapView() {
        return mapView;
    }
}
