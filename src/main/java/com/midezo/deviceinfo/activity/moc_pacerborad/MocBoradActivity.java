package com.midezo.deviceinfo.activity.moc_pacerborad;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.StepBean;
import com.midezo.deviceinfo.holder.MocOtherItemHolder;
import com.midezo.deviceinfo.holder.MocTopThreeHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * 步数排行：today's podium (MocTopThreeHolder) above the other places (MocOtherItemHolder).
 */
public class MocBoradActivity extends BasePresenterActivity<MocBoradPresenter> implements MocBoradContract.IView {

    private static final int PAGE_SIZE = 50;

    @Inject
    DataCache cache;

    private RecyclerView rvMocBorad;
    private List<StepBean> topThree = new ArrayList<>();
    private List<StepBean> others = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> boradAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new MocTopThreeHolder(inflater.inflate(R.layout.deviceinfo_item_moc_top_three, parent, false));
            }
            return new MocOtherItemHolder(inflater.inflate(R.layout.deviceinfo_item_moc_other, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MocTopThreeHolder) {
                ((MocTopThreeHolder) holder).bindData(topThree, MocBoradActivity.this);
            } else {
                ((MocOtherItemHolder) holder).bindData(others, MocBoradActivity.this);
                ((MocOtherItemHolder) holder).refresh(others);
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moc_borad);
        DaggerMocBoradComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        rvMocBorad = findViewById(R.id.rv_moc_borad);
        rvMocBorad.setLayoutManager(new LinearLayoutManager(this));
        rvMocBorad.setAdapter(boradAdapter);
        mPresenter.queryMocBoradData(DateFormat.format("yyyy-MM-dd", new Date()).toString(), cache.getDevice().getImei(),
                cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), "1", 1, PAGE_SIZE);
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_step_board;
    }

    @Override
    public void showMocBorad(List<StepBean> topThree, List<StepBean> others) {
        this.topThree = topThree;
        this.others = others;
        boradAdapter.notifyDataSetChanged();
    }
}
