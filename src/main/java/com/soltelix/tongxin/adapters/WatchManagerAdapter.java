/*
 * ListView adapter that shows one icon-and-name row per ManaerEntity, using
 * watch_manager_item_layout. getView inflates a row only when no recycled view is offered, caches
 * its TextView and ImageView in a GHolder stored as the tag, and on every call sets the entity's
 * icon resource and name. setManaerEntityList only replaces the list and does not call
 * notifyDataSetChanged itself.
 */
package com.soltelix.tongxin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltelix.tongxin.R;
import com.soltelix.tongxin.bean.ManaerEntity;

import java.util.List;

public class WatchManagerAdapter extends BaseAdapter {

    private Context context;
    /**
     * getCount calls isEmpty on this list, so it must not be null when the list view asks for its
     * size.
     */
    private List<ManaerEntity> manaerEntityList;

    public WatchManagerAdapter(Context context, List<ManaerEntity> manaerEntityList) {
        this.context = context;
        this.manaerEntityList = manaerEntityList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<ManaerEntity> getManaerEntityList() {
        return manaerEntityList;
    }

    public void setManaerEntityList(List<ManaerEntity> manaerEntityList) {
        this.manaerEntityList = manaerEntityList;
    }

    @Override
    public int getCount() {
        // An empty list gives 0 rows; otherwise the count is the list size, for example 4 entities
        // give 4 rows.
        return manaerEntityList.isEmpty() ? 0 : manaerEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return manaerEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GHolder holder = null;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the row keep the width and
            // height set in its layout file.
            convertView = LayoutInflater.from(context).inflate(R.layout.watch_manager_item_layout, parent, false);
            holder = new GHolder();
            holder.managetItemTv = (TextView) convertView.findViewById(R.id.tv_watch_item);
            holder.mangetItemIv = (ImageView) convertView.findViewById(R.id.iv_watch_item);
            convertView.setTag(holder);
        } else {
            holder = (GHolder) convertView.getTag();
        }
        // getManagerIcon must return a drawable resource id, because it goes straight to
        // setImageResource.
        holder.mangetItemIv.setImageResource(manaerEntityList.get(position).getManagerIcon());
        holder.managetItemTv.setText(manaerEntityList.get(position).getManagerName());

        return convertView;
    }


    class GHolder {
        TextView managetItemTv;
        ImageView mangetItemIv;
    }

}
