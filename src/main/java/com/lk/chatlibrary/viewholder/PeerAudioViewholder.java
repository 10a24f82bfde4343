package com.lk.chatlibrary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.ChatUnplay;
import com.lk.baselibrary.dao.gen.ChatUnplayDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.base.BaseViewholder;
import com.lk.chatlibrary.managers.MediaManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A received voice message. A dot marks it while its URL is among the unplayed ones; playing it
 * removes the mark from the list and from the CHAT_UNPLAY table.
 */
public class PeerAudioViewholder extends BaseViewholder {
    @BindView(R2.id.ll_audio)
    public LinearLayout ll_audio;
    @BindView(R2.id.tv_duration)
    public TextView tv_duration;
    @BindView(R2.id.iv_unread)
    public View iv_unread;
    private List<String> chatUnplays;
    private ChatUnplayDao chatUnplayDao;

    public PeerAudioViewholder(Context context, Activity activity, View view, List<String> chatUnplays, Picasso picasso, DataCache userCache, GreenDaoManager greenDaoManager) {
        super(context, activity, view, picasso, userCache, greenDaoManager);
        this.chatUnplays = chatUnplays;
        chatUnplayDao = greenDaoManager.getSession().getChatUnplayDao();
    }

    @Override
    public void setData(List<ChatMessage> messageList, int position) {
        final ChatMessage message = messageList.get(position);
        setTime(messageList, position);
        setTvLineVisible(text_time.getVisibility() == View.VISIBLE);
        setSender(message);
        tv_duration.setText(Math.round(message.getDuration()) + "\"");
        iv_unread.setVisibility(chatUnplays.contains(message.getContent()) ? View.VISIBLE : View.GONE);
        ll_audio.setAlpha(1f);
        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = message.getContent();
                if (chatUnplays.remove(url)) {
                    for (ChatUnplay unplay : chatUnplayDao.loadAll()) {
                        if (url.equals(unplay.getAudio_url())) {
                            chatUnplayDao.delete(unplay);
                        }
                    }
                }
                iv_unread.setVisibility(View.GONE);
                // The bubble is dimmed while it plays.
                ll_audio.setAlpha(0.5f);
                MediaManager.getInstance().playSound(url, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ll_audio.setAlpha(1f);
                    }
                });
            }
        });
    }
}
