/*
 * Feeds a chat message list into a RecyclerView using six row kinds. Each kind is a pairing of
 * sender side (self or peer) with content (text, image or audio). getItemViewType picks the kind
 * by comparing a message's sender id with the current user's openid and by reading its numeric
 * type: 1 text, 2 image, 3 audio. onCreateViewHolder inflates the matching layout and holder.
 * onBindViewHolder gives each holder the whole list and its position, and wires the resend
 * callback. The message list is kept by reference, so the caller's later changes appear once the
 * adapter is notified.
 */
package com.lk.chatlibrary.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.chatlibrary.R;
import com.lk.chatlibrary.base.BaseSelfViewholder;
import com.lk.chatlibrary.base.BaseViewholder;
import com.lk.chatlibrary.viewholder.PeerAudioViewholder;
import com.lk.chatlibrary.viewholder.PeerImageViewholder;
import com.lk.chatlibrary.viewholder.PeerTextViewholder;
import com.lk.chatlibrary.viewholder.SelfAudioViewholder;
import com.lk.chatlibrary.viewholder.SelfImageViewholder;
import com.lk.chatlibrary.viewholder.SelfTextViewholder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<BaseViewholder> {
    /**
     * The caller's list itself, not a copy; item count and lookups read it live.
     */
    private List<ChatMessage> messages;
    private Context context;
    private LayoutInflater layoutInflater;
    private Activity activity;
    private Picasso picasso;
    private ResendCallBack callBack;
    private UserInfo userInfo;
    private DataCache dataCache;
    /**
     * Ids of voice messages not yet played. Only peer audio holders receive this list.
     */
    private List<String> chatUnplays;
    private GreenDaoManager greenDaoManager;

    /**
     * Each constant's ordinal serves as the int view type. getItemViewType and onCreateViewHolder
     * both use ordinal, so reordering the constants keeps them consistent, but it changes which
     * kind the fallback 0 means.
     */
    private enum ITEM_TYPE {
        PEER_TEXT,
        SELF_TEXT,
        PEER_IMAGE,
        SELF_IMAGE,
        PEER_AUDIO,
        SELF_AUDIO
    }

    /**
     *
     * @param context
     * @param activity
     * @param picasso
     *
     * @param messageList 消息内容
     * @param chatUnplays 未播放的语音列表
     * @param dataCache 常用数据
     */
    public ChatAdapter(Context context,
                       Activity activity,
                       Picasso picasso,
                       List<ChatMessage> messageList,
                       List<String> chatUnplays,
                       DataCache dataCache,
                       GreenDaoManager greenDaoManager
                       ) {

        this.layoutInflater=LayoutInflater.from(context);
        this.activity = activity;
        this.picasso = picasso;
        this.context=context;
        this.messages =messageList;
        this.chatUnplays =chatUnplays;
        this.dataCache = dataCache;
        this.greenDaoManager=greenDaoManager;
        // The current user is read once here, so a user swapped in the cache later is not seen by
        // getItemViewType.
        userInfo = dataCache.getUser();

        // Logging the size means chatUnplays must be non-null when the adapter is built.
        LogUtil.i("chatUnplays", "ChatAdapter -- chatUnplays长度"+chatUnplays.size());

    }

    @Override
    public BaseViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch pairs one layout with its holder class, keyed by the ordinal that
        // getItemViewType returned.
        if (viewType == ITEM_TYPE.PEER_TEXT.ordinal()) {
            View view = layoutInflater.inflate(R.layout.item_chat_message_peer_text, parent, false);
            return new PeerTextViewholder(context, activity, view, picasso,dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.SELF_TEXT.ordinal()) {
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_text, parent, false);
            return new SelfTextViewholder(context, activity, view, picasso,dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.PEER_IMAGE.ordinal()) {
            View view = layoutInflater.inflate(R.layout.item_chat_message_peer_image, parent, false);
            return new PeerImageViewholder(context, activity, view, picasso,dataCache, greenDaoManager);
        } else if (viewType == ITEM_TYPE.SELF_IMAGE.ordinal()) {
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_image, parent, false);
            return new SelfImageViewholder(context, activity, view, picasso,dataCache, greenDaoManager);
        } else if(viewType==ITEM_TYPE.PEER_AUDIO.ordinal()){
            View view = layoutInflater.inflate(R.layout.item_chat_message_peer_audio, parent, false);
            // Peer audio is the only holder given the unplayed-voice list, which marks incoming
            // voice messages.
            return new PeerAudioViewholder(context, activity, view, chatUnplays , picasso, dataCache, greenDaoManager);
        } else if(viewType==ITEM_TYPE.SELF_AUDIO.ordinal()) {
            View view = layoutInflater.inflate(R.layout.item_chat_message_self_audio, parent, false);
            return new SelfAudioViewholder(context, activity, view, picasso, dataCache, greenDaoManager);
        } else {
            return null;
        }
    }

    /**
     * 设置重发接口
     * @param callBack
     */
    public void setResendCallback(ResendCallBack callBack){
        // Stored for use at bind time, so it should be set before rows are bound.
        this.callBack=callBack;
    }

    @Override
    public void onBindViewHolder(BaseViewholder holder, final int position) {
        // Holders get the full list plus a position, so they can look at neighbouring messages and
        // not only their own.
        holder.setData(messages,position);
        // Only self-side holders receive the resend callback.
        if(holder instanceof BaseSelfViewholder) {
            ((BaseSelfViewholder)holder).setCallBack(callBack);
        }
        // A new listener is attached on every bind. It forwards the message at the position
        // captured at this bind, not the message argument passed into isOK.
        holder.setOnSendClick(new BaseViewholder.OnSendClick() {
            @Override
            public void isOK(ChatMessage message) {
                Log.i("ceshi", "isOK: chatAdapter");
                callBack.isOK(messages.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * 多种Item填充。内部枚举
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        // Example: a message with type 2 and sender id equal to the user's openid yields
        // SELF_IMAGE, whose ordinal is 3.
        int type= messages.get(position).getType();

        // A null sender id is treated as a received message.
        if (messages.get(position).getSenderID()!=null&&
                messages.get(position).getSenderID().equals(userInfo.getOpenid())){//自己发送的消息

            if(type==1){

                return ITEM_TYPE.SELF_TEXT.ordinal();

            } else if(type==2) {

                return ITEM_TYPE.SELF_IMAGE.ordinal();

            } else if(type==3){

                return ITEM_TYPE.SELF_AUDIO.ordinal();

            }

        }else {//接收的消息
            // Received messages with type 10005 are drawn as peer text too. On the self side,
            // 10005 matches no branch.
            if(type==1||type==10005){

                return ITEM_TYPE.PEER_TEXT.ordinal();

            } else if(type==2) {

                return ITEM_TYPE.PEER_IMAGE.ordinal();

            } else if(type==3){

                return ITEM_TYPE.PEER_AUDIO.ordinal();

            }
        }

        // Fallback for unmatched combinations, such as a self message of type 10005 or any type 4.
        // Ordinal 0 is PEER_TEXT, so these show as received text.
        return 0;
    }

}
