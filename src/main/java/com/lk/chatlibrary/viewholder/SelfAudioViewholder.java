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
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.base.BaseSelfViewholder;
import com.lk.chatlibrary.managers.MediaManager;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A voice message the user sent (a local file until the server has it); a tap plays it.
 */
public class SelfAudioViewholder extends BaseSelfViewholder {
    @BindView(R2.id.ll_audio)
    public LinearLayout ll_audio;
    @BindView(R2.id.tv_duration)
    public TextView tv_duration;

    public SelfAudioViewholder(Context context, Activity activity, View view, Picasso picasso, DataCache userCache, GreenDaoManager greenDaoManager) {
        super(context, activity, view, picasso, userCache, greenDaoManager);
    }

    @Override
    public void setData(List<ChatMessage> messageList, int position) {
        final ChatMessage message = messageList.get(position);
        setTime(messageList, position);
        setTvLineVisible(text_time.getVisibility() == View.VISIBLE);
        setSender(message);
        setStateResend(message);
        tv_duration.setText(Math.round(message.getDuration()) + "\"");
        ll_audio.setAlpha(1f);
        ll_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bubble is dimmed while it plays.
                ll_audio.setAlpha(0.5f);
                MediaManager.getInstance().playSound(message.getContent(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ll_audio.setAlpha(1f);
                    }
                });
            }
        });
    }
}
