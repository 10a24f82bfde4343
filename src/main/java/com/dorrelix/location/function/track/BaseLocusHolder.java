package com.dorrelix.location.function.track;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.location.R;

/**
 * Row of the track list: a point's address and time.
 */
public class BaseLocusHolder extends RecyclerView.ViewHolder {
    TextView tvLocusAddress;
    TextView tvTime;

    public BaseLocusHolder(View itemView) {
        super(itemView);
        tvLocusAddress = itemView.findViewById(R.id.tv_locus_address);
        tvTime = itemView.findViewById(R.id.tv_locus_time);
    }
}
