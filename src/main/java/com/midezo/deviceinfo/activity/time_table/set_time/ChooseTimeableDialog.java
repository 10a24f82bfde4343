/*
 * Wraps ChooseDialog over a list of choices and relays each picked result to an
 * OnTimeChooseResultListener. It passes the position as the time type and the two chosen values as
 * hour and minute.
 */
package com.midezo.deviceinfo.activity.time_table.set_time;

import android.content.Context;

import com.lk.baselibrary.customview.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseTimeableDialog extends ChooseDialog {

    private OnTimeChooseResultListener onTimeChooseResultListener;
    private List<String> hourTimes = new ArrayList<>();

    public ChooseTimeableDialog(Context context, int theme, OnTimeChooseResultListener onTimeChooseResultListener,List<String> list) {
        super(context, theme,list);
        this.onTimeChooseResultListener = onTimeChooseResultListener;
        // Keeps the same list the base dialog was given, replacing the empty default list.
        this.hourTimes = list;
    }

    @Override
    protected void onResult(int position, String value,String value2) {
        // With no listener set, the result is dropped.
        if (onTimeChooseResultListener != null) {
            onTimeChooseResultListener.OnResult(position, value,value2);
        }
    }

    /**
     * Replaces the listener given to the constructor; passing null stops results from being
     * forwarded.
     */
    public void setOnTimeChooseResultListener(OnTimeChooseResultListener onTimeChooseResultListener) {
        this.onTimeChooseResultListener = onTimeChooseResultListener;
    }


    public interface OnResultListener{
        void OnResult(String hour, int sign);
    }

    public interface OnTimeChooseResultListener{
        void OnResult(int timeType,String hour, String min);
    }
}
