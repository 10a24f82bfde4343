/*
 * Shows a list of services in a RecyclerView, driven by a presenter set from outside. The
 * presenter must be given through setPresenter before the view is created. onViewCreated builds
 * the adapter, starts the presenter and only then attaches the adapter to the list, while
 * setServiceList hands any list it receives to the adapter.
 */
package com.dorrelix.mine.function.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.Service;
import com.dorrelix.mine.customview.LineDecoration;
import com.lk.baselibrary.base.BaseFragment;

import dagger.internal.Preconditions;

import java.util.List;

public class ServiceFragment extends BaseFragment implements ServiceContract.View {

    private ServiceContract.Presenter mPresenter;
    private ServiceListAdapter mServiceListAdapter;
    @BindView(R2.id.haolin_mine_id_rv)
    RecyclerView mRecyclerView;


    public ServiceFragment() {
    }

    /**
     * 获取一个实例化对象
     */
    public static ServiceFragment newInstance() {
        // An empty arguments bundle is attached, so getArguments() returns a bundle rather than
        // null.
        Bundle args = new Bundle();
        ServiceFragment fragment = new ServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_simple_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LineDecoration(getContext(), R.color.module_mine_line_e0e0e0, 1));
        // The adapter is created before start(), so a list delivered through setServiceList during
        // start() already has an adapter to land in.
        mServiceListAdapter = new ServiceListAdapter();


        mPresenter.start();


        mRecyclerView.setAdapter(mServiceListAdapter);

    }


    @Override
    public void setServiceList(List<Service> serviceList) {

        mServiceListAdapter.setData(serviceList);

    }

    @Override
    public void setPresenter(ServiceContract.Presenter presenter) {
        // Rejects null at once, so a missing presenter fails here rather than later in
        // onViewCreated.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

}
