/*
 * Feeds a ListView-style widget with one row per DeviceInfo, showing the device name and an
 * avatar. getView inflates moc_list_item only when no recycled view is offered, caching its text
 * and image views in a ViewHolder stored as the view's tag. On each bind it sets the last row's
 * bottom margin, reports the position to the AtItemClickListener, sets the name, and loads the
 * avatar with Glide, using a boy or girl portrait as placeholder and error image. refresh swaps in
 * a new list and redraws, but only when the new list has entries.
 */
package com.soltelix.tongxin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soltelix.tongxin.R;
import com.midezo.deviceinfo.utils.DisplayUtil;
import com.lk.baselibrary.dao.DeviceInfo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MocItemAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list directly, so a null list from the constructor makes
     * getCount throw; refresh never replaces it with null or empty.
     */
    private List<DeviceInfo> types;
    private Context context;

    private AtItemClickListener atItemClickListener;

    public MocItemAdapter(List<DeviceInfo> types, Context context) {
        this.types = types;
        this.context = context;
    }

    public void setAtItemClickListener(AtItemClickListener atItemClickListener) {
        this.atItemClickListener = atItemClickListener;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.moc_list_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_window_child);
            holder.childImg = (RoundedImageView) convertView.findViewById(R.id.iv_window_child);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With an empty list the row view is returned as it is, without a name or image set.
        if (types == null || types.size() == 0) {
            return convertView;
        }

        // Only the last row gets the extra bottom margin; a recycled row gets it reset.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
        layoutParams.bottomMargin = position == types.size() - 1
                ? DisplayUtil.dip2px(context, context.getResources().getDimension(R.dimen.dp_10)) : 0;
        holder.textView.setLayoutParams(layoutParams);
        // This callback runs on every bind of every row, not on a tap, so the listener receives
        // each position as rows are drawn or scrolled into view.
        if (atItemClickListener != null) {
            atItemClickListener.itemClick(position);
        }
        holder.textView.setText(types.get(position).getName());
        try {
            // Only the exact string "boy" selects the boy portrait; any other value, such as "Boy"
            // or "girl", gets the girl portrait.
            Glide.with(context).load(types.get(position).getAvator()).apply(new RequestOptions()
                    .placeholder(types.get(position).getSex().equals("boy") ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                    .error(types.get(position).getSex().equals("boy") ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)).into(holder.childImg);
        } catch (NullPointerException e) {
            // If getSex returns null, equals throws before the Glide request starts, and the boy
            // portrait is loaded with Picasso instead of the avatar.
            e.printStackTrace();
            Picasso.with(context).load(R.drawable.icon_boy_head_portrait).into(holder.childImg);
        }
        return convertView;
    }

    /**
     * Holds the two child views found once at inflation, so later binds of a recycled row skip
     * findViewById.
     */
    public class ViewHolder {
        private TextView textView;
        private RoundedImageView childImg;
    }

    public void refresh(List<DeviceInfo> types) {
        // A null or empty list is ignored and the previous rows stay on screen.
        if (types == null || types.size() == 0) {
            return;
        }
        this.types = types;
        notifyDataSetChanged();
    }

    public interface AtItemClickListener {
        void itemClick(int position);
    }

}
