/*
 * Shows contacts in a swipe-menu RecyclerView, each row with a name, a phone number, an avatar
 * and, in delete mode, a selection dot. The name gains an orange suffix when the contact is the
 * logged-in user, found by matching openids against the DataCache user, or is an admin with an
 * openid. Avatars load through Picasso with a relationship image from click_map as placeholder and
 * error image, falling back to the last entry. showDeleteDot switches delete mode and redraws all
 * rows, groupRefresh swaps in a new list, and clicks reach onItemClickListener from both the inner
 * layout and the whole row.
 */
package com.midezo.deviceinfo.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends SwipeMenuAdapter<ContactAdapter.ContactHolder> {

    private static final int ITEM_TITLE = 0x00;
    private static final int ITEM_SPACE = 0x01;
    private static final int OTHERS_ITEM = 0x02;

    private Context ctx;
    private List<WhiteContactInfoUtli> mData;
    /**
     * Always the same list object as mData; getNumber counts over it.
     */
    private List<WhiteContactInfoUtli> mData2;

    /**
     * Read on every bind for the current user's openid; taken from the application component,
     * which must exist before the adapter is built.
     */
    private final DataCache mDataCache;

    public OnItemClickListener onItemClickListener;
    /**
     * Together with mIsShow, decides how the selection dot is shown in onBindViewHolder.
     */
    private boolean isCuurentDeleteStatus = false;
    private boolean mIsShow = false;
    @Deprecated
    private boolean showRightImg = false;
    @Deprecated
    private int number = 0;
    private boolean msgIds;

    /**
     * Indexed by relationship_image_id minus one for ids 1 to 9; index 8, the last image, is the
     * fallback for missing or unusable ids.
     */
    private int[] click_map = new int[]{R.mipmap.icon_click_father_head_portrait,
            R.mipmap.icon_click_mother_head_portrait, R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait, R.mipmap.icon_click_uncle_head_portrait, R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_relative_head_portrait};

    /**
     * Both flags feed the dot logic, so every row is redrawn.
     */
    public void showDeleteDot(boolean showDot, boolean isCuurentDeleteStatus) {
        mIsShow = showDot;
        this.isCuurentDeleteStatus = isCuurentDeleteStatus;
        notifyDataSetChanged();
    }

    /**
     * Sends no notify call; the flag applies as rows are next bound.
     */
    public void setShowRightImage(boolean isShowRight) {
        showRightImg = isShowRight;
    }

    public ContactAdapter(Context ctx, List<WhiteContactInfoUtli> data) {
        this.ctx = ctx;
        this.mData = data == null ? new ArrayList<WhiteContactInfoUtli>() : data;
        mDataCache = MyApplication.getAppComponent().getDataCache();
        mData2 = mData;
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.holder_contact2, parent, false);
    }

    @Override
    public ContactHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new ContactHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final ContactHolder holder, final int position) {
        WhiteContactInfoUtli item = mData.get(position);
        // The admin suffix is used only when the admin entry has an openid; an admin without one
        // takes the plain path below.
        if (item.getIdentity().equals("admin") && !TextUtils.isEmpty(item.getOpenid())) {
            String Name = item.getName();
            String name_default;
            // 如果当前列表item的openid与缓存中用户相同，则判定该联系人为当前用户
            if (mDataCache.getUser().getOpenid().equals(item.getOpenid())) {
                name_default = Name + " (我) 管理员";
            } else {
                name_default = Name + " 管理员";
            }
            // The span starts at Name.length(), so only the suffix turns orange: a two-character
            // name with a four-character suffix colors indices 2 to 5.
            SpannableString name_keyWord = new SpannableString(name_default);
            //把关键字的颜色变色
            name_keyWord.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8201")),
                    Name.length(), name_keyWord.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.tvName.setText(name_keyWord);
        } else { // 如果当前列表item的openid与缓存中用户相同，则判定该联系人为当前用户
            if (mDataCache.getUser().getOpenid().equals(item.getOpenid())) {
                String Name = item.getName();
                String name_default = Name + " (我)";
                SpannableString name_keyWord = new SpannableString(name_default);
                //把关键字的颜色变色
                name_keyWord.setSpan(new ForegroundColorSpan(Color.parseColor("#ff8201")),
                        Name.length(), name_keyWord.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvName.setText(name_keyWord);
            } else {
                holder.tvName.setText(item.getName());
            }
        }
        holder.tvPhoneNumber.setText(item.getPhone());
        // Reports the layout position rather than the adapter position, and the listener must be
        // set before a click reaches this view.
        holder.rlHolderContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(holder.rlHolderContact, holder.getLayoutPosition());
            }
        });

        if (!mData.get(0).getIdentity().equals("admin")) {
            if (!TextUtils.isEmpty(mData.get(position).getOpenid())) {
                if (holder.ivRight.getVisibility() == View.VISIBLE) {
                    if (position != 0) {
                        holder.ivRight.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if (showRightImg == true) {
            holder.ivRight.setVisibility(View.VISIBLE);
        }


        String relationship_image_id = item.getRelationship_image_id();
        String openid = item.getOpenid();
        // Dot cases: delete mode with no openid shows it; outside delete status it is hidden and
        // reset to unselected; in delete status and delete mode a contact with an openid has it
        // hidden; in delete status without delete mode the recycled row's visibility is kept.
        if (mIsShow && TextUtils.isEmpty(openid)) {
            holder.ivSelectDot.setVisibility(View.VISIBLE);
        } else {
            if (!isCuurentDeleteStatus) {
                holder.ivSelectDot.setVisibility(View.GONE);
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
            } else if (mIsShow) {
                holder.ivSelectDot.setVisibility(View.GONE);
            }
        }
        // In delete mode the dot image follows the item's isSelect flag, overriding the reset
        // above.
        if (mIsShow) {
            if (item.isSelect()) {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_selected);
            } else {
                holder.ivSelectDot.setImageResource(R.drawable.check_box_charge_unselected);
            }
        }
        // A contact with an openid and no relationship id goes straight to the fallback image.
        if (!TextUtils.isEmpty(openid)) {
            if (TextUtils.isEmpty(relationship_image_id)) {
                Picasso.with(ctx)
                        .load(item.getAvator())
                        .placeholder(click_map[8])
                        .error(click_map[8])
                        .into(holder.rivHead);
            } else {
                // An id of 3 selects click_map[2]; a non-numeric id throws NumberFormatException
                // and an id outside 1 to 9 throws ArrayIndexOutOfBoundsException, and both are
                // caught to use the fallback.
                try {
                    Picasso.with(ctx)
                            .load(item.getAvator())
                            .placeholder(click_map[Integer.parseInt(relationship_image_id) - 1])
                            .error(click_map[Integer.parseInt(relationship_image_id) - 1])
                            .into(holder.rivHead);
                } catch (Exception e) {
                    Picasso.with(ctx)
                            .load(item.getAvator())
                            .placeholder(click_map[8])
                            .error(click_map[8])
                            .into(holder.rivHead);
                }
            }
        } else {
            // A contact without an openid always tries to parse the id; a null or empty id throws
            // NumberFormatException and ends in the fallback branch.
            try {
                Picasso.with(ctx)
                        .load(item.getAvator())
                        .placeholder(click_map[Integer.parseInt(relationship_image_id) - 1])
                        .error(click_map[Integer.parseInt(relationship_image_id) - 1])
                        .into(holder.rivHead);
            } catch (Exception e) {
                Picasso.with(ctx)
                        .load(item.getAvator())
                        .placeholder(click_map[8])
                        .error(click_map[8])
                        .into(holder.rivHead);
            }
        }
    }

    /**
     * List size seen by the last recount in getNumber.
     */
    int size;

    /**
     * 得到的是No openid的数目
     *
     * @return Not openid的数目
     */
    @Deprecated
    public int getNumber() {
        // Recounts only when the cached count is 0 or the size changed: five contacts with two
        // lacking an openid give 2, and later calls return 2 until the size changes; a count of 0
        // is recomputed on every call.
        int size2 = mData2.size();
        if (number == 0 || size != size2) {
            size = size2;
            number = 0;
            for (int i = 0; i < mData2.size(); i++) {
                WhiteContactInfoUtli whiteContactInfoUtli = mData2.get(i);
                if (TextUtils.isEmpty(whiteContactInfoUtli.getOpenid())) {
                    number++;
                }
            }
        }
        return number;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the live list, not a copy, as a raw List.
     */
    public List getData() {
        return mData;
    }

    /**
     * Both fields take the new reference, not a copy, so later changes to the caller's list show
     * on the next bind.
     */
    public void groupRefresh(List<WhiteContactInfoUtli> mData) {
        this.mData = mData;
        mData2 = mData;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * ButterKnife binds the eight row views, and the constructor also routes whole-row clicks to
     * onClick.
     */
    public class ContactHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R2.id.civ_type)
        CircleImageView civType;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R2.id.rl_holder_contact)
        RelativeLayout rlHolderContact;
        @BindView(R2.id.iv_right)
        ImageView ivRight;
        @BindView(R2.id.riv_head)
        RoundedImageView rivHead;
        @BindView(R2.id.tv_number)
        TextView tvNumber;
        @BindView(R2.id.iv_select_dot)
        ImageView ivSelectDot;

        public ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Uses the adapter position, which RecyclerView reports as NO_POSITION (-1) while
                // the row is being removed or an update is pending.
                onItemClickListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
