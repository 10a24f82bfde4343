package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹出的月历（CalendarView），选中日期交给 listener。
 */
public class CalendarPopView extends PopupWindow {

    public CalendarPopView(Context context, CalendarView.OnItemClickListener listener) {
        super(context);
        CalendarView calendarView = new CalendarView(context);
        calendarView.setOnItemClickListener(listener);
        setContentView(calendarView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
