/*
 * Shows key and value text pairs from EditNoDisturbBean items, inflating the same row layout
 * whatever the view type. Row 0 still gets its texts but hides both views, and setItemValue writes
 * a new value into the item and redraws only that row.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.activity.edit_no_disturb.EditNoDisturbBean;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;

import java.util.List;

public class EditNoDisturbAdapter extends BaseAdapter<EditNoDisturbBean> {

    Context context;
    private static final int NORMAL_VIEW_TYPE = 0;
    private static final int DAY_VIEW_TYPE = 1;

    public EditNoDisturbAdapter(Context context, List<EditNoDisturbBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewtype) {
        return new EditNoDisturbHolder(mInflater.inflate(R.layout.holder_edit_no_disturb, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EditNoDisturbHolder viewHolder = (EditNoDisturbHolder) holder;
        // Visibility is set in both branches because a recycled holder keeps what its last bind
        // left, so a holder that showed row 0 must be made visible again.
        if (position == 0) {
            viewHolder.mTvKey.setVisibility(View.GONE);
            viewHolder.mTvValue.setVisibility(View.GONE);
        } else {
            viewHolder.mTvKey.setVisibility(View.VISIBLE);
            viewHolder.mTvValue.setVisibility(View.VISIBLE);
        }
        viewHolder.mTvKey.setText(mData.get(position).getKey());
        viewHolder.mTvValue.setText(mData.get(position).getValue());

    }

    public String getItemValue(int position) {
        return mData.get(position).getValue();
    }

    /**
     * Changes the bean held in mData directly; position must be a valid index.
     */
    public void setItemValue(int position, String value) {
        mData.get(position).setValue(value);
        notifyItemChanged(position);
    }

    class EditNoDisturbHolder extends BaseViewHolder {

        @BindView(R2.id.tv_key)
        TextView mTvKey;
        @BindView(R2.id.tv_value)
        TextView mTvValue;

        EditNoDisturbHolder(View view) {
            super(view);
        }
    }
}
