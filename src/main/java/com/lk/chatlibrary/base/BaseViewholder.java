/*
 * Base RecyclerView holder for every chat row, holding the views all row layouts share and the
 * lookups needed to fill them. The constructor reads the current user from DataCache and the
 * device and group-contact DAOs from the GreenDao session, then binds the views with ButterKnife.
 * Subclasses implement setData and call three helpers: setSender fills name and avatar, setTime
 * decides whether a time header appears, and setTvLineVisible controls the divider.
 */
package com.lk.chatlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatGroupContactInfo;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.utils.ChatTimeUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public abstract class BaseViewholder extends RecyclerView.ViewHolder {
    protected Context context;
    protected Activity activity;
    protected Picasso picasso;
    /**
     * Fetched once in the constructor, and setSender compares each sender ID against its openid.
     */
    protected UserInfo userInfo;
    @BindView(R2.id.text_time)
    public TextView text_time;//时间

    @BindView(R2.id.img_avatar)
    public ImageView img_avatar;//头像

    @BindView(R2.id.tv_line)
    public TextView tvLine;//时间和消息之间的淡线

    @BindView(R2.id.text_name)
    public TextView text_name;//姓名
    protected DeviceInfoDao deviceInfoDao;
    protected ChatGroupContactInfoDao chatGroupContactInfoDao;
    /**
     * Only stored here, and no code in this class calls it.
     */
    public OnSendClick onSendClick;

    public void setOnSendClick(OnSendClick onSendClick) {
        this.onSendClick = onSendClick;
    }

    public BaseViewholder(Context context, Activity activity, View itemView, Picasso picasso, DataCache userCache, GreenDaoManager greenDaoManager) {
        super(itemView);
        this.picasso=picasso;
        this.context = context;
        this.activity = activity;
        this.userInfo = userCache.getUser();
        deviceInfoDao=greenDaoManager.getSession().getDeviceInfoDao();
        chatGroupContactInfoDao=greenDaoManager.getSession().getChatGroupContactInfoDao();
        // Every @BindView id above must exist in each row layout passed in, since ButterKnife
        // treats these views as required.
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(List<ChatMessage> messageList, int position);

    protected boolean setSender(ChatMessage message) {
        boolean flag = false;
        String headUrl = null;
        String senderName = null;
        if (message.getSenderID().equals(userInfo.getOpenid())) {
            flag = true;
            senderName = userInfo.getName();
            headUrl = userInfo.getAvator();
            if(headUrl!=null){
                picasso.load(headUrl.replace("\\","")).placeholder(R.drawable.icon_adult_head).error(R.drawable.icon_adult_head).into(img_avatar);
            }
        } else {
            String sex = "";
            // Sender type "2" is looked up as a device by IMEI, and any other type as a group
            // contact by openid.
            if (message.getSenderType().equals("2")) {
                //手表
                DeviceInfo deviceInfo = deviceInfoDao.queryBuilder().where(DeviceInfoDao.Properties.Imei.eq(message.getSenderID())).build().unique();
                if (deviceInfo != null) {
                    senderName = deviceInfo.getName();
                    sex = deviceInfo.getSex();
                    headUrl = deviceInfo.getAvator();
                }
                if(headUrl!=null&&sex!=null){
                    picasso.load(headUrl.replace("\\","")).placeholder(sex.equals("boy") ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait)
                            .error(sex.equals("boy") ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait).into(img_avatar);
                } else {
                    // Cancelling first stops a Picasso load started for this recycled ImageView by
                    // an earlier binding from later replacing the default portrait.
                    picasso.cancelRequest(img_avatar);
                    // An empty or unknown sex falls to the girl portrait, and only "boy" picks the
                    // boy one.
                    img_avatar.setImageResource("boy".equals(sex) ? R.drawable.icon_boy_head_portrait : R.drawable.icon_girl_head_portrait);
                }

            } else {
                //群聊中对方
                ChatGroupContactInfo chatGroupContactInfo = chatGroupContactInfoDao.queryBuilder().where(ChatGroupContactInfoDao.Properties.Openid.eq(message.getSenderID())).build().unique();
                if (chatGroupContactInfo != null) {
                    senderName = chatGroupContactInfo.getName();
                    headUrl = chatGroupContactInfo.getAvator();
                }
                if(headUrl!=null){
                    picasso.load(headUrl.replace("\\","")).placeholder(R.drawable.icon_adult_head).error(R.drawable.icon_adult_head).into(img_avatar);
                } else {
                    picasso.cancelRequest(img_avatar);
                    img_avatar.setImageResource(R.drawable.icon_adult_head);
                }
            }

        }
        // When no sender row was found, senderName is null and the name view is cleared.
        text_name.setText(senderName);
        return flag;
    }

    /**
     * Timestamps are in seconds. With the previous message at 1000 and this one at 1200, the
     * 200-second gap exceeds 180 and the header shows, but at 1100 it stays hidden. The first row
     * never shows one.
     */
    protected void setTime(List<ChatMessage> messageList, int position) {
        if (position - 1 < 0) {
            text_time.setVisibility(View.GONE);
        } else {
            double newTime = messageList.get(position).getTimestamp();
            double preTime = messageList.get(position - 1).getTimestamp();
            if (newTime - preTime > 180) {
                //时间大于3分钟显示时间
                text_time.setVisibility(View.VISIBLE);
                // The cast binds before the multiply, so fractional seconds are dropped and 1200.7
                // becomes 1200000 ms.
                text_time.setText(ChatTimeUtil.getNewChatTime((long) newTime * 1000));
            } else {
                text_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * INVISIBLE hides the line but keeps its space in the layout, while GONE removes the space
     * too.
     */
    protected void setTvLineVisible(boolean flag) {
        if (flag) {
            tvLine.setVisibility(View.INVISIBLE);
        } else {
            tvLine.setVisibility(View.GONE);
        }

    }


    public interface OnSendClick {
        void isOK(ChatMessage chatMessage);
    }
}
