package com.soltelix.tongxin.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lk.baselibrary.dao.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's watch switcher: row 0 adds a watch, row n is the n-th bound watch. It drops down
 * under its anchor.
 */
public class MocTypePopupWindow extends PopupWindow {
    private final View anchor;
    private final ArrayAdapter<String> adapter;
    private OnItemClickListener listener;

    public MocTypePopupWindow(Activity activity, View anchor, List<DeviceInfo> devices) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemClick(position);
            }
        });
        setContentView(listView);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        refresh(devices);
    }

    public void refresh(List<DeviceInfo> devices) {
        adapter.clear();
        adapter.add("添加手表");
        for (DeviceInfo device : devices) {
            adapter.add(device.getName());
        }
        adapter.notifyDataSetChanged();
    }

    public void showPosition() {
        showAsDropDown(anchor);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
