package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

/** Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls. */
public interface LineDataProvider {
    LineData getLineData();
}
