package com.midezo.deviceinfo.activity.step;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * X-axis labels of the seven-day chart: the day label of the entry at that x.
 */
public class XAxisFormater implements IAxisValueFormatter {
    private final List<StepEntityData> days;

    public XAxisFormater(List<StepEntityData> days) {
        this.days = days;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        for (StepEntityData day : days) {
            if (day.getX() == Math.round(value)) {
                return day.getLabel();
            }
        }
        return "";
    }
}
