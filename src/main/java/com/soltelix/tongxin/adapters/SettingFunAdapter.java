/*
 * RecyclerView adapter for a settings list with two kinds of row: toggle rows, whose bean type is
 * 111, and option rows for any other type. getItemViewType maps type 111 to view type 101 and
 * everything else to 102. onCreateViewHolder inflates the matching layout into a holder that
 * Butter Knife binds. onBindViewHolder casts the holder back according to the bean's type and
 * fills it. Tapping a row sends its bean to the listener set through
 * setOnSettingFunItemClickListener, and refresh replaces the list and redraws every row.
 */
package com.soltelix.tongxin.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltelix.tongxin.R;
import com.soltelix.tongxin.devicefunctions.SettingFunBean;

import java.util.List;

public class SettingFunAdapter extends RecyclerView.Adapter<SettingFunAdapter.Holder> {
    /**
     * These values must stay equal to the literal case labels 101 and 102 in onCreateViewHolder,
     * or rows get no holder.
     */
    private int TURNTYPE = 101;
    private int OPTIONTYPE = 102;

    private List<SettingFunBean> settingFunBeanList;
    private Context context;

    private OnSettingFunItemClickListener onSettingFunItemClickListener;

    public SettingFunAdapter(List<SettingFunBean> settingFunBeanList, Context context) {
        this.settingFunBeanList = settingFunBeanList;
        this.context = context;
    }

    public OnSettingFunItemClickListener getOnSettingFunItemClickListener() {
        return onSettingFunItemClickListener;
    }

    public void setOnSettingFunItemClickListener(OnSettingFunItemClickListener onSettingFunItemClickListener) {
        this.onSettingFunItemClickListener = onSettingFunItemClickListener;
    }



    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 101:
                return new SettTurnHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_setting_turn, parent, false));

            case 102:
                return new SettOptionHolder(LayoutInflater.from(context).inflate(R.layout.item_watch_setting_option, parent, false));
        }

        // Reached only for view types other than 101 and 102.
        return null;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        if (settingFunBeanList == null || settingFunBeanList.size() == 0) {
            return;
        }
        final SettingFunBean settingFunBean = settingFunBeanList.get(position);

        // Type 111 binds as a toggle and 112 as an option. A bean of any other type gets an option
        // holder from getItemViewType, but nothing is written into it here; only the click
        // listener is set.
        if (settingFunBean.getWhatType() == 111) {
            ((SettTurnHolder) holder).tvFunName.setText(settingFunBean.getFunName());
            ((SettTurnHolder) holder).ivFunStatus.setImageResource(settingFunBean.isTurnStatus() ? R.mipmap.ic_toggle_on : R.mipmap.ic_toggle_off);
        } else if (settingFunBean.getWhatType() == 112) {
            ((SettOptionHolder) holder).tvFunName.setText(settingFunBean.getFunName());
            ((SettOptionHolder) holder).tvFunStatus.setText(settingFunBean.getCurrentOption());
        }
        // The bean is captured when the row is bound, and the listener field is read at tap time,
        // so the callback receives the bean that row displayed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSettingFunItemClickListener != null) {
                    onSettingFunItemClickListener.onFunctionItemClick(settingFunBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return settingFunBeanList == null ? 0 : settingFunBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (settingFunBeanList == null || settingFunBeanList.size() == 0) {
            return super.getItemViewType(position);
        }
        if (settingFunBeanList.get(position).getWhatType() == 111) {
            return TURNTYPE;
        } else {
            return OPTIONTYPE;
        }
    }

    /**
     * A null or empty list is accepted and shows no rows, because getItemCount and
     * onBindViewHolder both check for it.
     */
    public void refresh(List<SettingFunBean> settingFunBeanList) {
        this.settingFunBeanList = settingFunBeanList;
        notifyDataSetChanged();
    }

    /**
     * Common base type so the adapter can be declared over both row kinds; onBindViewHolder
     * downcasts it to the concrete holder.
     */
    public abstract class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public class SettTurnHolder extends Holder {
        @BindView(R.id.tv_funset_name)
        TextView tvFunName;
        @BindView(R.id.iv_set_status)
        ImageView ivFunStatus;

        public SettTurnHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through SettingFunAdapter$SettTurnHolder_ViewBinding, so
            // the ids there must match the annotations here.
            ButterKnife.bind(this, itemView);
        }
    }

    public class SettOptionHolder extends Holder {
        @BindView(R.id.tv_funset_option_name)
        TextView tvFunName;
        @BindView(R.id.tv_option_status)
        TextView tvFunStatus;

        public SettOptionHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through SettingFunAdapter$SettOptionHolder_ViewBinding,
            // which looks up the same two ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSettingFunItemClickListener {
        void onFunctionItemClick(SettingFunBean settingFunBean);
    }
}
