package com.midezo.deviceinfo.activity.heart_breat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X-axis labels of the day chart: the axis range is split evenly among the given labels
 * (e.g. 0, 6, 12, 18, 24 over 0..24 hours).
 */
public class XAxisFormater implements IAxisValueFormatter {
    private final String[] labels;

    public XAxisFormater(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        int index = range <= 0 ? 0 : Math.round((value - axis.getAxisMinimum()) * (labels.length - 1) / range);
        return labels[Math.max(0, Math.min(labels.length - 1, index))];
    }
}
