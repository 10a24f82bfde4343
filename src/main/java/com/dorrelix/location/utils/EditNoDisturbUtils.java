package com.dorrelix.location.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrelix.location.R;

/**
 * Weekday picker over seven day views, Monday first. A tap toggles a day; the chosen days go out as
 * a 7-character 0/1 string.
 */
public class EditNoDisturbUtils implements View.OnClickListener {
    private final Activity activity;
    private TextView[] days;

    public EditNoDisturbUtils(Activity activity) {
        this.activity = activity;
    }

    public void setTextView(TextView... dayViews) {
        days = dayViews;
        for (TextView day : days) {
            day.setOnClickListener(this);
        }
    }

    /**
     * Selects the days named by the text ("周一至周五", "每天", "周末", "一次" or a list of days).
     */
    public void init(String weekText) {
        String binary = Date2Utils.getBinaryWeek(weekText);
        for (int i = 0; i < days.length; i++) {
            setChecked(days[i], i < binary.length() && binary.charAt(i) == '1');
        }
    }

    public String getPostDate() {
        StringBuilder builder = new StringBuilder();
        for (TextView day : days) {
            builder.append(day.isSelected() ? '1' : '0');
        }
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        setChecked((TextView) v, !v.isSelected());
    }

    private void setChecked(TextView day, boolean checked) {
        day.setSelected(checked);
        day.setBackgroundColor(checked ? ContextCompat.getColor(activity, R.color.ThemeOrange) : 0xFFEEEEEE);
        day.setTextColor(checked ? 0xFFFFFFFF : 0xFF333333);
    }
}
