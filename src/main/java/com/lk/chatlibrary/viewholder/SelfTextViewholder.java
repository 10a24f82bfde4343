package com.lk.chatlibrary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.activities.detail.DetailTextActivity;
import com.lk.chatlibrary.base.BaseSelfViewholder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A text the user sent; a tap opens the whole text.
 */
public class SelfTextViewholder extends BaseSelfViewholder {
    @BindView(R2.id.tv_content)
    public TextView tv_content;

    public SelfTextViewholder(Context context, Activity activity, View view, Picasso picasso, DataCache userCache, GreenDaoManager greenDaoManager) {
        super(context, activity, view, picasso, userCache, greenDaoManager);
    }

    @Override
    public void setData(List<ChatMessage> messageList, int position) {
        final ChatMessage message = messageList.get(position);
        setTime(messageList, position);
        setTvLineVisible(text_time.getVisibility() == View.VISIBLE);
        setSender(message);
        setStateResend(message);
        tv_content.setText(message.getContent());
        tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailTextActivity.newIntent(context, activity, message.getContent());
            }
        });
    }
}
