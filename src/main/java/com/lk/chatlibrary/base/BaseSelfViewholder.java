/*
 * Base holder for chat rows sent by the current user, adding a resend icon and a progress bar to
 * the shared time, avatar and name views. Subclasses call setStateResend while binding to match
 * both views to the message's send state. The adapter supplies a ResendCallBack through
 * setCallBack, so a tap on the resend icon hands the message back for sending.
 */
package com.lk.chatlibrary.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.chatlibrary.R2;
import com.lk.chatlibrary.adapter.ResendCallBack;
import com.squareup.picasso.Picasso;

public abstract class BaseSelfViewholder extends BaseViewholder {
    public BaseSelfViewholder(Context context, Activity activity, View view, Picasso picasso, DataCache userCache, GreenDaoManager greenDaoManager) {
        super(context, activity, view, picasso, userCache, greenDaoManager);
    }

    @BindView(R2.id.reSend)
    public ImageView reSend;

    @BindView(R2.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Stays null until setCallBack is called, and until then a tap on the resend icon does
     * nothing.
     */
    private ResendCallBack callBack;

    /**
     * A state other than 0, 1 or 2 matches no case, so both views keep whatever visibility the
     * previous binding of this recycled holder left.
     */
    protected void setStateResend(ChatMessage message) {
        // send state: 0 done, 1 sending, 2 failed
        switch (message.getSendState()) {
            case 0:
                reSend.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                break;
            case 1:
                reSend.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                reSend.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
        }
        // The listener is replaced on every binding, so after recycling a tap resends the message
        // bound last rather than an earlier one.
        reSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack == null) {
                    return;
                }
                // The row switches to the sending look of state 1 before the callback runs,
                // without waiting for the message's stored state to change.
                reSend.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                callBack.send(message);
            }
        });
    }

    public void setCallBack(ResendCallBack callBack) {
        this.callBack = callBack;
    }
}
