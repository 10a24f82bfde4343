package com.dorrelix.mine.function.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrelix.mine.R;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.customview.DateDecoration;
import com.dorrelix.mine.utils.DialogUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One list of the message centre: the watch alarms (PAGE_ALARM, MsgPresenter) or the system
 * notices (PAGE_NOTICE, NoticePresenter). Pull down reloads, scrolling to the end loads the next
 * page; in edit mode rows are selected and deleted, or all are deleted at once.
 */
public class MsgFragment extends BaseFragment implements MsgContract.NView, MsgListAdapter.OnItemClickListener {
    public static final int PAGE_ALARM = 0;
    public static final int PAGE_NOTICE = 1;
    private static final String PAGE = "page";

    private MsgContract.Presenter mPresenter;
    private final List<Msg> mMsgList = new ArrayList<>();
    private MsgListAdapter mAdapter;
    private DateDecoration mDateDecoration;
    private SwipeRefreshLayout mRefreshLayout;
    private StatusView mStatusView;
    private LinearLayout llDelete;
    private boolean isEdit = false;
    private int pendingDeletes = 0;

    public static MsgFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        MsgFragment fragment = new MsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgComponent component = DaggerMsgComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .msgModule(new MsgModule(this, this))
                .build();
        if (getArguments() != null && getArguments().getInt(PAGE) == PAGE_NOTICE) {
            setPresenter(component.noticePresenter());
        } else {
            // MsgPresenter registers itself through setPresenter.
            component.msgPresenter();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_mine_frag_msg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout = view.findViewById(R.id.srl_msg);
        mStatusView = view.findViewById(R.id.status_view_msg);
        llDelete = view.findViewById(R.id.ll_msg_delete);
        RecyclerView recyclerView = view.findViewById(R.id.rv_msg);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MsgListAdapter(getContext(), mMsgList);
        mAdapter.setOnItemClickListener(this);
        mDateDecoration = new DateDecoration(getContext(), new ArrayList<Decoration>(), R.color.c_eaeaea,
                60, R.color.c_131313, 30);
        recyclerView.addItemDecoration(mDateDecoration);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    mPresenter.loadMoreMsg();
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshMsg(System.currentTimeMillis(), true);
            }
        });
        ((TextView) view.findViewById(R.id.tv_msg_delete)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        ((TextView) view.findViewById(R.id.tv_msg_delete_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getConfirmDialog(getContext(), "是否清空全部消息?", (dialog, which) -> {
                    pendingDeletes = 1;
                    mPresenter.deleteMessage();
                }).show();
            }
        });
        mRefreshLayout.setRefreshing(true);
        mPresenter.start();
    }

    /**
     * Turns selection mode on or off; returns the new state.
     */
    public boolean toggleEdit() {
        isEdit = !isEdit;
        if (!isEdit) {
            for (Msg msg : mMsgList) {
                msg.setSelect(false);
            }
        }
        llDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mAdapter.showDeleteDot(isEdit);
        return isEdit;
    }

    private void deleteSelected() {
        List<String> ids = new ArrayList<>();
        for (Msg msg : mMsgList) {
            if (msg.isSelect()) {
                ids.add(msg.getId());
            }
        }
        if (ids.isEmpty()) {
            ToastUtil.toastShort("请选择要删除的消息");
            return;
        }
        pendingDeletes = ids.size();
        for (String id : ids) {
            mPresenter.deleteMessage(id);
        }
    }

    @Override
    public void setPresenter(MsgContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void dismissLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void updateMsgList(List<Msg> msgList, List<Decoration> decorationList, boolean isRefresh) {
        mStatusView.setVisibility(View.GONE);
        mMsgList.clear();
        mMsgList.addAll(msgList);
        mDateDecoration.setDecorationList(new ArrayList<>(decorationList));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public StatusView getStatusView() {
        if (mStatusView != null) {
            mStatusView.setVisibility(View.VISIBLE);
        }
        return mStatusView;
    }

    @Override
    public void noMsgData() {
        mMsgList.clear();
        mDateDecoration.setDecorationList(new ArrayList<Decoration>());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuc() {
        onDeleteAnswered();
    }

    @Override
    public void deleteFail() {
        ToastUtil.toastShort("删除失败");
        onDeleteAnswered();
    }

    /**
     * Once every delete request has answered, selection mode ends and the list reloads.
     */
    private void onDeleteAnswered() {
        if (pendingDeletes > 0 && --pendingDeletes == 0) {
            if (isEdit) {
                toggleEdit();
            }
            mRefreshLayout.setRefreshing(true);
            mPresenter.start();
        }
    }

    @Override
    public void onClick(View view, int position) {
        if (isEdit && position >= 0 && position < mMsgList.size()) {
            Msg msg = mMsgList.get(position);
            msg.setSelect(!msg.isSelect());
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Shows where the watch raised the SOS, on the location screen.
     */
    @Override
    public void onClickSos(Msg sos) {
        Intent intent = new Intent();
        intent.setClassName(getContext().getPackageName(), "com.dorrelix.location.function.location.LocationActivity");
        intent.putExtra("deal_action", "SEE_SOS");
        intent.putExtra("imei", sos.getImei());
        intent.putExtra("lat", sos.getLat());
        intent.putExtra("lon", sos.getLon());
        intent.putExtra("address", sos.getAddress());
        intent.putExtra("timestamp", sos.getStamp());
        intent.putExtra("locType", sos.getLocType());
        startActivity(intent);
    }
}
