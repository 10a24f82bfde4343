/*
 * Shows a list of StepBean rankings in a nested vertical RecyclerView inside one row. bindData
 * stores the list and, on the first non-empty bind, creates a MocCountItem2Adapter with a divider.
 * refresh later passes a new list to that adapter.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.MocCountItem2Adapter;
import com.midezo.deviceinfo.bean.StepBean;
import com.midezo.deviceinfo.customview.LineDecoration;

import java.util.List;

public class MocOtherItemHolder extends RecyclerView.ViewHolder {
    private List<StepBean> rankingListBeans;
    private MocCountItem2Adapter mocItemAdapter;
    private Context context;
    private RecyclerView mocRv;

    public MocOtherItemHolder(View itemView) {
        super(itemView);

        mocRv = itemView.findViewById(R.id.moc_rv);
    }

    public void bindData(List<StepBean> rankingListBeans, Context context) {
        this.context = context;
        this.rankingListBeans = rankingListBeans;
        // A null or empty list leaves the adapter uncreated, so refresh has no effect until a
        // non-empty bind.
        if (rankingListBeans == null || rankingListBeans.size() == 0) {
            return;
        }
        // Once the adapter exists, bindData only records the list and new data reaches the adapter
        // through refresh. Building once also avoids stacking another divider on each bind.
        if (mocItemAdapter == null) {
            mocItemAdapter = new MocCountItem2Adapter(context,this.rankingListBeans);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mocRv.setAdapter(mocItemAdapter);
            mocRv.setLayoutManager(linearLayoutManager);
            mocRv.addItemDecoration(new LineDecoration(context, context.getResources().getColor(R.color.c_eaeaea), 1));
        }

    }

    public void refresh(List<StepBean> listBeans) {
        this.rankingListBeans = listBeans;
        if (mocItemAdapter != null) {
            mocItemAdapter.refresh(rankingListBeans);
        }
    }
}
