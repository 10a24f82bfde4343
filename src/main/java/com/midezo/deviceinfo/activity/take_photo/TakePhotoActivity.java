package com.midezo.deviceinfo.activity.take_photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.PhotoListResponse;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * 远程拍照：the photos the watch has taken (pull to refresh), ask the watch to take one, tap photos
 * or select all, and delete the selected ones. A "photograph" push for this watch reloads the list.
 */
public class TakePhotoActivity extends BasePresenterActivity<PhotoPresenter> implements PhotoContract.IView, TitlebarView.BtnClickListener {

    @Inject
    Picasso picasso;
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;

    RecyclerView recy;
    StatusView statusView;
    TwinklingRefreshLayout refreshLayout;
    FilletButton f_take_photo;
    FilletButton f_take_photo2;

    private String imei;
    private final List<PhotoListResponse.PhotoBean> photos = new ArrayList<>();
    private final Set<String> selected = new HashSet<>();
    private final PhotoAdapter photoAdapter = new PhotoAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        DaggerTakePhotoComponent.builder().appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        imei = getIntent().getStringExtra("currentImei");
        if (TextUtils.isEmpty(imei)) {
            imei = dataCache.getDevice().getImei();
        }
        titlebarView.setRightBtnText(true, "删除");
        titlebarView.setTitleBarClickListener(this);
        recy.setLayoutManager(new GridLayoutManager(this, 3));
        recy.setAdapter(photoAdapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                mPresenter.queryPhotos(imei);
            }
        });
        EventBus.getDefault().register(this);
        mPresenter.queryPhotos(imei);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_take_photo;
    }

    public void takePhoto() {
        mPresenter.takePhoto(imei);
    }

    /**
     * Selects every photo, or clears the selection when all are selected already.
     */
    public void totalSelection() {
        if (selected.size() == photos.size()) {
            selected.clear();
        } else {
            for (PhotoListResponse.PhotoBean photo : photos) {
                selected.add(photo.getId());
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        if (selected.isEmpty()) {
            showShortToast("请先选择照片");
        } else {
            mPresenter.deletePhotos(imei, new ArrayList<>(selected));
        }
    }

    @Override
    public void showPhotos(List<PhotoListResponse.PhotoBean> list) {
        photos.clear();
        if (list != null) {
            photos.addAll(list);
        }
        selected.clear();
        photoAdapter.notifyDataSetChanged();
        if (photos.isEmpty()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.show(16, false);
        } else {
            statusView.dismiss();
            statusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryFinished() {
        refreshLayout.finishRefreshing();
    }

    @Override
    public void takePhotoSent() {
        showShortToast("拍照指令已发送，请稍候");
    }

    @Override
    public void photosDeleted() {
        showShortToast("删除成功");
        mPresenter.queryPhotos(imei);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoPush(MsgEvent event) {
        if ("photograph".equals(event.getType()) && imei.equals(event.getImei())) {
            mPresenter.queryPhotos(imei);
        }
    }

    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.deviceinfo_item_photo, parent, false));
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            final PhotoListResponse.PhotoBean photo = photos.get(position);
            if (!TextUtils.isEmpty(photo.getUrl())) {
                picasso.load(photo.getUrl()).fit().centerCrop().into(holder.ivPhoto);
            }
            holder.ivSelected.setVisibility(selected.contains(photo.getId()) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!selected.remove(photo.getId())) {
                        selected.add(photo.getId());
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            final ImageView ivPhoto;
            final ImageView ivSelected;

            PhotoHolder(View itemView) {
                super(itemView);
                ivPhoto = itemView.findViewById(R.id.iv_photo);
                ivSelected = itemView.findViewById(R.id.iv_photo_selected);
            }
        }
    }
}
