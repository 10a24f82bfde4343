package com.dorrelix.mine.function.service;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Service;

import java.util.ArrayList;
import java.util.List;

class ServiceListAdapter extends RecyclerView.Adapter<ServiceListHolder> {

    private List<Service> mData = new ArrayList<>();

    void setData(List<Service> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ServiceListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ServiceListHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_mine_item_service, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceListHolder holder, int position) {
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
