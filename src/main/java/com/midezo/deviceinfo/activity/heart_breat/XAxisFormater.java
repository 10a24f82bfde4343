package com.midezo.deviceinfo.activity.heart_breat;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Names the hour labels of the day chart: the labels are spread evenly over the axis range, so
 * with "0", "6", "12", "18", "24" over 0..24 the value 12 reads "12".
 */
public class XAxisFormater implements IAxisValueFormatter {
    private final String[] labels;

    public XAxisFormater(String[] labels) {
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        int index = Math.round((value - axis.getAxisMinimum()) / range * (labels.length - 1));
        return index >= 0 && index < labels.length ? labels[index] : "";
    }
}
