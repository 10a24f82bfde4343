package com.midezo.deviceinfo.activity.take_photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.push.mqtt.event.MsgEvent;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.PhotoResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Photos taken by the watch on request: the list (pulled down to refresh, and reloaded when the
 * "photograph" push says a new one arrived), a button that asks the watch to take one, and a
 * selection mode (title button) to select some or all and delete them. The watch is the one of
 * the "currentImei" extra (from a push), else the chosen one.
 */
public class TakePhotoActivity extends BasePresenterActivity<PhotoPresenter>
        implements PhotoContract.IView, TitlebarView.BtnClickListener {

    @Inject
    Picasso picasso;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;

    @BindView(R.id.recy_take_photo)
    RecyclerView recy;
    @BindView(R.id.status_view)
    StatusView statusView;
    @BindView(R.id.twink_take_photo)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.f_take_photo)
    FilletButton f_take_photo;
    @BindView(R.id.f_take_photo2)
    FilletButton f_take_photo2;

    private TakePhotoAdapter adapter;
    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        DaggerPhotoComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        imei = getIntent().getStringExtra("currentImei");
        if (TextUtils.isEmpty(imei)) {
            imei = dataCache.getDevice().getImei();
        }
        titlebarView.setTitleBarClickListener(this);
        titlebarView.setRightBtnText(true, "编辑");

        adapter = new TakePhotoAdapter(this, picasso);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (adapter.isSelecting()) {
                    adapter.toggle(position);
                }
            }
        });
        recy.setLayoutManager(new GridLayoutManager(this, 3));
        recy.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                mPresenter.getPhotos(imei);
            }
        });
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.startRefresh();
            }
        });
        EventBus.getDefault().register(this);
        refreshLayout.startRefresh();
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_take_photo;
    }

    @Override
    public void showPhotos(List<PhotoResponse.PhotoBean> photos) {
        refreshLayout.finishRefreshing();
        adapter.refresh(photos);
        if (adapter.getItemCount() == 0) {
            statusView.show(0, false);
        } else {
            statusView.dismiss();
        }
    }

    @Override
    public void showLoadFailed() {
        refreshLayout.finishRefreshing();
        if (adapter.getItemCount() == 0) {
            statusView.show(StatusView.TYPE_NET_ERROR, true);
        }
    }

    @Override
    public void takePhotoSuccess() {
        showShortToast("已通知手表拍照，照片上传后会自动刷新");
    }

    @Override
    public void deleteSuccess() {
        setSelecting(false);
        refreshLayout.startRefresh();
    }

    public void takePhoto() {
        mPresenter.takePhoto(imei);
    }

    public void totalSelection() {
        adapter.toggleAll();
    }

    private void setSelecting(boolean selecting) {
        adapter.setSelecting(selecting);
        titlebarView.setRightBtnText(true, selecting ? "删除" : "编辑");
        f_take_photo2.setVisibility(selecting ? View.VISIBLE : View.GONE);
    }

    @Override
    public void leftClick() {
        finish();
    }

    /** "编辑" starts selecting; while selecting, "删除" deletes the selected photos. */
    @Override
    public void rightClick() {
        if (!adapter.isSelecting()) {
            setSelecting(true);
            return;
        }
        List<String> ids = adapter.getSelectedIds();
        if (ids.isEmpty()) {
            showShortToast("请选择要删除的照片");
        } else {
            mPresenter.deletePhotos(imei, ids);
        }
    }

    @Override
    public void onBackPressed() {
        if (adapter.isSelecting()) {
            setSelecting(false);
        } else {
            super.onBackPressed();
        }
    }

    /** The watch uploaded a photo: reload the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoPushed(MsgEvent event) {
        if ("photograph".equals(event.getType()) && imei.equals(event.getImei())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
