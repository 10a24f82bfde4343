package com.dorrelix.location.function.school_guardian.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;
import com.lk.baselibrary.dao.HistoryRemark;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the address search: a place's name and its full address. A tap reports the row's
 * position.
 */
public class HistoryRemarkAdapter extends RecyclerView.Adapter<HistoryRemarkAdapter.RemarkHolder> {
    private final Context mContext;
    private List<HistoryRemark> mRemarks;
    private OnRemarkItemClick onRemarkItemClick;

    public HistoryRemarkAdapter(Context context, List<HistoryRemark> remarks) {
        mContext = context;
        mRemarks = remarks;
    }

    public void setOnRemarkItemClick(OnRemarkItemClick onRemarkItemClick) {
        this.onRemarkItemClick = onRemarkItemClick;
    }

    public void refresh(List<HistoryRemark> remarks) {
        mRemarks = remarks;
        notifyDataSetChanged();
    }

    public void clear() {
        mRemarks = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public RemarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_remark, parent, false);
        return new RemarkHolder(view);
    }

    @Override
    public void onBindViewHolder(RemarkHolder holder, final int position) {
        HistoryRemark remark = mRemarks.get(position);
        holder.tvName.setText(remark.getAdTipName());
        holder.tvAddress.setText(remark.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRemarkItemClick != null) {
                    onRemarkItemClick.remarkItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRemarks == null ? 0 : mRemarks.size();
    }

    static class RemarkHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;

        RemarkHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_remark_name);
            tvAddress = itemView.findViewById(R.id.tv_remark_address);
        }
    }

    public interface OnRemarkItemClick {
        void remarkItemClick(int position);
    }
}
