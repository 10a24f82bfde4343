package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Stand-in for MPAndroidChart (not served by any registry here): only the members this app calls. */
public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);
}
