package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;
import com.midezo.deviceinfo.bean.StepBean;

import java.util.List;

/**
 * Rows of the step ranking below the podium: rank, name and steps.
 */
public class MocCountItem2Adapter extends BaseAdapter<StepBean> {

    public MocCountItem2Adapter(Context context, List<StepBean> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewtype) {
        return new MocCountHolder(mInflater.inflate(R.layout.deviceinfo_item_moc_count, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseAdapter.BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MocCountHolder viewHolder = (MocCountHolder) holder;
        StepBean bean = mData.get(position);
        viewHolder.tvRanking.setText(String.valueOf(bean.getRanking()));
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvCount.setText(bean.getNum() + "步");
    }

    public void refresh(List<StepBean> list) {
        mData = list;
        notifyDataSetChanged();
    }

    class MocCountHolder extends BaseViewHolder {
        final TextView tvRanking;
        final TextView tvName;
        final TextView tvCount;

        MocCountHolder(View view) {
            super(view);
            tvRanking = view.findViewById(R.id.tv_moc_ranking);
            tvName = view.findViewById(R.id.tv_moc_name);
            tvCount = view.findViewById(R.id.tv_moc_count);
        }
    }
}
