// Stand-in for the Baidu Map SDK's PolylineDottedLineType (no registry serves the SDK).
package com.baidu.mapapi.map;

public enum PolylineDottedLineType {
    DOTTED_LINE_SQUARE,
    DOTTED_LINE_CIRCLE
}
