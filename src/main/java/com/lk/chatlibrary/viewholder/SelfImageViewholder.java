package com.lk.chatlibrary.viewholder;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.activities.photopicker.PhotoPickerActivity;
import com.lk.chatlibrary.base.BaseSelfViewholder;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * A picture the user sent (a local file until the server has it); a tap shows it full screen.
 */
public class SelfImageViewholder extends BaseSelfViewholder {
    @BindView(R2.id.iv_content)
    public ImageView iv_content;

    public SelfImageViewholder(Context context, Activity activity, View view, Picasso picasso, DataCache userCache, GreenDaoManager greenDaoManager) {
        super(context, activity, view, picasso, userCache, greenDaoManager);
    }

    @Override
    public void setData(List<ChatMessage> messageList, int position) {
        final ChatMessage message = messageList.get(position);
        setTime(messageList, position);
        setTvLineVisible(text_time.getVisibility() == View.VISIBLE);
        setSender(message);
        setStateResend(message);
        final String content = message.getContent() == null ? "" : message.getContent();
        // Content is the picture's URL, or a file path while a sent picture is not uploaded yet.
        final boolean local = !content.startsWith("http");
        if (local) {
            picasso.load(new File(content)).into(iv_content);
        } else {
            picasso.load(content).into(iv_content);
        }
        iv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (local) {
                    PhotoPickerActivity.newIntent(context, activity, Uri.fromFile(new File(content)));
                } else {
                    PhotoPickerActivity.newIntent(context, activity, content);
                }
            }
        });
    }
}
