// Stand-in for the Baidu Search SDK's PoiSearch (no registry serves the SDK): the code only holds a
// field of this type and never searches with it.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void destroy() {
    }
}
