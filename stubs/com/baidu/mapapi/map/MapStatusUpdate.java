// Stand-in for the Baidu Map SDK's MapStatusUpdate (no registry serves the SDK): a change of the
// camera, worked out against the map it is applied to.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {
    abstract MapStatus apply(BaiduMap map, MapStatus current);
}
