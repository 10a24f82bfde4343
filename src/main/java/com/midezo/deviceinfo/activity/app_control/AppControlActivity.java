/*
 * Shows the device's app-control list and forwards each switch toggle to AppControlPresenter. The
 * adapter starts with no data. The presenter fills it through setAppControlList, after which
 * showUI chooses between the list and the status view. On a toggle, the presenter decides whether
 * to call the server and then calls updateAppControl, which redraws that row from its item.
 */
package com.midezo.deviceinfo.activity.app_control;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.adpter.AppControlListAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.AppControlResponse;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.List;

import javax.inject.Inject;

public class AppControlActivity extends BasePresenterActivity<AppControlPresenter> implements AppControlContract.IView, TitlebarView.BtnClickListener {

    @BindView(R2.id.srv_app_contril_list)
    SwipeMenuRecyclerView mAppControlList;
    @BindView(R2.id.status_view)
    StatusView statusView;

    private AppControlListAdapter mAppControlListAdapter;

    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;

    private boolean change;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_control);
        // Fills mPresenter, dataCache and greenDaoManager through AppControlComponent before
        // initView runs.
        DaggerAppControlComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        initView();
    }

    private void initView() {
        mAppControlList.setLayoutManager(new LinearLayoutManager(this));
        // Created with null data; the rows arrive later through setAppControlList.
        mAppControlListAdapter = new AppControlListAdapter(this, null);
        mAppControlListAdapter.setOnItemClickListener(new AppControlListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        mAppControlList.setAdapter(mAppControlListAdapter);
        // The new switch state is passed together with the item at that row, and the presenter
        // compares it with the item's stored status.
        mAppControlListAdapter.setOnSwitchChangedListener(new AppControlListAdapter.OnSwitchChangedListener() {
            @Override
            public void onSwitchChanged(int adapterPosition, boolean status) {
                mPresenter.switchAppControl(adapterPosition, mAppControlListAdapter.getAppControlItem(adapterPosition), status);
            }
        });
        // Turns off swiping rows away.
        mAppControlList.setItemViewSwipeEnabled(false);
    }

    /**
     * An empty adapter hides the list and shows the status view. Otherwise the status view is
     * dismissed and the list is shown.
     */
    private void showUI() {
        if (0 == mAppControlListAdapter.getItemCount()) {
            statusView.show(16, false);
            mAppControlList.setVisibility(View.GONE);
        } else {
            statusView.dismiss();
            mAppControlList.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getTitleText() {
        return R.string.device_app_control;
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
    }

    /**
     * Replaces the adapter data with the server list, then refreshes which view is visible.
     */
    @Override
    public void setAppControlList(List<AppControlResponse> userDevList) {
        mAppControlListAdapter.setItemDataList(userDevList);
        showUI();
    }

    /**
     * The status argument is not used here. The presenter has already set the item's status, or
     * left it unchanged on failure, so rebinding the row shows the correct switch state.
     */
    @Override
    public void updateAppControl(int position, int status) {
        mAppControlListAdapter.notifyItemChanged(position);
    }

    /**
     * Lets the presenter show the status page when a network error occurs.
     */
    @Override
    public StatusView getStatusView() {
        return statusView;
    }
}
