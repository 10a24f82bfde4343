/*
 * Lists app-control entries in a swipe-menu RecyclerView. Each row shows the app name, an avatar
 * loaded through Picasso with the launcher icon as fallback, and a switch that is on when status
 * equals 1. Row clicks report the current adapter position to OnItemClickListener, and switch
 * clicks report the position together with the state being requested. The adapter holds one list,
 * and add, delete and setItemDataList change it in place before sending the matching notify call.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.bean.AppControlResponse;
import com.midezo.deviceinfo.bean.AppControlTimeBean;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppControlListAdapter extends SwipeMenuAdapter<AppControlListAdapter.AppControlHolder> {
    private Context context;
    private List<AppControlResponse> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnSwitchChangedListener mOnSwitchChangedListener;

    public AppControlListAdapter(Context ctx, List<AppControlResponse> data) {
        context = ctx;
        // A null argument becomes an empty list, so getItemCount and the mutators never see null;
        // otherwise the caller's own list is held and changed.
        mData = data == null ? new ArrayList<AppControlResponse>() : data;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_app_control_item, parent, false);
    }

    @Override
    public AppControlHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new AppControlHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final AppControlHolder holder, int position) {
        final AppControlResponse appControl = mData.get(position);
        holder.mTvAppName.setText(appControl.getName());
        String avatarUrl = appControl.getAvator();
        // Trimming first means a URL made only of spaces also takes the fallback branch.
        if (avatarUrl != null) {
            avatarUrl = avatarUrl.trim();
        }
        if (TextUtils.isEmpty(avatarUrl)) {
            // Cancelling the pending request keeps a load started for a recycled row's earlier
            // item from replacing the fallback icon.
            Picasso.with(context).cancelRequest(holder.mIvAppAvator);
            holder.mIvAppAvator.setImageResource(R.mipmap.ic_launcher);
        } else {
            Picasso.with(context)
                    .load(avatarUrl)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(holder.mIvAppAvator);
        }
        // Status 1 means on and any other value shows off; the state is set without animation, so
        // rebinding a recycled row does not play a toggle.
        boolean on = 1 == appControl.getStatus();
        holder.mSwitchCompat.setCheckedImmediately(on);

        // The row listener is attached only if one was registered before this bind; a listener set
        // later reaches rows only when they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }

        holder.mSwitchCompat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSwitchChangedListener != null) {
                    // The flag is the inverse of the status read at bind: status 0 reports true
                    // (turn on) and status 1 reports false.
                    mOnSwitchChangedListener.onSwitchChanged(holder.getAdapterPosition(), 0 == appControl.getStatus());
                }
            }
        });
    }

    /**
     * Builds a time-range summary: an empty list gives a fixed placeholder text, otherwise each
     * range becomes start-end plus a space, so 08:00 to 09:00 and 20:00 to 21:00 give 08:00-09:00
     * 20:00-21:00 with a trailing space.
     */
    private String getTimeRangeData(List<AppControlTimeBean> appControlTimeBeans) {
        StringBuilder stringBuilder = new StringBuilder();
        if (appControlTimeBeans != null && appControlTimeBeans.size() == 0) {
            return "未添加管控时段";
        }
        for (AppControlTimeBean appControlTimeBean : appControlTimeBeans) {
            stringBuilder.append(appControlTimeBean.getStartTime() + "-" + appControlTimeBean.getEndTime() + " ");
        }
        return stringBuilder.toString();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * position may run from 0 to the current size; notifyItemInserted shifts the later rows
     * instead of redrawing all of them.
     */
    public void add(int position, AppControlResponse dataBean) {
        mData.add(position, dataBean);
        notifyItemInserted(position);
    }

    public void delete(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Replaces the contents of the held list rather than the reference, so dataList must not be
     * null.
     */
    public void setItemDataList(List<AppControlResponse> dataList) {
        mData.clear();
        mData.addAll(dataList);
        notifyDataSetChanged();
    }

    public AppControlResponse getAppControlItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener onSwitchChangedListener) {
        this.mOnSwitchChangedListener = onSwitchChangedListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnSwitchChangedListener {
        void onSwitchChanged(int position, boolean isChecked);
    }

    static class AppControlHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.switch_app_control)
        SwitchButton mSwitchCompat;
        @BindView(R2.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R2.id.iv_app_avatar)
        ImageView mIvAppAvator;
        @BindView(R2.id.tv_time_data)
        TextView tvAppData;

        public AppControlHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
