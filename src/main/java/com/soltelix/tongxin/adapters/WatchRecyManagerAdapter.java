/*
 * RecyclerView version of the watch manager list: each FunctionBean becomes a row from
 * watch_manager_item_layout showing its icon resource and name. GHolder finds the two child views
 * once per created holder, and onBindViewHolder fills them and sets a click listener on the row. A
 * tap passes the bean's function type string to the listener registered with
 * setOnFunctionItemClickListener. refresh swaps the list and redraws every row, while
 * setManaerEntityList only swaps it.
 */
package com.soltelix.tongxin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltelix.tongxin.R;
import com.soltelix.tongxin.devicefunctions.FunctionBean;

import java.util.List;

public class WatchRecyManagerAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FunctionBean> manaerEntityList;
    private OnFunctionItemClickListener onFunctionItemClickListener;

    public void setOnFunctionItemClickListener(OnFunctionItemClickListener onFunctionItemClickListener) {
        this.onFunctionItemClickListener = onFunctionItemClickListener;
    }

    public WatchRecyManagerAdapter(Context context, List<FunctionBean> manaerEntityList) {
        this.context = context;
        this.manaerEntityList = manaerEntityList;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<FunctionBean> getManaerEntityList() {
        return manaerEntityList;
    }

    public void setManaerEntityList(List<FunctionBean> manaerEntityList) {
        this.manaerEntityList = manaerEntityList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GHolder(LayoutInflater.from(context).inflate(R.layout.watch_manager_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates only GHolder instances.
        GHolder holder1 = (GHolder) holder;
        holder1.mangetItemIv.setImageResource(manaerEntityList.get(position).getFunIcon());
        holder1.managetItemTv.setText(manaerEntityList.get(position).getFunName());

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFunctionItemClickListener != null) {
                    // The list is read at tap time, using the position captured when the row was
                    // bound.
                    onFunctionItemClickListener.onFunctionItemClick(manaerEntityList.get(position).getFunctionType());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // isEmpty is called directly on the list, so it must not be null; an empty list gives 0
        // rows.
        return manaerEntityList.isEmpty() ? 0 : manaerEntityList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, and RecyclerView consults them only when stable ids are turned
        // on for the adapter.
        return position;
    }

    class GHolder extends RecyclerView.ViewHolder {
        TextView managetItemTv;
        ImageView mangetItemIv;

        public GHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, and later binds reuse these references.
            managetItemTv = (TextView) itemView.findViewById(R.id.tv_watch_item);
            mangetItemIv = (ImageView) itemView.findViewById(R.id.iv_watch_item);
        }
    }


    public void refresh(List<FunctionBean> manaerEntityList) {
        this.manaerEntityList = manaerEntityList;
        notifyDataSetChanged();
    }

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(String functionType);
    }

}
