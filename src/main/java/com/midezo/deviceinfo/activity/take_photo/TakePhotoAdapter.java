package com.midezo.deviceinfo.activity.take_photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lk.baselibrary.utils.DateUtils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.adapter.BaseAdapter;
import com.midezo.deviceinfo.bean.PhotoResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The watch's photos in a grid. In selection mode each photo shows a check mark and a tap selects
 * or unselects it.
 */
public class TakePhotoAdapter extends BaseAdapter<PhotoResponse.PhotoBean> {
    private final Picasso picasso;
    private final Set<String> selectedIds = new HashSet<>();
    private boolean selecting;

    public TakePhotoAdapter(Context context, Picasso picasso) {
        super(context, null);
        this.picasso = picasso;
    }

    public void refresh(List<PhotoResponse.PhotoBean> photos) {
        mData = photos == null ? new ArrayList<PhotoResponse.PhotoBean>() : photos;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isSelecting() {
        return selecting;
    }

    public void toggle(int position) {
        String id = mData.get(position).getId();
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        notifyItemChanged(position);
    }

    /** Selects every photo, or none when all are selected already. */
    public void toggleAll() {
        boolean allSelected = selectedIds.size() == mData.size();
        selectedIds.clear();
        if (!allSelected) {
            for (PhotoResponse.PhotoBean photo : mData) {
                selectedIds.add(photo.getId());
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (PhotoResponse.PhotoBean photo : mData) {
            if (selectedIds.contains(photo.getId())) {
                ids.add(photo.getId());
            }
        }
        return ids;
    }

    @Override
    protected BaseViewHolder getHolder(ViewGroup parent, int viewtype) {
        return new PhotoHolder(mInflater.inflate(R.layout.deviceinfo_item_take_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PhotoHolder photoHolder = (PhotoHolder) holder;
        PhotoResponse.PhotoBean photo = mData.get(position);
        picasso.load(photo.getUrl()).placeholder(R.mipmap.icon_app).error(R.mipmap.icon_app).fit().centerCrop()
                .into(photoHolder.ivPhoto);
        photoHolder.tvTime.setText(DateUtils.forMatHeartDate(photo.getTime()));
        photoHolder.ivSelect.setVisibility(selecting ? View.VISIBLE : View.GONE);
        photoHolder.ivSelect.setImageResource(selectedIds.contains(photo.getId())
                ? R.drawable.check_box_charge_selected : R.drawable.check_box_charge_unselected);
    }

    static class PhotoHolder extends BaseViewHolder {
        final ImageView ivPhoto;
        final TextView tvTime;
        final ImageView ivSelect;

        PhotoHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_take_photo);
            tvTime = itemView.findViewById(R.id.tv_take_photo_time);
            ivSelect = itemView.findViewById(R.id.iv_take_photo_select);
        }
    }
}
