/*
 * Lists conversations in a RecyclerView. Each row shows a name, an unread badge capped at "99+",
 * and either a single avatar or a grid of up to four tiles. Type 2 conversations use the single
 * avatar; every other type gets the grid, built from group members stored in the local GreenDao
 * database plus the conversation's device. The device is loaded by imei at bind time and decides
 * the default head image by its sex field. Contents are replaced as a whole through
 * setItemDataList, and the item click listener is attached to a row when it is bound.
 */
package com.lk.chatlibrary.adapter.conversation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.bean.ConversationMsgBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationHolder> {

    /**
     * Final reference whose contents setItemDataList replaces. When the constructor receives a
     * non-null list, that same list is the one being mutated.
     */
    private final List<ConversationMsgBean> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Placeholder and error image for group member tiles.
     */
    private static final int USER_AVATAR = R.mipmap.icon_click_relative_head_portrait;

    public ConversationAdapter(List<ConversationMsgBean> conversationList) {
        mData = conversationList == null ? new ArrayList<ConversationMsgBean>() : conversationList;
    }

    @Override
    public ConversationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationHolder(LayoutInflater.from(parent.getContext()).inflate(com.lk.chatlibrary.R.layout.layout_group_conversation,parent,false));
    }

    @Override
    public void onBindViewHolder(ConversationHolder holder, int position) {
        final ConversationMsgBean conversationMsgBean = mData.get(position);
        holder.tvSingleConversationName.setText(conversationMsgBean.getName());
        // The last-message line is hidden on every row.
        holder.tvLastMsg.setVisibility(View.GONE);
        bindUnread(holder.tvUnRead, conversationMsgBean.getMsgNum());
        // A database read runs on each bind. The result is null when the imei is empty or no
        // device is stored under it.
        DeviceInfo deviceInfo = TextUtils.isEmpty(conversationMsgBean.getImei())
                ? null
                : GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(conversationMsgBean.getImei());
        // Only the exact string "girl" selects the girl image; any other value, or no device,
        // gives the boy image.
        int defaultAvatar = deviceInfo != null && "girl".equals(deviceInfo.getSex())
                ? com.lk.chatlibrary.R.drawable.icon_girl_head_portrait
                : com.lk.chatlibrary.R.drawable.icon_boy_head_portrait;

        if (conversationMsgBean.getConversationType() == 2){
            bindSingleAvatar(holder, conversationMsgBean, deviceInfo, defaultAvatar);
        }else {
            bindGroupAvatar(holder, conversationMsgBean, deviceInfo, defaultAvatar);
        }
        //设置点击事件
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, conversationMsgBean, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    private void bindUnread(TextView tvUnRead, int msgNum) {
        // Zero or negative counts hide the badge. For example, 150 shows "99+" and 7 shows "7".
        if (msgNum <= 0){
            tvUnRead.setText("");
            tvUnRead.setVisibility(View.GONE);
        }else{
            tvUnRead.setVisibility(View.VISIBLE);
            tvUnRead.setText(msgNum > 99 ? "99+" : String.valueOf(msgNum));
        }
    }

    private void bindSingleAvatar(ConversationHolder holder, ConversationMsgBean bean, DeviceInfo deviceInfo, int defaultAvatar) {
        holder.groupAvatar.setVisibility(View.GONE);
        holder.signleAvatorCIv.setVisibility(View.VISIBLE);
        String avatarUrl = bean.getAvator();
        // When the conversation carries no avatar of its own, the device's avatar is used.
        if (TextUtils.isEmpty(avatarUrl) && deviceInfo != null) {
            avatarUrl = deviceInfo.getAvator();
        }
        loadAvatar(holder.signleAvatorCIv, watchAvatarUrl(avatarUrl), defaultAvatar);
    }

    private void bindGroupAvatar(ConversationHolder holder, ConversationMsgBean bean, DeviceInfo deviceInfo, int defaultAvatar) {
        holder.signleAvatorCIv.setVisibility(View.GONE);
        holder.groupAvatar.setVisibility(View.VISIBLE);
        CircleImageView[] avatars = new CircleImageView[]{
                holder.ivAvator1,
                holder.ivAvator2,
                holder.ivAvator3,
                holder.ivAvator4
        };
        List<AvatarFace> avatarFaces = new ArrayList<>();
        List<ChatGroupContactInfo> groupAvatars = loadGroupMembers(bean.getGroupId());
        // Takes members in query order until four tiles exist. A null member entry gives a null
        // url, so its tile shows the placeholder.
        for (int i = 0; i < groupAvatars.size() && avatarFaces.size() < avatars.length; i++) {
            ChatGroupContactInfo chatGroupContactInfo = groupAvatars.get(i);
            avatarFaces.add(new AvatarFace(
                    chatGroupContactInfo == null ? null : chatGroupContactInfo.getAvator(),
                    USER_AVATAR
            ));
        }
        // The device is added as the last tile only if space is left. For example, 2 members give
        // 3 tiles with the fourth invisible, while 5 members fill all four and leave the device
        // out.
        if (avatarFaces.size() < avatars.length && deviceInfo != null) {
            avatarFaces.add(new AvatarFace(watchAvatarUrl(deviceInfo.getAvator()), defaultAvatar));
        }

        for (int i = 0; i < avatars.length; i++) {
            // Cancelling first stops an image requested for this recycled view from landing in it
            // after rebinding.
            Picasso.with(avatars[i].getContext()).cancelRequest(avatars[i]);
            if (i < avatarFaces.size()) {
                avatars[i].setVisibility(View.VISIBLE);
                AvatarFace avatarFace = avatarFaces.get(i);
                loadAvatar(avatars[i], avatarFace.url, avatarFace.placeholder);
            } else {
                // INVISIBLE rather than GONE keeps the empty tile's space in the grid.
                avatars[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An empty group id returns an empty list without querying the database.
     */
    private List<ChatGroupContactInfo> loadGroupMembers(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        List<ChatGroupContactInfo> data = GreenDaoManager.getInstance().getSession().getChatGroupContactInfoDao()
                .queryBuilder()
                .where(ChatGroupContactInfoDao.Properties.Groupid.eq(groupId))
                .list();
        return data == null ? new ArrayList<ChatGroupContactInfo>() : data;
    }

    private String watchAvatarUrl(String url) {
        // Addresses containing "/default.jpg" count as having no avatar, so the local default
        // image is used instead.
        if (TextUtils.isEmpty(url) || url.contains("/default.jpg")) {
            return null;
        }
        return url;
    }

    /**
     * With an address, Picasso loads it and shows defaultAvatar while loading and on error.
     * Without one, any pending load is cancelled and the drawable is set directly, so a recycled
     * view cannot show an older image.
     */
    private void loadAvatar(CircleImageView imageView, String avatarUrl, int defaultAvatar) {
        if (!TextUtils.isEmpty(avatarUrl)) {
            Picasso.with(imageView.getContext())
                    .load(avatarUrl)
                    .placeholder(defaultAvatar)
                    .error(defaultAvatar)
                    .into(imageView);
            return;
        }
        Picasso.with(imageView.getContext()).cancelRequest(imageView);
        imageView.setImageResource(defaultAvatar);
    }

    /**
     * 添加数据
     *
     * @param conversationMsgInfoList 数据
     */
    public void setItemDataList(List<ConversationMsgBean> conversationMsgInfoList) {
        // The copy is taken before clear, so passing this adapter's own list keeps its items
        // instead of emptying them. A null argument leaves the list empty.
        List<ConversationMsgBean> data = conversationMsgInfoList == null ? new ArrayList<ConversationMsgBean>() : new ArrayList<>(conversationMsgInfoList);
        mData.clear();
        mData.addAll(data);
        // A full refresh, since any number of rows may have changed.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ConversationMsgBean data, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Row view references, filled by ButterKnife in the constructor.
     */
    static class ConversationHolder extends RecyclerView.ViewHolder{
        @BindView(R2.id.civ_single_chat_avatar)
        CircleImageView signleAvatorCIv;
        @BindView(R2.id.cl_group_avator)
        View groupAvatar;
        @BindView(R2.id.iv_avator1)
        CircleImageView ivAvator1;
        @BindView(R2.id.iv_avator2)
        CircleImageView ivAvator2;
        @BindView(R2.id.iv_avator3)
        CircleImageView ivAvator3;
        @BindView(R2.id.iv_avator4)
        CircleImageView ivAvator4;
        @BindView(R2.id.tv_signle_conversation_name)
        TextView tvSingleConversationName;
        @BindView(R2.id.tv_unread)
        TextView tvUnRead;
        @BindView(R2.id.tv_last_msg)
        TextView tvLastMsg;

        public ConversationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * One grid tile: the address to load, and the drawable shown when it is missing or fails to
     * load.
     */
    private static final class AvatarFace {
        final String url;
        final int placeholder;

        AvatarFace(String url, int placeholder) {
            this.url = url;
            this.placeholder = placeholder;
        }
    }
}
