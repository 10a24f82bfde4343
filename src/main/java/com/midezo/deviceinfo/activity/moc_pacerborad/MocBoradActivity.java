package com.midezo.deviceinfo.activity.moc_pacerborad;

import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.StepBean;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Today's step ranking board of the cached watch: the first three on a podium, the others in a
 * list below.
 */
public class MocBoradActivity extends BasePresenterActivity<MocBoradPresenter> implements MocBoradContract.IView {
    /** The board of steps of the day, first page. */
    private static final String BORAD_TYPE_DAY = "day";
    private static final int PAGE_SIZE = 50;

    @Inject
    DataCache cache;

    private MocBoradAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviceinfo_activity_moc_borad);
        DaggerMocBoradComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        RecyclerView rvMocBorad = findViewById(R.id.rv_moc_borad);
        rvMocBorad.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MocBoradAdapter(this);
        rvMocBorad.setAdapter(adapter);
        mPresenter.queryMocBoradData(DateFormat.format("yyyy-MM-dd", new Date()).toString(), cache.getDevice().getImei(),
                cache.getUser().getOpenid(), cache.getUser().getAccesstoken(), BORAD_TYPE_DAY, 1, PAGE_SIZE);
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_step_board;
    }

    @Override
    public void showMocBorad(List<StepBean> list) {
        adapter.refresh(list);
    }
}
