package com.dorrelix.location.function.school_guardian.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.location.R;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.function.rails.EditRalisActivity;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.dorrelix.location.retrofit.response.RailsListResponse;
import com.dorrelix.location.rxfamily.RxHelper;
import com.dorrelix.location.rxfamily.RxSubscriber;
import com.dorrelix.location.utils.Date2Utils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.dialog.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * School-guardian list of one watch ("INTENT_IMEI"): shows its fences, adds one, opens one for
 * editing, and removes one after a long press and confirmation.
 */
public class ChildWatchActivity extends BaseActivity implements TitlebarView.BtnClickListener {
    public static final String INTENT_IMEI = "INTENT_IMEI";

    private final List<Rails> railsList = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private RailsAdapter adapter;
    private TextView tvEmpty;
    private LocationNetApi api;
    private DataCache dataCache;
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_childwatch);
        imei = getIntent().getStringExtra(INTENT_IMEI);
        dataCache = MyApplication.getAppComponent().getDataCache();
        api = LocationNetModule_ProvidesLocationNetApiFactory.providesLocationNetApi(new LocationNetModule(),
                MyApplication.getAppComponent().provideRetrofit());

        titlebarSetLeftFinish();
        titlebarView.setTitle("上学守护");
        titlebarView.setRightBtnText(true, "添加");
        titlebarView.setTitleBarClickListener(this);

        tvEmpty = findViewById(R.id.tv_rails_empty);
        RecyclerView rvRails = findViewById(R.id.rv_rails);
        rvRails.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RailsAdapter();
        rvRails.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryRails();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void queryRails() {
        disposables.add(api.queryRails(imei, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken())
                .compose(RxHelper.<RailsListResponse>io_main())
                .subscribeWith(new RxSubscriber<RailsListResponse>() {
                    @Override
                    public void onNormal(RailsListResponse response) {
                        railsList.clear();
                        if (response.getRails() != null) {
                            railsList.addAll(response.getRails());
                        }
                        showRails();
                    }
                }));
    }

    private void removeRails(final Rails rails) {
        disposables.add(api.removeRails(imei, dataCache.getUser().getOpenid(), dataCache.getUser().getAccesstoken(), rails.getId())
                .compose(RxHelper.<BaseResponse>io_main())
                .subscribeWith(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        railsList.remove(rails);
                        showRails();
                    }
                }));
    }

    private void showRails() {
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(railsList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void editRails(Rails rails) {
        Intent intent = new Intent(this, EditRalisActivity.class);
        intent.putExtra("query_deviceid", imei);
        if (rails != null) {
            intent.putExtra("query_radils", rails);
        }
        startActivity(intent);
    }

    private void confirmRemove(final Rails rails) {
        DialogUtils.showNormalDialog(this, "删除上学守护", "确定删除“" + rails.getName() + "”？", "确定", "取消",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        removeRails(rails);
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        editRails(null);
    }

    private class RailsAdapter extends RecyclerView.Adapter<RailsHolder> {
        @Override
        public RailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RailsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rails, parent, false));
        }

        @Override
        public void onBindViewHolder(RailsHolder holder, int position) {
            final Rails rails = railsList.get(position);
            holder.tvName.setText(rails.getName());
            holder.tvAddress.setText(rails.getAddress());
            String week = rails.getWeek() == null ? "" : Date2Utils.getFormatWeekWithoutLF(rails.getWeek());
            holder.tvTime.setText(rails.getStarttime() + "-" + rails.getEndedtime() + " " + week);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editRails(rails);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmRemove(rails);
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return railsList.size();
        }
    }

    private static class RailsHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvTime;

        RailsHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_rails_name);
            tvAddress = itemView.findViewById(R.id.tv_rails_address);
            tvTime = itemView.findViewById(R.id.tv_rails_time);
        }
    }
}
