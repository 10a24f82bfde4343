package com.lk.baselibrary.customview;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历：标题栏切换上/下月，点击某天回调该日（当天 0 点）。今天以后的日子不可选。
 */
public class CalendarView extends LinearLayout {

    public interface OnItemClickListener {
        void OnItemClick(Date date);
    }

    private final TextView tvMonth;
    private final GridLayout grid;
    private final Calendar month = Calendar.getInstance();
    private OnItemClickListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        TextView prev = headerButton(context, "‹");
        tvMonth = headerButton(context, "");
        TextView next = headerButton(context, "›");
        header.addView(prev, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(tvMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));
        header.addView(next, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                render();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                render();
            }
        });
        month.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    private TextView headerButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xFF333333);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private void render() {
        tvMonth.setText(DateFormat.format("yyyy年MM月", month));
        grid.removeAllViews();
        int cellWidth = getResources().getDisplayMetrics().widthPixels / 7;
        String[] week = {"日", "一", "二", "三", "四", "五", "六"};
        for (String w : week) {
            grid.addView(cell(w, cellWidth, 0xFF999999));
        }
        Calendar day = (Calendar) month.clone();
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < offset; i++) {
            grid.addView(cell("", cellWidth, 0));
        }
        Calendar today = Calendar.getInstance();
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            final Date date = day.getTime();
            boolean future = date.after(today.getTime());
            TextView tv = cell(String.valueOf(d), cellWidth, future ? 0xFFCCCCCC : 0xFF333333);
            if (!future) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.OnItemClick(date);
                        }
                    }
                });
            }
            grid.addView(tv);
        }
    }

    private TextView cell(String text, int width, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.width = width;
        lp.height = (int) (40 * getResources().getDisplayMetrics().density);
        tv.setLayoutParams(lp);
        return tv;
    }
}
