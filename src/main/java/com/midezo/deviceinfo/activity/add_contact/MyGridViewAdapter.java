package com.midezo.deviceinfo.activity.add_contact;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.midezo.deviceinfo.R;

/**
 * Grid of relation icons with their names. The icon array is read on every bind, so the screen
 * swapping an entry (selected/unselected icon) shows after notifyDataSetChanged; the clicked
 * position's name is drawn in the theme colour.
 */
public class MyGridViewAdapter extends BaseAdapter {
    private final int[] images;
    private final String[] names;
    private final Context context;
    private int clickPosition = -1;

    public MyGridViewAdapter(int[] images, String[] names, Context context) {
        this.images = images;
        this.names = names;
        this.context = context;
    }

    public void setClickPosition(int position) {
        clickPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relation_grid, parent, false);
        }
        ImageView ivIcon = convertView.findViewById(R.id.iv_relation_icon);
        TextView tvName = convertView.findViewById(R.id.tv_relation_name);
        ivIcon.setImageResource(images[position]);
        tvName.setText(names[position]);
        tvName.setTextColor(position == clickPosition ? Color.parseColor("#ff8201") : Color.parseColor("#333333"));
        return convertView;
    }
}
