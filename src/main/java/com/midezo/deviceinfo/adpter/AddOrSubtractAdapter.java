/*
 * Shows family members as rows with a relationship avatar, a relationship label and a selected or
 * unselected mark, and tracks each row's selection in statusMap keyed by list position. The
 * constructor seeds every position as unselected, and refresh adds unselected entries for new
 * positions. A row click flips that position's entry and then passes the position to the
 * registered OnMemeberItemClick. The click changes only the map, so the row's mark shows the new
 * state the next time that row is bound, for example after refresh.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;

public class AddOrSubtractAdapter extends RecyclerView.Adapter<AddOrSubtractAdapter.Holder> {

    private Context context;
    private List<VideoFamilyResponse.UuidListBean> familyMemebers;
    /**
     * Selection per list position; onBindViewHolder unboxes the value it reads, so every bound
     * position needs an entry here.
     */
    private HashMap<Integer, Boolean> statusMap;
    private OnMemeberItemClick onMemeberItemClick;
    private String option;
    /**
     * Indexed by relationship_image_id minus one, so ids 1 to 9 map to these nine images in order.
     */
    private int[] relationShipHeadersSelecteds = new int[]{R.mipmap.icon_click_father_head_portrait,
            R.mipmap.icon_click_mother_head_portrait, R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait, R.mipmap.icon_click_uncle_head_portrait,
            R.mipmap.icon_click_aunt_head_portrait, R.mipmap.icon_click_relative_head_portrait};


    public AddOrSubtractAdapter(Context context, List<VideoFamilyResponse.UuidListBean> familyMemebers, String option) {
        this.context = context;
        this.familyMemebers = familyMemebers;
        this.option = option;
        // Runs after familyMemebers is assigned because it sizes the map from that list; a null
        // list leaves the map empty.
        initStatusMap(option);
    }

    public void setOnMemeberItemClick(OnMemeberItemClick onMemeberItemClick) {
        this.onMemeberItemClick = onMemeberItemClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.layout_add_family_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int i) {
        // Binding does nothing when the list is null or empty.
        if (familyMemebers == null || familyMemebers.size() == 0) {
            return;
        }
        VideoFamilyResponse.UuidListBean uuidListBean = familyMemebers.get(i);
        // For example relationship_image_id 3 gives index 2, the third image; an id outside 1 to 9
        // falls outside the array.
        holder.rivFamilyHeader.setImageResource(relationShipHeadersSelecteds[uuidListBean.getRelationship_image_id() - 1]);
        holder.tvFamilyMemeber.setText(uuidListBean.getRelationship());
        if (statusMap.get(i)) {
            holder.ivAddOrSubtractFamily.setImageResource(R.drawable.icon_click_select_contact);
        } else {
            holder.ivAddOrSubtractFamily.setImageResource(R.drawable.icon_unclick_select_contact);
        }
        // The listener keeps i as it was at bind time, so the toggled key and the reported
        // position are both that bind position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusMap.get(i)) {
                    statusMap.put(i, false);
                } else {
                    statusMap.put(i, true);
                }
                if (onMemeberItemClick != null) {
                    onMemeberItemClick.memeberItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (familyMemebers == null) {
            return 0;
        } else {
            return familyMemebers.size();
        }
    }


    /**
     * Both recognised options seed keys 0 to size-1 with false, so a new adapter starts with
     * nothing selected.
     */
    private void initStatusMap(String option) {
        statusMap = new HashMap<>();
        if (familyMemebers != null) {
            if (option.equals("add")) {
                for (int i = 0; i < familyMemebers.size(); i++) {
                    statusMap.put(i, false);
                }
            } else if (option.equals("subtract")) {//刚开始删除人员都处于不选中的状态
                for (int i = 0; i < familyMemebers.size(); i++) {
                    statusMap.put(i, false);
                }
            }
        }
    }

    /**
     * Swaps the list reference and redraws every row. statusMap keeps the entries it already has
     * and gains an unselected entry for each new position.
     */
    public void refresh(List<VideoFamilyResponse.UuidListBean> familyListBeans) {
        this.familyMemebers = familyListBeans;
        // A null list leaves the map unchanged, and getItemCount then reports 0.
        if (familyListBeans != null) {
            for (int i = 0; i < familyListBeans.size(); i++) {
                if (!statusMap.containsKey(i)) {
                    statusMap.put(i, false);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * ButterKnife fills the three row views from the inflated layout in the constructor.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_family_memeber)
        TextView tvFamilyMemeber;
        @BindView(R2.id.riv_family_header)
        RoundedImageView rivFamilyHeader;
        @BindView(R2.id.iv_add_or_subtract_family)
        ImageView ivAddOrSubtractFamily;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Called after statusMap has already been toggled for that position.
     */
    public interface OnMemeberItemClick {
        void memeberItemClick(int position);
    }
}
