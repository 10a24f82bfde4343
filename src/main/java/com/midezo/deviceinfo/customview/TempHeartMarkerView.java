package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.midezo.deviceinfo.R;

/**
 * The box drawn over the selected reading of the heart-rate and temperature charts: the report
 * time and the value, as the screen sets them in setContent.
 */
public class TempHeartMarkerView extends MarkerView {
    private final TextView tvTime;
    private final TextView tvValue;

    public TempHeartMarkerView(Context context) {
        super(context, R.layout.deviceinfo_marker_temp_heart);
        tvTime = findViewById(R.id.tv_marker_time);
        tvValue = findViewById(R.id.tv_marker_value);
    }

    public void setContent(String time, String value) {
        tvTime.setText(time);
        tvValue.setText(value);
    }
}
