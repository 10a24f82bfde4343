package com.midezo.deviceinfo.activity.step;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Labels each day of the step chart with its day of the month; x is the day's index.
 */
public class XAxisFormater implements IAxisValueFormatter {
    private final List<StepEntityData> days;

    public XAxisFormater(List<StepEntityData> days) {
        this.days = days;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < days.size() ? days.get(index).getLabel() : "";
    }
}
