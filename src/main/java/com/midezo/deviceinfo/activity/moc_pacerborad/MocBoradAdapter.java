package com.midezo.deviceinfo.activity.moc_pacerborad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.bean.StepBean;
import com.midezo.deviceinfo.holder.MocOtherItemHolder;
import com.midezo.deviceinfo.holder.MocTopThreeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The board in two rows: the podium of places 1 to 3, then the list of the other places.
 */
public class MocBoradAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TOP_THREE = 0;
    private static final int TYPE_OTHERS = 1;

    private final Context context;
    private List<StepBean> topThree = new ArrayList<>();
    private List<StepBean> others = new ArrayList<>();

    public MocBoradAdapter(Context context) {
        this.context = context;
    }

    /** Splits the board by place: 1 to 3 go on the podium, the rest below it. */
    public void refresh(List<StepBean> board) {
        topThree = new ArrayList<>();
        others = new ArrayList<>();
        if (board != null) {
            for (StepBean bean : board) {
                if (bean.getRanking() <= 3) {
                    topThree.add(bean);
                } else {
                    others.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TOP_THREE : TYPE_OTHERS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TOP_THREE) {
            return new MocTopThreeHolder(inflater.inflate(R.layout.deviceinfo_holder_moc_top_three, parent, false));
        }
        return new MocOtherItemHolder(inflater.inflate(R.layout.deviceinfo_holder_moc_other, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MocTopThreeHolder) {
            ((MocTopThreeHolder) holder).bindData(topThree, context);
        } else {
            ((MocOtherItemHolder) holder).bindData(others, context);
            ((MocOtherItemHolder) holder).refresh(others);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
