package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lk.baselibrary.customview.CircleImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;
import com.midezo.deviceinfo.bean.StepBean;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The rows of the step ranking board below the first three: place, avatar, name and steps.
 */
public class MocCountItem2Adapter extends BaseAdapter<StepBean> {

    public MocCountItem2Adapter(Context context, List<StepBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewtype) {
        return new ItemHolder(mInflater.inflate(R.layout.deviceinfo_item_moc_count, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ItemHolder itemHolder = (ItemHolder) holder;
        StepBean bean = mData.get(position);
        itemHolder.tvRanking.setText(String.valueOf(bean.getRanking()));
        itemHolder.tvName.setText(bean.getName());
        itemHolder.tvCount.setText(bean.getNum() + "步");
        if (TextUtils.isEmpty(bean.getImage())) {
            itemHolder.civHead.setImageResource(R.drawable.icon_boy_circle_head_portrait);
        } else {
            Picasso.with(mContext).load(bean.getImage()).error(R.drawable.icon_boy_circle_head_portrait)
                    .placeholder(R.drawable.icon_boy_circle_head_portrait).into(itemHolder.civHead);
        }
    }

    public void refresh(List<StepBean> list) {
        mData = list == null ? new java.util.ArrayList<StepBean>() : list;
        notifyDataSetChanged();
    }

    static class ItemHolder extends BaseViewHolder {
        final TextView tvRanking;
        final CircleImageView civHead;
        final TextView tvName;
        final TextView tvCount;

        ItemHolder(View itemView) {
            super(itemView);
            tvRanking = itemView.findViewById(R.id.tv_moc_ranking);
            civHead = itemView.findViewById(R.id.civ_moc_head);
            tvName = itemView.findViewById(R.id.tv_moc_name);
            tvCount = itemView.findViewById(R.id.tv_moc_count);
        }
    }
}
