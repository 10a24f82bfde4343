package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.midezo.deviceinfo.R;

import java.util.List;

/**
 * One text row per type of the MocTypePopupWindow list.
 */
public class MocItemAdapter extends BaseAdapter {
    private final List<String> types;
    private final Context context;

    public MocItemAdapter(List<String> types, Context context) {
        this.types = types;
        this.context = context;
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deviceinfo_item_moc_type, parent, false);
        }
        ((TextView) convertView).setText(types.get(position));
        return convertView;
    }
}
