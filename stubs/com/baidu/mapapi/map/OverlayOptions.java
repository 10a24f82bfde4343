// Stand-in for the Baidu Map SDK's OverlayOptions (no registry serves the SDK).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay(BaiduMap map);
}
