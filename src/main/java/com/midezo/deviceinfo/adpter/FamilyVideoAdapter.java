package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

import java.util.List;

/**
 * Grid of the family members allowed to call the watch, followed by the "add" and "subtract"
 * entries (beans whose option is set). Each cell takes a fifth of the given width.
 */
public class FamilyVideoAdapter extends RecyclerView.Adapter<FamilyVideoAdapter.Holder> {
    private static final int COLUMNS = 5;
    private static final String OPTION_ADD = "add_video_memeber";
    private static final String OPTION_SUBTRACT = "subtract_video_memeber";

    private Context context;
    private List<VideoFamilyResponse.UuidListBean> families;
    private int widthPixels;
    private OnAddOptionClickListener onAddOptionClickListener;
    private OnSubtractOptionClickListener onSubtractOptionClickListener;
    /**
     * Indexed by relationship image id minus one (ids 1 to 9).
     */
    private int[] relationShipHeaders = new int[]{R.mipmap.icon_click_father_head_portrait,
            R.mipmap.icon_click_mother_head_portrait, R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait, R.mipmap.icon_click_uncle_head_portrait,
            R.mipmap.icon_click_aunt_head_portrait, R.mipmap.icon_click_relative_head_portrait};

    public FamilyVideoAdapter(Context context, List<VideoFamilyResponse.UuidListBean> families, int widthPixels) {
        this.context = context;
        this.families = families;
        this.widthPixels = widthPixels;
    }

    public void setOnAddOptionClickListener(OnAddOptionClickListener onAddOptionClickListener) {
        this.onAddOptionClickListener = onAddOptionClickListener;
    }

    public void setOnSubtractOptionClickListener(OnSubtractOptionClickListener onSubtractOptionClickListener) {
        this.onSubtractOptionClickListener = onSubtractOptionClickListener;
    }

    public void refresh(List<VideoFamilyResponse.UuidListBean> families) {
        this.families = families;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_family_video_item, parent, false);
        if (widthPixels > 0) {
            view.getLayoutParams().width = widthPixels / COLUMNS;
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoFamilyResponse.UuidListBean bean = families.get(position);
        if (OPTION_ADD.equals(bean.getOption())) {
            holder.rivFamilyVideo.setImageDrawable(null);
            holder.tvFamilyVideo.setText("+ 添加");
            holder.itemView.setOnClickListener(v -> {
                if (onAddOptionClickListener != null) {
                    onAddOptionClickListener.onAddOptionClick();
                }
            });
        } else if (OPTION_SUBTRACT.equals(bean.getOption())) {
            holder.rivFamilyVideo.setImageDrawable(null);
            holder.tvFamilyVideo.setText("- 移除");
            holder.itemView.setOnClickListener(v -> {
                if (onSubtractOptionClickListener != null) {
                    onSubtractOptionClickListener.onSubtractOptionClick();
                }
            });
        } else {
            holder.rivFamilyVideo.setImageResource(relationShipHeaders[bean.getRelationship_image_id() - 1]);
            holder.tvFamilyVideo.setText(bean.getRelationship());
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return families == null ? 0 : families.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        @BindView(R2.id.riv_family_video)
        RoundedImageView rivFamilyVideo;
        @BindView(R2.id.tv_family_video)
        TextView tvFamilyVideo;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddOptionClickListener {
        void onAddOptionClick();
    }

    public interface OnSubtractOptionClickListener {
        void onSubtractOptionClick();
    }
}
